/*
 * Settings screen opened with the user id and token in its arguments. Its rows open the password
 * and binding screens through getFragmentIntent, or the about page. Log out sends the token to
 * Constatue.LOGOUT plus the user id. Only when the server reports success does it set the
 * "isLogin" flag, start LoginActivity and finish the tracked activities and this one.
 */
package qd.edu.com.jjdx.live.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.okhttplib.HttpInfo;
import com.okhttplib.callback.Callback;

import java.io.IOException;

import qd.edu.com.jjdx.Constatue;
import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.bean.ResponseBean;
import qd.edu.com.jjdx.live.activity.LoginActivity;
import qd.edu.com.jjdx.live.base.BaseFragment;
import qd.edu.com.jjdx.live.util.LdAcitivityManager;
import qd.edu.com.jjdx.utile.Lg;
import qd.edu.com.jjdx.utile.Preferences;

/**
 * 设置: change password, account binding, about, and log out (user/logout/{id}, then login).
 */
public class SetFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Read from the arguments in initUI; only logout uses it.
     */
    private String userID;
    private String token;

    /**
     * Both values travel in the arguments bundle so they survive the fragment being recreated.
     */
    public static SetFragment newInstance(String userID, String token) {
        Bundle args = new Bundle();
        args.putString("userID", userID);
        args.putString("token", token);
        SetFragment fragment = new SetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_set;
    }

    @Override
    public void initUI() {
        // The arguments come from newInstance, which always sets them.
        userID = getArguments().getString("userID");
        token = getArguments().getString("token");
        View root = getRootView();
        ((TextView) root.findViewById(R.id.tvTitle)).setText("设置");
        root.findViewById(R.id.back).setOnClickListener(this);
        root.findViewById(R.id.rlPassword).setOnClickListener(this);
        root.findViewById(R.id.rlBind).setOnClickListener(this);
        root.findViewById(R.id.rlAbout).setOnClickListener(this);
        root.findViewById(R.id.btLogout).setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rlPassword:
                startActivity(getFragmentIntent(Constatue.SETNEWPSW_FRAGMENT));
                break;
            case R.id.rlBind:
                startActivity(getFragmentIntent(Constatue.BINDNUM_FRAGMENT));
                break;
            case R.id.rlAbout:
                startAbout();
                break;
            case R.id.btLogout:
                logout();
                break;
        }
    }

    private void logout() {
        // The user id is appended straight to Constatue.LOGOUT to form the address, and the token
        // goes in X-AUTH-TOKEN.
        HttpInfo info = HttpInfo.Builder().setUrl(Constatue.BASE_URL + Constatue.LOGOUT + userID)
                .setRequestType(2)
                .addHead("X-AUTH-TOKEN", token)
                .build();
        doHttpAsync(info, new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                ResponseBean bean = info.getRetDetail(ResponseBean.class);
                // When the server refuses, its message is shown and the user stays on this screen,
                // still logged in.
                if (!bean.isSuccess()) {
                    Lg.T.showShort(context, bean.getMsg());
                    return;
                }
                // "isLogin" true sends the next start to the login screen.
                Preferences.put(context, "isLogin", true);
                // The login screen is started before the stack is cleared, so the app still has a
                // screen to show after the finishes.
                startActivity(new Intent(context, LoginActivity.class));
                LdAcitivityManager.getAppManager().finishAllActivity();
                finish();
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                // A transport failure leaves the session and the stack untouched.
                Lg.T.showShort(context, "请检查网络");
            }
        });
    }
}
