// Stand-in for Huawei push's client API (HuaweiApiClient with HuaweiPush.HuaweiPushApi), cut down to
// static calls that answer with a result code (0 = success). No push server is reached: getToken answers
// with a local token broadcast to the app's PushReceiver, as the real service hands tokens on.
package com.huawei.hms.support.api.push;

import android.content.Context;
import android.content.Intent;

public class HuaweiPush {
    public static final int SUCCESS = 0;

    public static int connect(Context context) {
        return SUCCESS;
    }

    public static int getToken(Context context) {
        context.sendBroadcast(new Intent(PushReceiver.ACTION_TOKEN).setPackage(context.getPackageName())
                .putExtra(PushReceiver.EXTRA_TOKEN, "hms-" + context.getPackageName()));
        return SUCCESS;
    }

    public static int enableReceiveNormalMsg(Context context, boolean enable) {
        return SUCCESS;
    }

    public static int enableReceiveNotifyMsg(Context context, boolean enable) {
        return SUCCESS;
    }

    public static int queryAgreement(Context context) {
        return SUCCESS;
    }
}
