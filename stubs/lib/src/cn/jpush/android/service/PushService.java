// Stand-in for the JPush client's cn.jpush.android.service.PushService: the app starts it on every push
// broadcast; no push server is reached, so it does nothing.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
