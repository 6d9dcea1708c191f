package qd.edu.com.jjdx;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.microquation.linkedme.android.LinkedME;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xiaomi.mipush.sdk.MiPushClient;

import qd.edu.com.jjdx.live.base.LinkHandleActivity;
import qd.edu.com.jjdx.push.TextActivity;
import qd.edu.com.jjdx.push.util.OSUtils;
import qd.edu.com.jjdx.store.manager.DBApp;

/**
 * The application: WeChat API, the greenDAO progress store, push registration
 * (Mi push on MIUI, JPush elsewhere) and the activity that opens shared links.
 */
public class Education extends Application {
    private static final String MI_APP_ID = "YOUR_MI_APP_ID";
    private static final String MI_APP_KEY = "YOUR_MI_APP_KEY";

    public static IWXAPI mWxApi;
    /** The user allowed playing over the mobile network. */
    public static boolean ignoreMobile = false;

    @Override
    public void onCreate() {
        super.onCreate();
        mWxApi = WXAPIFactory.createWXAPI(this, Constatue.WXAPP_ID, false);
        mWxApi.registerApp(Constatue.WXAPP_ID);
        DBApp.getInstance().setupGreenDao(this);
        LinkedME.getInstance(this).setHandleActivity(LinkHandleActivity.class.getName());
        if (OSUtils.getRomType() == OSUtils.ROM_TYPE.MIUI) {
            MiPushClient.registerPush(this, MI_APP_ID, MI_APP_KEY);
        } else {
            JPushInterface.setDebugMode(false);
            JPushInterface.init(this);
        }
    }

    /** The push log screen lets go of itself here when it closes; nothing keeps it. */
    public static void setMainActivity(TextActivity activity) {
    }
}
