/*
 * Acts as a redirect screen. It reads "type" and "type_id" from its launch extras and starts the
 * same destinations MyReceiver uses for the same codes. It then finishes inside onCreate. A
 * missing bundle, or a type that is null or empty, opens MainActivity. logList is a static list
 * whose entries refreshLogInfo joins and prints on resume.
 */
package qd.edu.com.jjdx.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import qd.edu.com.jjdx.Constatue;
import qd.edu.com.jjdx.Education;
import qd.edu.com.jjdx.MainActivity;
import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.live.activity.ContentActivity;
import qd.edu.com.jjdx.live.player.ui.VideoViewActivity;
import qd.edu.com.jjdx.utile.Lg.LogUtils;
import qd.edu.com.jjdx.utile.Preferences;

/**
 * 跳转页面
 */

public class TextActivity extends Activity {

	/**
	 * CopyOnWriteArrayList lets other threads add entries while refreshLogInfo loops, because the
	 * loop walks a snapshot.
	 */
	public static List<String> logList = new CopyOnWriteArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_text);
		ButterKnife.bind(this);
		LogUtils.d("TextActivity:收到推送");
		Bundle bundle1 = getIntent().getExtras();
		String type = bundle1 != null ? bundle1.getString("type") : null;
		String activityID = bundle1 != null ? bundle1.getString("type_id") : null;
		Intent intent1 = new Intent();

		// The null check must come before the switch, since switching on a null String throws
		// NullPointerException.
		if (bundle1 != null && type != null && !type.equals("")) {
			switch (type) {
				case MyReceiver.COURSE_BEGAN:
					intent1.putExtra("couresID", activityID);
					intent1.setClass(this, VideoViewActivity.class);
					break;
				case MyReceiver.COURSE_NEW:
					intent1.putExtra("userID", activityID);
					intent1.setClass(this, ContentActivity.class);
					intent1.putExtra("key_fragment", Constatue.RESERVATION_FRAGMENT);
					break;
				case MyReceiver.ACTIVITAY:
					Preferences.put(this, "activityID", activityID);
					intent1.setClass(this, ContentActivity.class);
					intent1.putExtra("key_fragment", Constatue.FINDITEM_FRAGMENT);
					break;
				case MyReceiver.COUPON_GET:
				case MyReceiver.UPDATA_JPUSH:
				case MyReceiver.OTHER_JPUSH:
				default:
					intent1.setClass(this, MainActivity.class);
					break;
			}
		} else {
			intent1.setClass(this, MainActivity.class);
		}
		// No NEW_TASK flag is needed here, because an Activity context can start activities in its
		// own task.
		startActivity(intent1);
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshLogInfo();
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Passes null to Education.setMainActivity whenever this activity is destroyed, which
		// follows right after its redirect.
		Education.setMainActivity(null);
	}

	public void refreshLogInfo() {
		// Each entry is followed by a blank line. For example, ["a","b"] prints "a\n\nb\n\n".
		String allLogString = "";
		for (String log : logList) {
			allLogString += log + "\n\n";
		}
		System.out.println("Textactivity.class:" + allLogString);
	}
}
