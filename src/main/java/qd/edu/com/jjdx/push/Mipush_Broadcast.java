/*
 * Handles Xiaomi push callbacks. Pass-through messages, arrived notifications and command results
 * are only printed or logged, while a clicked notification becomes an activity launch. The click
 * handler reads the message extras as a map and picks the target activity from the "type" extra.
 * It passes "type_id" along and starts the activity in a new task with clear-top.
 */
package qd.edu.com.jjdx.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.HashMap;

import qd.edu.com.jjdx.Constatue;
import qd.edu.com.jjdx.MainActivity;
import qd.edu.com.jjdx.live.activity.ContentActivity;
import qd.edu.com.jjdx.live.player.ui.VideoViewActivity;
import qd.edu.com.jjdx.utile.Preferences;

/**
 * XiaoMiPush
 */

public class Mipush_Broadcast extends PushMessageReceiver {
	@Override
	public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
		System.out.println("透传消息到达了");
		System.out.println("透传消息是"+message.toString());
	}

	@Override
	public void onNotificationMessageArrived(Context context, MiPushMessage message) {
		System.out.println("通知消息到达了");
		System.out.println("通知消息是"+message.toString());
	}

	@Override
	public void onNotificationMessageClicked(Context context, MiPushMessage message) {

			// All four checks must pass or the click is only logged. A message with extras but an
			// empty title is therefore not routed, even if it carries a "type".
			if (message != null && message.getExtra() != null && message.getExtra().size() > 0 && !TextUtils.isEmpty(message.getTitle())) {
				message.getContent();
				HashMap<String, String> data = (HashMap<String, String>) message.getExtra();
				Intent intent = new Intent();
				if (data.containsKey("type")) {
					String type = data.get("type");
					// activityID is null when "type_id" is absent, and that null is passed on
					// unchanged as the extra or the stored value.
					String activityID = data.get("type_id");
					// Same type codes as MyReceiver: "1" opens the video player, "2" opens
					// ContentActivity on fragment 34, and "3" stores activityID before opening
					// fragment 48. Types "4" to "6" and unknown values open MainActivity.
					switch (type) {
						case "1":
							intent.putExtra("couresID", activityID);
							intent.setClass(context, VideoViewActivity.class);
							break;
						case "2":
							intent.putExtra("userID", activityID);
							intent.setClass(context, ContentActivity.class);
							intent.putExtra("key_fragment", Constatue.RESERVATION_FRAGMENT);
							break;
						case "3":
							Preferences.put(context, "activityID", activityID);
							intent.setClass(context, ContentActivity.class);
							intent.putExtra("key_fragment", Constatue.FINDITEM_FRAGMENT);
							break;
						case "4":
						case "5":
						case "6":
						default:
							intent.setClass(context, MainActivity.class);
							break;
					}
				} else {
					intent.setClass(context, MainActivity.class);
				}
					// A receiver context is not an activity, so NEW_TASK is required to start an
					// activity from it. CLEAR_TOP removes activities stacked above an existing
					// instance of the target.
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
			} else {
				Log.d("System.out:", "用户点击了通知消息参数为空");
			}
	}

	@Override
	public void onCommandResult(Context context, MiPushCommandMessage message) {
		String command = message.getCommand();
		System.out.println(command);
		// Only the "register" command is checked. Result code 0 counts as success and any other
		// code is logged as a failure, while other commands are only printed.
		if ("register".equals(command)) {
			if (message.getResultCode() == 0L) {
				Log.d("System.onCommandResult+", "注册成功");
			} else {
				Log.d("System.out:", "注册失败");
			}
		}
	}

	@Override
	public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
		String command = message.getCommand();
		System.out.println(command);
		// Unlike onCommandResult, any command other than "register" also prints the message's
		// reason.
		if ("register".equals(command)) {
			if (message.getResultCode() == 0L) {
				System.out.println("onReceiveRegisterResult:注册成功");
			} else {
				System.out.println("注册失败");
			}
		}else {
		  System.out.println("其他情况"+message.getReason());
		}
	}
}
