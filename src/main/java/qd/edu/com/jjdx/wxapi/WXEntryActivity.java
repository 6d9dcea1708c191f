package qd.edu.com.jjdx.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import qd.edu.com.jjdx.Education;
import qd.edu.com.jjdx.utile.Preferences;

/**
 * WeChat calls back here. A share that WeChat reports as sent marks the invitation as shared
 * (INVITED_KEY), which InvitedFriendFragment turns into the invite task on its next resume.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    public static final String INVITED_KEY = "invited";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!Education.mWxApi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        Education.mWxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            Preferences.put(this, INVITED_KEY, true);
        }
        finish();
    }
}
