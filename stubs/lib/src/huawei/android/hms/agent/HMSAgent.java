// Huawei's HMS agent kit (no registry serves it), on the Huawei push stand-in: HMSAgent.
package huawei.android.hms.agent;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.support.api.push.HuaweiPush;

import huawei.android.hms.agent.common.CallbackCodeRunnable;
import huawei.android.hms.agent.common.handler.ConnectHandler;
import huawei.android.hms.agent.common.handler.ICallbackCode;
import huawei.android.hms.agent.push.handler.EnableReceiveNormalMsgHandler;
import huawei.android.hms.agent.push.handler.EnableReceiveNotifyMsgHandler;
import huawei.android.hms.agent.push.handler.GetTokenHandler;
import huawei.android.hms.agent.push.handler.QueryAgreementHandler;

/**
 * Huawei push agent: connects to HMS and runs the push calls; every answer reaches its handler on the
 * main thread. The token itself arrives at the app's PushReceiver (HuaweiPushRevicer.onToken).
 */
public final class HMSAgent {

    /** Answer of a push call made before connect. */
    private static final int NO_INIT = -1000;

    private static Context appContext;

    private HMSAgent() {
    }

    public static void connect(Activity activity, final ConnectHandler callback) {
        appContext = activity.getApplicationContext();
        final int rst = HuaweiPush.connect(appContext);
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onConnect(rst);
                }
            }
        });
    }

    public static final class Push {

        public static void getToken(GetTokenHandler handler) {
            answer(handler, appContext == null ? NO_INIT : HuaweiPush.getToken(appContext));
        }

        public static void enableReceiveNormalMsg(boolean enable, EnableReceiveNormalMsgHandler handler) {
            answer(handler, appContext == null ? NO_INIT : HuaweiPush.enableReceiveNormalMsg(appContext, enable));
        }

        public static void enableReceiveNotifyMsg(boolean enable, EnableReceiveNotifyMsgHandler handler) {
            answer(handler, appContext == null ? NO_INIT : HuaweiPush.enableReceiveNotifyMsg(appContext, enable));
        }

        public static void queryAgreement(QueryAgreementHandler handler) {
            answer(handler, appContext == null ? NO_INIT : HuaweiPush.queryAgreement(appContext));
        }
    }

    private static void answer(ICallbackCode handler, int rtnCode) {
        post(new CallbackCodeRunnable(handler, rtnCode));
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
