/*
 * Lets a user who signed in through a third-party account bind a phone number. It first requests
 * an SMS code for the typed number, then posts the number, the code and the profile values saved
 * in Preferences to the third-party register endpoint. initUI loads head, Pet, Unionid and
 * thirdtype from Preferences, and onClick checks the inputs before calling onGetcod or Thrid. Both
 * requests read mPhone and mCode, which Encryption or Encryptions refresh from the text fields
 * just before each call. On a successful registration the returned user id and token are written
 * to Preferences, and the next screen is chosen from the response and the stored InviteId.
 */
package qd.edu.com.jjdx.live.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.okhttplib.HttpInfo;
import com.okhttplib.callback.Callback;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import qd.edu.com.jjdx.Constatue;
import qd.edu.com.jjdx.MainActivity;
import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.bean.ResponseBean;
import qd.edu.com.jjdx.bean.WechatLiveBean;
import qd.edu.com.jjdx.live.activity.ContentActivity;
import qd.edu.com.jjdx.live.base.BaseFragment;
import qd.edu.com.jjdx.utile.CountDownTimerUtils;
import qd.edu.com.jjdx.utile.Lg.T;
import qd.edu.com.jjdx.utile.Lg.ToastUtils;
import qd.edu.com.jjdx.utile.Preferences;
import qd.edu.com.jjdx.utile.encrypt.DESMD5Utils;
import qd.edu.com.jjdx.utile.encrypt.StringIsUtils;

public class ThirdRegisterFragment extends BaseFragment implements Validator.ValidationListener {
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    /**
     * Saripaar checks this field only when validator.validate() runs; trim = true makes a field
     * holding only spaces count as empty.
     */
    @NotEmpty(message = "手机号不能为空", trim = true)
    @BindView(R.id.etPhone)
    EditText etPhone;
    @NotEmpty(message = "验证码不能为空", trim = true)
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.btnGetCode)
    TextView btGetCode;
    @BindView(R.id.btnNext)
    Button btnNext;
    /**
     * Receives the DES/MD5 result of the URL-encoded phone in Encryption; the requests below send
     * the plain mPhone.
     */
    private String Phone;
    /**
     * Trimmed field text, refreshed on every get-code or next click, and read later by onGetcod
     * and Thrid.
     */
    private String mCode, mPhone;
    /**
     * Request bodies kept across calls: each request overwrites the same keys, so a repeated click
     * sends the latest values.
     */
    private Map<String, String> map;
    private Map<String, String> argment;
    Unbinder unbinder;
    private Validator validator;
    /**
     * Passed to Encryption as its argument; that method's assignments change only its parameter,
     * so this field keeps its initial value.
     */
    private boolean isSuccess = true;
    /**
     * Profile values and login type stored in Preferences before this screen opens; each defaults
     * to an empty string when missing.
     */
    private String head, pet, unionid, thirdtype;
    boolean validInput;


    /**
     * The bundle is empty, so the fragment takes all its input from Preferences rather than from
     * arguments.
     */
    public static ThirdRegisterFragment newInstance() {

        Bundle bundle = new Bundle();
        ThirdRegisterFragment fragment = new ThirdRegisterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initUI() {
        tvTitle.setText("绑定手机号");
        map = new HashMap<>();
        argment = new HashMap<>();
        // The filter field is set at construction, so it already exists when initUI attaches it
        // here.
        etPhone.setFilters(new InputFilter[]{filter});
        etCode.setFilters(new InputFilter[]{filter});
        head = Preferences.get(getContext(), "head", "");
        pet = Preferences.get(getContext(), "Pet", "");
        unionid = Preferences.get(getContext(), "Unionid", "");

        // Decides the type sent to the server: "1" when stored as "1", and "2" for any other
        // value, including the empty default.
        thirdtype = Preferences.get(getContext(), "thirdtype", "");


    }


    //屏蔽EdiText中的空格与回车
    private InputFilter filter = new InputFilter() {
        // Returning "" discards the inserted text and returning null keeps it, so only an
        // insertion that is exactly one space or one newline is dropped; text pasted with spaces
        // inside is kept.
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (source.equals(" ") || source.toString().contentEquals("\n")) {
                return "";
            }
            return null;
        }
    };

    @Override
    public int getRootViewId() {
        return R.layout.fragmment_third;
    }

    @Override
    public void initData() {

    }

    /**
     * Views must be bound before the Validator is built, because Saripaar reads the annotated
     * EditText fields of this fragment.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        validator = new Validator(this);
        validator.setValidationListener(this);
        return view;
    }

    /**
     * Both listener callbacks are empty, so the result of validate() gates nothing; the checks in
     * Encryption and Encryptions decide whether a request is sent.
     */
    @Override
    public void onValidationSucceeded() {

    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {

    }

    @OnClick({R.id.back, R.id.btnGetCode, R.id.btnNext})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btnGetCode:
                validator.validate();
                if (Encryption(isSuccess)) {
                    onGetcod();
                }
                break;
            case R.id.btnNext:
                validator.validate();
                if (Encryptions(isSuccess)) {
                    // Example: a stored thirdtype of "1" sends type "1"; "", "2" or any other
                    // value sends type "2".
                    if (thirdtype.equals("1")) {
                        Thrid(head, pet, unionid, "1");
                    } else {
                        Thrid(head, pet, unionid, "2");
                    }

                }
                break;
        }
    }


    /**
     * Reads both fields, but only the phone decides the result. With the field isSuccess passed in
     * (always true), this returns false for an empty phone and shows a toast; otherwise it returns
     * true, even if encoding fails.
     */
    public boolean Encryption(boolean isSuccess) {

        mPhone = etPhone.getText().toString().trim();
        mCode = etCode.getText().toString().trim();

        if (mPhone.equals("")) {
            T.showShort(getContext(), "手机号不能为空");
            // Assigns and returns the parameter, which shadows the field of the same name.
            return isSuccess = false;
        } else {
            try {
                // Stores the encrypted phone in Phone, which neither request in this class reads.
                Phone = DESMD5Utils.encrypt(URLEncoder.encode(mPhone, "utf-8"));

            } catch (UnsupportedEncodingException e) {
                isSuccess = true;
            }
        }


        return isSuccess;
    }

    /**
     * Requires both phone and code, checked in that order, so only the first missing value is
     * reported. Example: empty phone and empty code shows only the phone toast and returns false.
     */
    public boolean Encryptions(boolean valisd) {

        mPhone = etPhone.getText().toString().trim();
        mCode = etCode.getText().toString().trim();
        // Reset on every call so that a previous successful check cannot carry over.
        validInput = false;


        if (mPhone.equals("")) {
            T.showShort(getContext(), "手机号不能为空");

        } else if (mCode.equals("")) {
            T.showShort(getContext(), "验证码不能为空");
        } else {
            validInput = true;
        }

        return validInput;
    }


    private boolean isPhone(boolean isSuccess) {
        boolean isPhone = true;

        if (!StringIsUtils.isMobileNO(mPhone)) {
            ToastUtils.showToast(getActivity(), R.string.text_telnum_empty);
            isPhone = false;
        } else {
            isPhone = true;
        }
        return isPhone;
    }

    /**
     * Posts the phone with type "3" to the captcha endpoint. On success it starts a 60-second
     * countdown on the get-code view, ticking each second, and moves focus to the code field.
     */
    public void onGetcod() {
        map.put("cellphone", mPhone);
        map.put("type", "3");
        Gson gson = new Gson();
        String params = gson.toJson(map);
        doHttpAsync(HttpInfo.Builder().setUrl("http://api.portal.example:8888/api/user/captcha")
                .setContentType("application/json").setRequestEncoding("UTF-8").setRequestType(1)
                .addHead("Content-type", "application/json")
                .addParamJson(params)
                .build(), new Callback() {
            @Override
            public void onSuccess(HttpInfo httpInfo) throws IOException {
                // The callback can arrive after onDestroyView has unbound the views, leaving
                // etCode null, so it returns before touching any view.
                if (etCode == null) return;
                ResponseBean ret = httpInfo.getRetDetail(ResponseBean.class);
                // Success is detected by matching the server message text exactly; any other
                // message is only shown as a toast.
                if (ret.getMsg().equals("验证码发送成功")) {
                    T.showShort(getContext(), ret.getMsg());
                    CountDownTimerUtils timeCount = new CountDownTimerUtils(btGetCode, 60000, 1000);
                    timeCount.start();
                    etCode.requestFocus();
                } else {
                    T.showShort(getContext(), ret.getMsg());
                }

            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                // No toast can be shown without a host, so a failure after detaching is ignored.
                if (getActivity() == null) return;
                T.showShort(getContext(), info.getRetDetail());
            }
        });


    }


    /**
     * Sends the phone, code, stored avatar, name, unionid and type to thirdRegister. It reads
     * mPhone and mCode, so Encryptions must run first.
     */
    public void Thrid(String head, String pet, String unionid, String type) {
        argment.put("phone", mPhone);
        argment.put("headImgUrl", head);
        argment.put("unionid", unionid);
        argment.put("name", pet);
        argment.put("phoneCode", mCode);
        argment.put("type", type);
        Gson gson = new Gson();
        String params = gson.toJson(argment);
        doHttpAsync(HttpInfo.Builder().setUrl("http://api.portal.example:8888/api/user/thirdRegister")
                .setRequestType(1)
                .addHead("Content-type", "application/json")
                .addParamJson(params)
                .build(), new Callback() {
            @Override
            public void onSuccess(HttpInfo httpInfo) throws IOException {
                // Returns if the fragment has detached, because the branches below start
                // activities and finish the host.
                if (getActivity() == null) return;
                WechatLiveBean tBean = httpInfo.getRetDetail(WechatLiveBean.class);
                String msg = tBean.getMsg();
                boolean isSucess = tBean.isSuccess();
                if (isSucess) {
                    String token = tBean.getAttributes().getToken();
                    String id = tBean.getObj().getId();
                    T.showShort(getActivity(), msg);
                    Preferences.put(getActivity(), "userID", id);
                    Preferences.put(getActivity(), "token", token);
                    // Stores isLogin as false even after a successful registration; other screens
                    // read this key from Preferences.
                    Preferences.put(getContext(), "isLogin", false);
                    // A non-zero isRegistered opens the user-info screen, which reads the userID
                    // and token saved just above. Zero goes straight to the main screen, or to the
                    // invited screen when an InviteId is stored.
                    if (tBean.getAttributes().getIsRegistered() != 0) {
                        startActivity(getFragmentIntent(Constatue.USERINFO_FRAGMENT));
                    } else {
                        String inviteId = Preferences.get(context, "InviteId", "");
                        if (inviteId.equals("")) {
                            Intent intent = new Intent(getActivity(), MainActivity.class);
                            intent.putExtra("integral", tBean.getObj().getTaskIntegral());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, ContentActivity.class);
                            intent.putExtra("key_fragment", Constatue.INVITED_FRAGMENT);
                            intent.putExtra("userID", inviteId);
                            startActivity(intent);
                        }
                    }
                    // Finishes the host activity on every success branch, so back navigation does
                    // not return to this form.
                    getActivity().finish();
                } else {
                    T.showShort(getActivity(), msg);
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                if (getActivity() == null) return;
                T.showShort(getContext(), info.getRetDetail());
            }
        });

    }

    /**
     * Posts type "10" for the given user to the integral submit endpoint with the stored token,
     * then opens MainActivity whatever the response body says; a failure does nothing.
     */
    private void onSubmitTask(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", id);
        map.put("type", "10");
        Gson gson = new Gson();
        String params = gson.toJson(map);
        doHttpAsync(HttpInfo.Builder().setUrl("http://api.portal.example:8888/api/integral/submit").setRequestType(1)
                .addHead("X-AUTH-TOKEN", Preferences.get(getActivity(), "token", ""))
                .addParamJson(params)
                .addHead("Content-type", "application/json")
                .build(), new Callback() {
            @Override
            public void onSuccess(HttpInfo httpInfo) throws IOException {
                ResponseBean tBean = httpInfo.getRetDetail(ResponseBean.class);
                startActivity(new Intent(getActivity(), MainActivity.class));
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {

            }
        });

    }


    /**
     * Clears the view fields through the binding, so callbacks that arrive afterwards must check
     * for null or detachment.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
