// Stand-in for ShareSDK's cn.sharesdk.framework.Platform. No provider is reached: showUser answers on the
// main thread through the listener: onComplete(ACTION_USER_INFOR), getDb() then holding the account supplied
// by ShareSDK.setSignInUser for this platform; onError when none was supplied.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {
    public static final int ACTION_USER_INFOR = 8;

    private final String name;
    private PlatformActionListener listener;
    private PlatformDb db;

    Platform(String name) {
        this.name = name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void SSOSetting(boolean disabled) {
    }

    public PlatformDb getDb() {
        return db;
    }

    public void showUser(String account) {
        final PlatformDb user = ShareSDK.signInUser(name);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (user == null) {
                    listener.onError(Platform.this, ACTION_USER_INFOR, new IllegalStateException("not signed in"));
                    return;
                }
                db = user;
                listener.onComplete(Platform.this, ACTION_USER_INFOR, new HashMap<String, Object>());
            }
        });
    }
}
