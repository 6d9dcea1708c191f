/*
 * Receives Huawei push callbacks and forwards token and message payloads to listeners kept in a
 * static list. onToken wraps the token in an Intent whose action and extra key are both
 * ACTION_TOKEN. onPushMsg decodes the payload bytes with the platform default charset into a "log"
 * extra under ACTION_UPDATEUI. Both go through callBack, which holds CALLBACK_LOCK while notifying
 * listeners; register and unregister take the same lock.
 */
package qd.edu.com.jjdx.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.huawei.hms.support.api.push.PushReceiver;

import java.util.ArrayList;
import java.util.List;

/**
 * 华为推送
 */
public class HuaweiPushRevicer extends PushReceiver {
	public static final String TAG = "HuaweiPushRevicer";
	public static final String ACTION_UPDATEUI = "action.updateUI";
	public static final String ACTION_TOKEN = "action.updateToken";

	@Override
	public void onToken(Context context, String token, Bundle bundle) {
		Log.e("HuaweiPushRevicer1：","onToken");
		callBack(new Intent(ACTION_TOKEN).putExtra(ACTION_TOKEN, token));
	}

	@Override
	public boolean onPushMsg(Context context, byte[] bytes, Bundle bundle) {
		Log.e("HuaweiPushRevicer1：","onPushMsg");
		callBack(new Intent(ACTION_UPDATEUI).putExtra("log", new String(bytes)));
		return false;
	}

	@Override
	public void onEvent(Context context, Event event, Bundle bundle) {
		Log.e("HuaweiPushRevicer1：","onEvent");
		super.onEvent(context, event, bundle);
	}

	@Override
	public void onPushState(Context context, boolean pushState) {
		Log.e("HuaweiPushRevicer1：","onPushState");

	}

	public interface IPushCallback {
		void onReceive(Intent intent);
	}

	/**
	 * Static, so listeners outlive any receiver instance and stay until unRegisterPushCallback
	 * removes them. ArrayList.remove drops only the first match, so a listener added twice gets
	 * each Intent twice and needs two removals.
	 */
	private static List<IPushCallback> pushCallbacks = new ArrayList<IPushCallback>();;
	private final static Object CALLBACK_LOCK = new Object();

	public static void registerPushCallback(IPushCallback pushCallback){
		synchronized (CALLBACK_LOCK) {
			pushCallbacks.add(pushCallback);
		}
	}

	public static void unRegisterPushCallback(IPushCallback pushCallback){
		synchronized (CALLBACK_LOCK) {
			pushCallbacks.remove(pushCallback);
		}
	}

	/**
	 * Listeners run on the caller's thread while the lock is held, and null entries are skipped.
	 * Every listener gets the same Intent object, so extras changed by one listener are seen by
	 * the ones after it.
	 */
	private static void callBack(Intent intent){
		synchronized (CALLBACK_LOCK) {
			for (IPushCallback callback : pushCallbacks) {
				if(callback != null) {
					intent.getAction();
					callback.onReceive(intent);
				}
			}
		}
	}

}
