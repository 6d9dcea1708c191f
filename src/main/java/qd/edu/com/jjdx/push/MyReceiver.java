/*
 * Handles JPush broadcasts by branching on the intent action. Every broadcast first starts
 * PushService. An arrived notification then starts BadgeIntentService with a badge count. An
 * opened notification has its "cn.jpush.android.EXTRA" JSON parsed by printBundle and launches an
 * activity chosen by the "type" field, passing "type_id" along. The registration and connection
 * branches read a value and then stop, and the message and rich-push branches are empty. The outer
 * catch swallows any exception.
 */
package qd.edu.com.jjdx.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.service.PushService;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import qd.edu.com.jjdx.Constatue;
import qd.edu.com.jjdx.MainActivity;
import qd.edu.com.jjdx.live.activity.ContentActivity;
import qd.edu.com.jjdx.live.player.ui.VideoViewActivity;
import qd.edu.com.jjdx.utile.Lg.LogUtils;
import qd.edu.com.jjdx.utile.Preferences;

public class MyReceiver extends BroadcastReceiver {
	private static final String TAG = "JIGUANG-Example";

    /**
     * Type codes are matched against the "type" extra here and in TextActivity. Codes "4", "5" and
     * "6" share the default route to MainActivity.
     */
    public static  final String COURSE_BEGAN = "1";
    public static  final String COURSE_NEW = "2";
    public static  final String ACTIVITAY = "3";
    public static  final String COUPON_GET = "4";
    public static  final String UPDATA_JPUSH = "5";
    public static  final String OTHER_JPUSH = "6";
    public static  final String OTHER = null;
    /**
     * Static holder for the last parsed extra JSON, overwritten on every printBundle call that
     * parses one.
     */
    private static JSONObject json;


    @Override
	public void onReceive(Context context, Intent intent) {
		try {
			// getExtras returns null for a broadcast without extras. The bundle reads below then
			// throw NullPointerException, which the catch swallows.
			Bundle bundle = intent.getExtras();
			Intent pushService = new Intent(context,PushService.class);
			// Started for every broadcast, before the action is checked.
			context.startService(pushService);
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                LogUtils.d("接收消息" + bundle.getInt("cn.jpush.android.NOTIFICATION_ID"));
                //角标数量
                Intent badgeIntent =  new Intent(context, BadgeIntentService.class);
                //设置显示数字
                badgeIntent.putExtra("badgeCount",  1);
                context.startService(badgeIntent);
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Log.d(TAG, "4");
                Map<String,String> data = printBundle(bundle);
                Intent intent1 = new Intent();
                if (data.containsKey("type")) {
                    String type = data.get("type");
                    String activityID = data.get("type_id");
                    // type cannot be null here because printBundle stores only optString results,
                    // which are Strings. For example, extras {"type":"2","type_id":"15"} open
                    // ContentActivity with userID "15" and key_fragment RESERVATION_FRAGMENT.
                    switch (type) {
                        case COURSE_BEGAN:
                            intent1.putExtra("couresID", activityID);
                            intent1.setClass(context, VideoViewActivity.class);
                            break;
                        case COURSE_NEW:
                            intent1.putExtra("userID", activityID);
                            intent1.setClass(context, ContentActivity.class);
                            intent1.putExtra("key_fragment", Constatue.RESERVATION_FRAGMENT);
                            break;
                        case ACTIVITAY:
                            Preferences.put(context, "activityID", activityID);
                            intent1.setClass(context, ContentActivity.class);
                            intent1.putExtra("key_fragment", Constatue.FINDITEM_FRAGMENT);
                            break;
                        case COUPON_GET:
                        case UPDATA_JPUSH:
                        case OTHER_JPUSH:
                        default:
                            intent1.setClass(context, MainActivity.class);
                            break;
                    }
                } else {
                    intent1.setClass(context, MainActivity.class);
                }
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // This setFlags replaces the one above, leaving CLEAR_TOP plus NEW_TASK. NEW_TASK
                // is needed because the activity is started from a receiver context.
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent1);


            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            }
		} catch (Exception e){

		}

	}
    /**
     * 解析通知附加字段，返回键值对
     */
    private static Map<String,String> printBundle(Bundle bundle) {
        // sb gathers a text dump of the non-EXTRA keys, but only data is returned.
        StringBuilder sb = new StringBuilder();
        Map<String,String> data = new HashMap<String,String>();
        // For example, a bundle holding NOTIFICATION_ID 7 and EXTRA {"type":"1","type_id":"42"}
        // returns {type=1, type_id=42}. The notification id only goes into sb.
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            }else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")){
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // A missing or empty EXTRA leaves data empty, so the caller routes to
                // MainActivity.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    continue;
                }
                 try {
                    json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it =  json.keys();
                     while (it.hasNext()) {
                         String myKey = it.next();
                         data.put(myKey,json.optString(myKey));
                     }
                 } catch (JSONException e) {
                 }
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return data;
    }

}
