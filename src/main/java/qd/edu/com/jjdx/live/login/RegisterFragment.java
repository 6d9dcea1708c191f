/*
 * Runs the sign-up screen: it reads phone, user name, password and verification code from text
 * fields, checks them locally, and posts JSON to the server, either to request a code or to
 * register. onCreateView binds the views and builds the Saripaar validator, and initUI then
 * installs the space-blocking filter on all four inputs. The click handler runs a check method
 * first. That method copies the trimmed field text into mPhone, mPassword and mCode, and the
 * request methods later read those fields, so a check must run before each request. On successful
 * registration the user id, a false isLogin flag and the phone are saved to Preferences, and
 * MainActivity opens with the earned integral passed as an extra.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.okhttplib.HttpInfo;
import com.okhttplib.callback.Callback;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import qd.edu.com.jjdx.Constatue;
import qd.edu.com.jjdx.MainActivity;
import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.bean.RegisterBean;
import qd.edu.com.jjdx.bean.ResponseBean;
import qd.edu.com.jjdx.live.base.BaseFragment;
import qd.edu.com.jjdx.utile.CountDownTimerUtils;
import qd.edu.com.jjdx.utile.Lg.T;
import qd.edu.com.jjdx.utile.Lg.ToastUtils;
import qd.edu.com.jjdx.utile.Preferences;
import qd.edu.com.jjdx.utile.encrypt.StringIsUtils;

public class RegisterFragment
        extends BaseFragment
        implements Validator.ValidationListener {
    private static final String TAG = "RegisterActivity";
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.etPassword)
    @NotEmpty(message = "密码不能为空", trim = true)
    @Password(message = "密码不能为空，且不小于6位")
    EditText etPassword;
    @BindView(R.id.etPhone)
    @NotEmpty(message = "号码不能为空", trim = true)
    EditText etPhone;
    @BindView(R.id.etCode)
    @NotEmpty(message = "验证码不能为空", trim = true)
    EditText etCode;
    @BindView(R.id.btnGet)
    TextView btnGet;
    @BindView(R.id.btnRegister)
    Button btnRegister;
    Unbinder unbinder;
    private Map<String, String> argument;
    private Validator validator;
    @BindView(R.id.btn_eye)
    Button btnEye;

    private String Phone;

    private String Password;
    private String User;
    @BindView(R.id.etUser)
    @NotEmpty(message = "用户名不能为空")
    EditText etUser;
    @BindView(R.id.btn_hidd_eye)
    Button btnHiddEye;
    private boolean isVisible = false;
    private boolean isSuccess = false;
    @BindView(R.id.eye)
    RelativeLayout eye;
    @BindView(R.id.txAgreement)
    TextView txAgreement;
    /**
     * Snapshots of trimmed field text taken by the check methods; the request bodies are built
     * from these rather than from the live fields, except the user name at registration.
     */
    private String mPhone, mPassword, mCode, mUser;
    // 定义过滤规则
    private InputFilter filter = new InputFilter() {
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (source.equals(" ")) return "";
            return null;//返回null表示接收输入的字符,返回空字符串表示不接受输入该字符
        }
    };

    /**
     * Attaches an empty argument Bundle, so the fragment carries no start-up parameters.
     */
    public static RegisterFragment newInstance() {

        Bundle args = new Bundle();

        RegisterFragment fragment = new RegisterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initUI() {
        tvTitle.setText(R.string.register);
        // The map is created once here and reused by both request methods, each of which clears it
        // first so keys from the other request do not leak into the body.
        argument = new HashMap<>();
        etCode.setFilters(new InputFilter[]{filter});
        etPassword.setFilters(new InputFilter[]{filter});
        etPhone.setFilters(new InputFilter[]{filter});
        etUser.setFilters(new InputFilter[]{filter});

    }

    @Override
    public void initData() {

    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_register;
    }

    /**
     * One handler serves all six clickable views; the binding class routes each of their clicks
     * here by view id.
     */
    @OnClick({R.id.back, R.id.btnGet, R.id.btnRegister, R.id.eye, R.id.tvBack,R.id.txAgreement})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btnGet:
                // The Saripaar result only reaches the listener callbacks below; whether a request
                // is sent is decided solely by the return value of the check method that follows.
                validator.validate();
                // Requesting a code needs only a non-empty phone; Encryptions also fills mPhone,
                // which onGetcod sends.
                if (Encryptions(isSuccess)) {
                    onGetcod();
                }
                break;
            case R.id.btnRegister:
                validator.validate();
                // Registration requires phone, password of at least 6 characters after trimming,
                // and code, checked in that order so only the first missing item is toasted.
                if (Encryption(isSuccess)) {
                    onRegister();
                }
                break;
            case R.id.eye:
                // isVisible tracks whether the password is shown in plain text; each click flips
                // it, swaps which eye button is visible and changes the input type to match.
                if (isVisible) {
                    isVisible = false;
                    btnHiddEye.setVisibility(Button.VISIBLE);
                    btnEye.setVisibility(Button.GONE);
                    etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                } else {
                    isVisible = true;
                    btnEye.setVisibility(Button.VISIBLE);
                    btnHiddEye.setVisibility(Button.GONE);
                    etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
                break;
            case R.id.tvBack:
                finish();
                break;
            case R.id.txAgreement:
                startActivity(getFragmentIntent(Constatue.PROTOCOL_FRAGMENT));
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the root view; binding must follow so the annotated fields are
        // filled before the validator or any click handler reads them.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // The validator reads the Saripaar annotations on this fragment's fields and reports
        // through the listener methods at the end of the class.
        validator = new Validator(this);
        validator.setValidationListener(this);
        return view;
    }

    /**
     * Shared by both check methods, which overwrite it on every call before returning it.
     */
    boolean result;

    /**
     * Example: phone "138...", password "abc12" (5 chars), code "1234" fails at the length branch
     * and returns false; with "abc123" it returns true.
     */
    public boolean Encryption(boolean flag) {
        mPassword = etPassword.getText().toString().trim();
        mPhone = etPhone.getText().toString().trim();
        mCode = etCode.getText().toString().trim();
        if (mPhone.equals("")) {
            T.showShort(getContext(), "手机号不能为空");
            result = false;
        } else if (mPassword.equals("")) {
            T.showShort(getContext(), "密码不能为空");
            result = false;
        } else if (mPassword.length() < 6) {
            T.showShort(getContext(), "密码不能为空，且不小于6位");
            result = false;
        } else if (mCode.equals("")) {
            T.showShort(getContext(), "验证码不能为空");
            result = false;
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Also snapshots password, user and code, but only an empty phone makes it return false.
     */
    public boolean Encryptions(boolean flag) {
        mPassword = etPassword.getText().toString().trim();
        mPhone = etPhone.getText().toString().trim();
        mUser = etUser.getText().toString().trim();
        mCode = etCode.getText().toString().trim();
        if (mPhone.equals("")) {
            T.showShort(getContext(), "手机号不能为空");
            result = false;
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Depends on mPhone having been filled by a check method first; a number rejected by
     * isMobileNO shows a toast and returns false. The local isSuccess hides the field of the same
     * name.
     */
    private boolean isPhone(boolean flag) {
        boolean isSuccess = true;
        if (!StringIsUtils.isMobileNO(mPhone)) {
            ToastUtils.showToast(getActivity(), R.string.text_telnum_empty);
            isSuccess = false;
        }
        return isSuccess;
    }

    /**
     * 获取验证码
     */

    public void onGetcod() {
        // Body is {"cellphone": mPhone, "type": "1"}; it is sent as JSON with the content type set
        // both by the builder and as a header.
        argument.clear();
        argument.put("cellphone", mPhone);
        argument.put("type", "1");
        Gson gson = new Gson();
        String json = gson.toJson(argument);
        HttpInfo info = HttpInfo.Builder()
                .setUrl("http://api.example:8888/api/user/captcha")
                .setContentType("application/json")
                // 设置参数的编码格式
                .setRequestEncoding("UTF-8")
                .setRequestType(1)
                .addHead("Content-type", "application/json")
                .addParamJson(json)
                .build();
        doHttpAsync(info, new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                // The bindings null etCode once the view is destroyed, so a reply arriving after
                // that returns without touching views.
                if (etCode == null) return;
                ResponseBean responseBean = info.getRetDetail(ResponseBean.class);
                String msg = responseBean.getMsg();

                // Only an exact match on the server's success text starts the countdown; any other
                // message, including success phrased differently, is just shown as a toast.
                if (msg.equals("验证码发送成功")) {
                    T.showShort(getContext(), responseBean.getMsg());
                    // Runs the countdown on the get-code button for 60000 ms with a 1000 ms tick.
                    new CountDownTimerUtils(btnGet, 60000, 1000).start();
                    etCode.requestFocus();
                } else {
                    T.showShort(getContext(), responseBean.getMsg());

                }

            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                // Guards against showing a toast after the fragment has left its activity.
                if (getActivity() == null) return;
                T.showShort(getContext(), info.getRetDetail());
            }
        });

    }

    /**
     * 注册
     */

    public void onRegister() {
        argument.clear();
        argument.put("cellphone", mPhone);

        argument.put("password", mPassword);
        argument.put("captcha", mCode);
        // The user name is read straight from the field here, not from mUser.
        argument.put("name", etUser.getText().toString().trim());
        Gson gson = new Gson();
        String json = gson.toJson(argument);
        HttpInfo info = HttpInfo.Builder()
                .setUrl("http://api.example:8888/api/user/registered")
                .setRequestType(1)
                .addHead("Content-type", "application/json")
                .addParamJson(json)
                .build();

        doHttpAsync(info, new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                // A reply after the fragment is detached is ignored, so nothing is saved and no
                // screen opens.
                if (getActivity() == null) return;
                RegisterBean registerBean = info.getRetDetail(RegisterBean.class);

                boolean success = registerBean.isSuccess();

                if (success == true) {
                    registerBean.getObj().getId();
                    // The user id from the response is stored before the other values; isLogin is
                    // set false so the user is not treated as logged in yet.
                    Preferences.put(getActivity(), "userID", registerBean.getObj().getId());
                    Preferences.put(getContext(), "isLogin", false);
                    T.showShort(getActivity(), registerBean.getMsg().toString());
                    Preferences.put(getActivity(), "cellphone", mPhone);
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    // The task integral from the response travels to MainActivity as the
                    // "integral" extra.
                    int taskIntegral = registerBean.getObj().getTaskIntegral();
                    intent.putExtra("integral", taskIntegral);
                    startActivity(intent);


                } else if (registerBean.getMsg().equals("验证码错误")) {
                    T.showShort(getActivity(), registerBean.getMsg().toString());

                } else {
                    T.showShort(getActivity(), registerBean.getMsg().toString());
                }

            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                if (getActivity() == null) return;
                T.showShort(getActivity(), info.getRetDetail());
            }
        });
    }

    /**
     * 提交任务，成功后跳转登录
     */
    private void onSubmitTask(String mId) {
        // Uses its own map, not the shared field, so it does not disturb the body of a pending
        // request.
        Map<String, String> argument = new HashMap<>();
        argument.put("userId", mId);
        argument.put("type", "0");
        Gson gson = new Gson();
        String json = gson.toJson(argument);
        HttpInfo info = HttpInfo.Builder()
                .setUrl("http://api.example:8888/api/integral/submit")
                .setRequestType(1)
                .addHead("X-AUTH-TOKEN", Preferences.get(getActivity(), "token", ""))
                .addParamJson(json)
                .addHead("Content-type", "application/json")
                .build();
        doHttpAsync(info, new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                // Any successful reply leads to startLogin regardless of its contents; a failure
                // does nothing.
                ResponseBean responseBean = info.getRetDetail(ResponseBean.class);
                startLogin();
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, which is what the null check in the code callback relies
        // on.
        unbinder.unbind();
    }

    @Override
    public void onValidationSucceeded() {

    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Each error's view and collated message are computed, but neither is shown from here.
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(getActivity());
        }
    }

}
