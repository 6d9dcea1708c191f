/*
 * Runs a password-free login screen: the user enters a phone number, asks for a captcha, then
 * sends phone and captcha to log in. A watcher on the phone field turns both action buttons on
 * only while the field holds non-blank text. Clicks go through onClick, which first runs the
 * validators. The validators copy the trimmed inputs into mPhone and mCode, and onGetcode or
 * onSecret read those fields to build a JSON POST sent with doHttpAsync. A successful login stores
 * the user id and token in Preferences. The next screen depends on the registration flag and on a
 * stored invite id.
 */
package qd.edu.com.jjdx.live.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.okhttplib.HttpInfo;
import com.okhttplib.callback.Callback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import qd.edu.com.jjdx.Constatue;
import qd.edu.com.jjdx.MainActivity;
import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.bean.ResponseBean;
import qd.edu.com.jjdx.bean.SecretBean;
import qd.edu.com.jjdx.live.activity.ContentActivity;
import qd.edu.com.jjdx.live.base.BaseFragment;
import qd.edu.com.jjdx.utile.CountDownTimerUtils;
import qd.edu.com.jjdx.utile.Lg.ToastUtils;
import qd.edu.com.jjdx.utile.Preferences;
import qd.edu.com.jjdx.utile.encrypt.StringIsUtils;

public class SecretLoginFragment extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.btnGet)
    TextView btnGet;
    @BindView(R.id.LLas)
    LinearLayout LLa;
    @BindView(R.id.txAgreement)
    TextView txAgreement;
    @BindView(R.id.btnVerification)
    Button btnVerification;
    /**
     * One request-body map shared by onSecret and onGetcode. Each clears it before filling it, so
     * a "type" key from the captcha request never ends up in the login JSON.
     */
    private Map<String, String> argument;
    /**
     * Trimmed phone number captured by Encryptions. The request methods read this field rather
     * than the EditText, so it holds whatever value was last validated.
     */
    private String mPhone;
    /**
     * Trimmed captcha captured by Encryption. It is read by onSecret only after Encryption has run
     * in the same click.
     */
    private String mCode;
    /**
     * Passed by value into the validators, so they never change this field; it keeps its initial
     * true.
     */
    private boolean isSuccess = true;

    /**
     * Creates the fragment with an empty argument Bundle; no values are passed in.
     */
    public static SecretLoginFragment newInstance() {
        Bundle bundle = new Bundle();
        SecretLoginFragment fragment = new SecretLoginFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragmment_secretlogin;
    }

    @Override
    public void initUI() {
        argument = new HashMap<>();
        tvTitle.setText("免密登录");
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming makes whitespace-only input count as empty, so "   " disables both
                // buttons while any other character enables both.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    btnVerification.setEnabled(false);
                    btnGet.setEnabled(false);
                } else {
                    btnVerification.setEnabled(true);
                    btnGet.setEnabled(true);

                }
            }
        });
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.back, R.id.btnGet, R.id.btnVerification, R.id.txAgreement})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.btnGet:
                // Requesting a code needs only a non-blank phone; the code field is not read here.
                if (Encryptions(isSuccess)) {
                    onGetcode();
                }
                break;
            case R.id.btnVerification:
                // The && short-circuits: with a blank phone, Encryption is not called, so only one
                // toast shows and mCode keeps its old value. Login is sent only when both fields
                // are non-blank.
                if (Encryptions(isSuccess) && Encryption(isSuccess)) {
                    onSecret();
                }
                break;
            case R.id.txAgreement:
                startActivity(getFragmentIntent(Constatue.PROTOCOL_FRAGMENT));
                break;
        }
    }

    /**
     * Copies the trimmed phone into mPhone and returns false with a toast when it is empty. The
     * parameter is overwritten with true first, so the value passed in has no effect.
     */
    public boolean Encryptions(boolean isSuccess) {
        isSuccess = true;
        mPhone = etPhone.getText().toString().trim();
        if (mPhone.equals("")) {
            qd.edu.com.jjdx.utile.Lg.T.showShort(getContext(), "手机号不能为空");
            isSuccess = false;
        }
        return isSuccess;
    }

    /**
     * Unlike Encryptions, this starts from the value passed in. A false argument therefore returns
     * false even for a non-empty code.
     */
    public boolean Encryption(boolean isSuccess) {
        mCode = etCode.getText().toString().trim();
        if (mCode.equals("")) {
            qd.edu.com.jjdx.utile.Lg.T.showShort(getContext(), "验证码不能为空");
            isSuccess = false;
        }
        return isSuccess;
    }

    /**
     * Checks the captured mPhone with StringIsUtils.isMobileNO and toasts a string resource when
     * it fails.
     */
    private boolean isPhone(boolean isSuccess) {
        if (!StringIsUtils.isMobileNO(mPhone)) {
            ToastUtils.showToast(getActivity(), R.string.text_telnum_empty);
            isSuccess = false;
        }
        return isSuccess;
    }

    /**
     * Posts {"cellphone","captcha"} as JSON. It depends on mPhone and mCode having just been set
     * by the validators in onClick.
     */
    public void onSecret() {
        argument.clear();
        argument.put("cellphone", mPhone);
        argument.put("captcha", mCode);
        String string = new Gson().toJson(argument);
        HttpInfo info = HttpInfo
                .Builder()
                .setUrl("http://app.campus.example:8888/api/user/captchaLogin")
                .setRequestType(1)
                .addHead("Content-type", "application/json")
                .addParamJson(string)
                .build();
        doHttpAsync(info, new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                // The response body is parsed into SecretBean; its success flag chooses between
                // storing the session and toasting the server message.
                SecretBean SecretBean = info.getRetDetail(SecretBean.class);
                if (SecretBean.isSuccess()) {
                    qd.edu.com.jjdx.utile.Lg.T.showShort(getActivity(), SecretBean.getMsg().toString());
                    // The stored "token" is what onSubmitTask later sends as the X-AUTH-TOKEN
                    // header.
                    Preferences.put(getActivity(), "userID", SecretBean.getObj().getId());
                    Preferences.put(getActivity(), "token", SecretBean.getAttributes().getToken());
                    Preferences.put(getContext(), "isLogin", false);
                    // A non-zero isRegistered goes straight to MainActivity; only zero goes on to
                    // the invite check below.
                    if (SecretBean.getAttributes().getIsRegistered() != 0) {
                        //判断用户是否第一次登陆
                        startActivity(new Intent(getActivity(), MainActivity.class));
                    } else {
                        // An empty default means no invite id is stored. In that case MainActivity
                        // gets the task integral as an extra; otherwise ContentActivity opens the
                        // invited fragment with that id passed as userID.
                        String userId = Preferences.get(context, "InviteId", "");
                        if (userId.equals("")) {
                            Intent intent = new Intent(getActivity(), MainActivity.class);
                            intent.putExtra("integral", SecretBean.getObj().getTaskIntegral());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, ContentActivity.class);
                            intent.putExtra("key_fragment", Constatue.INVITED_FRAGMENT);
                            intent.putExtra("userID", userId);
                            startActivity(intent);
                        }
                    }
                    // Finishing the host activity after every successful branch removes the login
                    // screen from the back stack.
                    getActivity().finish();
                } else {
                    if (SecretBean.getMsg().equals("验证码错误")) {
                        qd.edu.com.jjdx.utile.Lg.T.showShort(getActivity(), SecretBean.getMsg().toString());
                    } else {
                        qd.edu.com.jjdx.utile.Lg.T.showShort(getActivity(), String.valueOf(SecretBean.getMsg()));
                    }
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                // Network or HTTP failures toast the library's retDetail text as it is.
                qd.edu.com.jjdx.utile.Lg.T.showShort(getActivity(), info.getRetDetail());
            }

        });
    }

    /**
     * Posts the given userId with type "0", authenticated by the stored token. On success it opens
     * MainActivity whatever the body says; failures are silent.
     */
    private void onSubmitTask(String userId) {
        Map<String, String> task = new HashMap<>();
        task.put("userId", userId);
        task.put("type", "0");
        String string = new Gson().toJson(task);
        HttpInfo info = HttpInfo
                .Builder()
                .setUrl("http://app.campus.example:8888/api/integral/submit")
                .setRequestType(1)
                .addHead("X-AUTH-TOKEN", Preferences.get(getActivity(), "token", ""))
                .addParamJson(string)
                .addHead("Content-type", "application/json")
                .build();
        doHttpAsync(info, new Callback() {

            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                ResponseBean responceBean = info.getRetDetail(ResponseBean.class);
                startActivity(new Intent(getActivity(), MainActivity.class));
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {

            }
        });
    }

    public void onGetcode() {
        argument.clear();
        argument.put("cellphone", mPhone);
        argument.put("type", "4");// 验证码类型 4:验证码登录
        String string = new Gson().toJson(argument);
        // Unlike the login request, this builder also sets the content type and UTF-8 request
        // encoding.
        HttpInfo info = HttpInfo.Builder()
                .setUrl("http://app.campus.example:8888/api/user/captcha")
                .setContentType("application/json")
                .setRequestEncoding("UTF-8")
                .setRequestType(1)
                .addHead("Content-type", "application/json")
                .addParamJson(string)
                .build();
        doHttpAsync(info, new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                ResponseBean ResponseBean = info.getRetDetail(ResponseBean.class);
                // Only this exact message starts the countdown on btnGet. It runs 60000 ms in 1000
                // ms steps, which is 60 ticks, and moves focus to the code field; any other
                // message only toasts.
                if (ResponseBean.getMsg().equals("验证码发送成功")) {
                    qd.edu.com.jjdx.utile.Lg.T.showShort(getContext(), ResponseBean.getMsg());
                    new CountDownTimerUtils(btnGet, 60000, 1000).start();
                    etCode.requestFocus();
                } else {
                    qd.edu.com.jjdx.utile.Lg.T.showShort(getContext(), ResponseBean.getMsg());
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                qd.edu.com.jjdx.utile.Lg.T.showShort(getContext(), info.getRetDetail());
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding happens after the base class inflates the view; the Unbinder is kept for
        // onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views and detaches click listeners. The binding throws
        // IllegalStateException if unbind runs twice, so this must run once per bind.
        unbinder.unbind();
    }
}
