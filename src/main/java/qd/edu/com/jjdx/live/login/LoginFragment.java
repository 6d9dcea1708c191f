/*
 * Runs the login screen. It trims and checks a phone number and a password, then posts them as
 * JSON to the login endpoint. It can also start WeChat authorization, or ask Weibo for the user
 * profile and post that id to the third-party login endpoint. ButterKnife binds the views in
 * onCreateView, and one click handler sends each tapped view id to a flow or to another screen.
 * After a successful login, the token and user id go into Preferences, the push alias is set to
 * the user id, and the host activity moves on and closes.
 */
package qd.edu.com.jjdx.live.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.google.gson.Gson;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.okhttplib.HttpInfo;
import com.okhttplib.callback.Callback;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import qd.edu.com.jjdx.Constatue;
import qd.edu.com.jjdx.Education;
import qd.edu.com.jjdx.MainActivity;
import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.bean.LoginBean;
import qd.edu.com.jjdx.bean.ThirdLoginBean;
import qd.edu.com.jjdx.live.activity.ContentActivity;
import qd.edu.com.jjdx.live.activity.ThirdLoginActivity;
import qd.edu.com.jjdx.live.base.BaseView;
import qd.edu.com.jjdx.push.util.OSUtils;
import qd.edu.com.jjdx.utile.Lg.ToastUtils;
import qd.edu.com.jjdx.utile.Preferences;

/**
 * Also serves as the ShareSDK listener for the Weibo request, so the Weibo result arrives in
 * onComplete, onError or onCancel on this fragment.
 */
public class LoginFragment extends BaseView implements PlatformActionListener {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvLogin)
    TextView tvLogin;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.etUsername)
    EditText etUsername;
    @BindView(R.id.txAgreement)
    TextView txAgreement;
    @Password(message = "密码不能为空，且不小于6位")
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.tvForgetPwd)
    TextView tvForgetPwd;
    @BindView(R.id.ivWeixin)
    ImageView ivWeixin;
    Unbinder unbinder;
    /**
     * Request body holder shared by onLogin and onThirdLogin. Each clears it before filling it, so
     * keys from one request never end up in the other's JSON.
     */
    private Map<String, String> argument;
    private String mPassword;
    private String mUser;
    private long position;
    private String User;
    private String Password;
    @BindView(R.id.btn_eye)
    Button btnEye;
    @BindView(R.id.btn_hidd_eye)
    Button btnHiddEye;
    @BindView(R.id.eye)
    RelativeLayout eye;
    /**
     * True while the password is shown as plain text. It starts false to match the masked input
     * and flips on each tap of the eye area.
     */
    private boolean isVisible = false;

    /**
     * Creates the fragment with an empty argument bundle; nothing is passed in.
     */
    public static LoginFragment newInstance() {
        Bundle args = new Bundle();

        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs on the view the base class built. The returned Unbinder is kept so
        // onDestroyView can release the views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    // Drops typed spaces
    private InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Only a source that is exactly one space is replaced by the empty string. Returning
            // null keeps any other input, so a pasted "a b" passes unchanged.
            if (source.equals(" ")) return "";
            return null;
        }
    };
    @Override
    public void initUI() {
        // The map is created here, so both request methods depend on initUI having run first.
        argument = new HashMap<String, String>();
        // setFilters replaces the whole filter array, so the space filter is the only one on each
        // field.
        etPassword.setFilters(new InputFilter[]{filter});
        etUsername.setFilters(new InputFilter[]{filter});

    }

    @Override
    public void initData() {

    }


    @Override
    public int getRootViewId() {
        return R.layout.fragment_login;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null.
        unbinder.unbind();
    }

    @OnClick({R.id.tvForgetPwd, R.id.ivWeixin, R.id.tvLogin,
            R.id.btnLogin,R.id.tvRight,R.id.ivWeibo,R.id.txAgreement,
            R.id.eye,R.id.ivLeft
    })
    public void onClick(final View v) {
        // Every id listed in the annotation is dispatched here by its view id.
        switch (v.getId()) {
            case R.id.eye:
                // Switching between the password and visible-password input types masks or shows
                // the text. The two buttons swap so that exactly one of them is visible.
                if (isVisible) { //状态一般为隐藏
                    isVisible = false;
                    //恢复隐藏状态
                    btnHiddEye.setVisibility(View.VISIBLE);
                    btnEye.setVisibility(View.GONE);
                    //变为密码隐藏状态
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

                } else {   //暂时显示
                    isVisible = true;
                    //显示按钮
                    btnEye.setVisibility(View.VISIBLE);
                    btnHiddEye.setVisibility(View.GONE);
                    //变为密码可见状态
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                break;
            case R.id.btnLogin:
                // The input is validated first; the request is sent only if both checks pass.
                Encryption();
                break;
            case R.id.tvRight:
                startActivity(getFragmentIntent(Constatue.REGISTER_FRAGMENT));
                break;
            case R.id.ivWeixin:
                wxLogin();
                break;
            case R.id.ivWeibo:
                // The profile result returns through this fragment's listener methods rather than
                // a return value.
                Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
                weibo.setPlatformActionListener(this);
                weibo.SSOSetting(false);  //设置false表示使用SSO授权方式
                authorize(weibo);
                break;
            case R.id.tvLogin:
                startActivity(getFragmentIntent(Constatue.SECRETLOGIN_FRAGMENT));

                break;
            case R.id.txAgreement:
                startActivity(getFragmentIntent(Constatue.PROTOCOL_FRAGMENT));
                break;
            case R.id.tvForgetPwd:
                startPas("忘记密码");
                break;
        }
    }
    /**
     * 获取用户资料
     */
    private void authorize(Platform plat){
        // showUser with null asks ShareSDK for the current user's profile. The answer reaches
        // onComplete with the user-info action code.
        plat.showUser(null);
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Any other action code is ignored, because only the user-info result carries the profile
        // read below.
        if(i == Platform.ACTION_USER_INFOR){
            PlatformDb platDB = platform.getDb();//获取数平台数据DB
            //通过DB获取各种数据
            wbId = platDB.getUserId();
            wbName = platDB.getUserName();
            wbIcon = platDB.getUserIcon();
            // The Weibo user id is sent to the server as the unionid.
            onThirdLogin(wbId);
        }

    }
    private String wbId ;
    private String wbName;
    private String wbIcon;
    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Toast.makeText(getContext(), "授权登陆失败", Toast.LENGTH_SHORT).show();


    }

    @Override
    public void onCancel(Platform platform, int i) {

    }

    /**
     * Trims both fields into mUser and mPassword. An empty phone number, or a password shorter
     * than 6 or longer than 12 characters, shows a toast and stops. For example, "abc12" (5
     * characters) is rejected, while "abc123" (6) passes.
     */
    public void Encryption() {
        mPassword = etPassword.getText().toString().trim();
        mUser = etUsername.getText().toString().trim();
        mPassword = etPassword.getText().toString().trim();
        mUser = etUsername.getText().toString().trim();
        if (mUser.equals("")) {
            qd.edu.com.jjdx.utile.Lg.T.showShort(getContext(), "手机号不能为空");
            return;
        } else if (mPassword.length() < 6 || mPassword.length() > 12) {
            qd.edu.com.jjdx.utile.Lg.T.showShort(getContext(), "密码不能为空,且大于6位小于12位");
            return;
        } else {
            if (!mUser.equals("") && !mPassword.equals("")) {
                onLogin();

            }
        }

    }

    //正常登录
    public void onLogin() {
        // Builds a body such as {"password":"...","cellphone":"..."}. The map is a HashMap, so the
        // key order in the JSON is not fixed.
        argument.clear();
        argument.put("password", mPassword);
        argument.put("cellphone", mUser);
        String json = new Gson().toJson(argument);
        String URL = "http://app.example:8888/api/user/login";
        // doHttpAsync is inherited and reports back through the callback below with request type 1
        // and the JSON body.
        doHttpAsync(HttpInfo.Builder()
                .setUrl(URL)
                .setRequestType(1)
                .addHead("Content-type", "application/json")
                .addParamJson(json)
                .build(), new Callback() {
            private String msg;

            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                // The reply is parsed into LoginBean. Success is decided by its success flag, and
                // its msg is shown as a toast in either branch.
                LoginBean operatePraise = info.getRetDetail(LoginBean.class);
                msg = operatePraise.getMsg();
                if (operatePraise.isSuccess()) {
                    String tocken = operatePraise.getAttributes().getToken();
                    String id = operatePraise.getObj().getId();
                    String name = operatePraise.getObj().getName();
                    qd.edu.com.jjdx.utile.Lg.T.showShort(getActivity(), msg);
                    // These keys are read elsewhere; for example, ProtocolFragment sends the
                    // stored token as its X-AUTH-TOKEN header.
                    Preferences.put(getActivity(), "StudentId", operatePraise.getObj().getStudentId());
                    Preferences.put(getActivity(), "name", name);
                    Preferences.put(getActivity(), "userID", id);
                    Preferences.put(getActivity(), "token", tocken);
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    startActivity(intent);
                    Preferences.put(getContext(), "isLogin", false);
                    // The push alias is the user id. MIUI devices use MiPush; every other ROM uses
                    // JPush with sequence 0.
                    if (OSUtils.getRomType() == OSUtils.ROM_TYPE.MIUI) {
                        MiPushClient.setAlias(getActivity(), id, null);

                    } else {
                        JPushInterface.setAlias(getActivity(), 0, id);

                    }
                    // The host activity closes after MainActivity starts, so Back does not return
                    // to the login screen.
                    getActivity().finish();

                } else {
                    qd.edu.com.jjdx.utile.Lg.T.showShort(getActivity(), msg);
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                qd.edu.com.jjdx.utile.Lg.T.showShort(getActivity(), info.getRetDetail());
            }
        });
    }

    public void wxLogin() {
        // Needs Education.mWxApi to be set up beforehand. Without the WeChat app installed, only a
        // toast is shown.
        if (!Education.mWxApi.isWXAppInstalled()) {
            ToastUtils.showToast(getContext(), "您还未安装微信客户端");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        // The scope asks for the user's profile. The state string is returned with the
        // authorization response so it can be matched to this request.
        req.scope = "snsapi_userinfo";
        req.state = "diandi_wx_login";
        Education.mWxApi.sendReq(req);

    }
    /**
     * Posts the given id as unionid with type "2". The same "2" is stored as thirdtype when a
     * phone binding is needed.
     */
    public void onThirdLogin(String Unionid) {
        argument.clear();
        argument.put("unionid",Unionid );
        argument.put("type","2");
        String json = new Gson().toJson(argument);
        String URL = "http://app.example:8888/api/user/thirdLogin";
        doHttpAsync(HttpInfo.Builder()
                .setUrl(URL)
                .setRequestType(1)
                .addHead("Content-type", "application/json")
                .addParamJson(json)
                .build(), new Callback() {

            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                ThirdLoginBean operatePraise = info.getRetDetail(ThirdLoginBean.class);
                String msg = operatePraise.getMsg();
                // Branching is on the exact message text. The bind-phone message saves the profile
                // and id in Preferences and opens ThirdLoginActivity. Any other message is read as
                // a login and expects obj and attributes in the reply.
                if (msg.equals("请绑定手机号")) {
                    Preferences.put(getActivity(), "head", wbIcon);
                    Preferences.put(getActivity(), "Pet", wbName);
                    Preferences.put(getActivity(), "Unionid", Unionid);
                    Preferences.put(getActivity(), "thirdtype", "2");
                    qd.edu.com.jjdx.utile.Lg.T.showShort(getActivity(), msg);
                    Intent intent = new Intent(getActivity(), ThirdLoginActivity.class);
                    startActivity(intent);
                } else {
                    String id = operatePraise.getObj().getId();
                    int isRegistered = operatePraise.getAttributes().getIsRegistered();
                    String tocken = operatePraise.getAttributes().getToken();
                    Preferences.put(getActivity(), "userID", id);
                    Preferences.put(getActivity(), "token", tocken);
                    Preferences.put(getContext(), "isLogin", false);
                    // isRegistered 0 opens the user-info screen and keeps this one open. Any other
                    // value goes to the main screen, or to the invited screen when an InviteId is
                    // stored, and then finishes.
                    if (isRegistered == 0) {
                        startActivity(getFragmentIntent(Constatue.USERINFO_FRAGMENT));
                    } else {
                        // The empty default means no pending invite. A non-empty InviteId is
                        // passed as userID to the invited fragment.
                        String InviteId = Preferences.get(context,"InviteId","");
                        if (InviteId.equals("")){
                            Intent intent = new Intent(getActivity(), MainActivity.class);
                            startActivity(intent);
                        }else {
                            Intent intent = new Intent(context,ContentActivity.class);

                            intent.putExtra("key_fragment", Constatue.INVITED_FRAGMENT);
                            intent.putExtra("userID",InviteId);

                            startActivity(intent);
                        }

                        finish();
                    }
                }
            }
            @Override
            public void onFailure(HttpInfo info) throws IOException {
                qd.edu.com.jjdx.utile.Lg.T.showShort(getActivity(), info.getRetDetail());
            }
        });
    }
}
