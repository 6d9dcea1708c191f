/*
 * Runs a screen for resetting a password: the user enters a phone number, requests a verification
 * code, then submits a new password typed twice along with the code. onClick handles five views:
 * back, get-code, submit, and two show-password toggles. Get-code and submit first run the
 * annotation validator, whose callbacks set validationPassed, and then a field check that copies
 * the trimmed inputs into mPhone, mCode, mPas and mPass. Those copies fill the JSON bodies that
 * onGetcod and onFinsh post asynchronously. Each callback returns early once the views are unbound
 * or the fragment has lost its activity.
 */
package qd.edu.com.jjdx.live.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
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

import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.bean.ResponseBean;
import qd.edu.com.jjdx.live.base.BaseFragment;
import qd.edu.com.jjdx.utile.CountDownTimerUtils;
import qd.edu.com.jjdx.utile.Lg.T;
import qd.edu.com.jjdx.utile.Lg.ToastUtils;
import qd.edu.com.jjdx.utile.Preferences;
import qd.edu.com.jjdx.utile.encrypt.StringIsUtils;

public class ReteieveFragment extends BaseFragment implements Validator.ValidationListener{
     /**
      * True while the first password field shows clear text; each click on the eye container flips
      * it.
      */
     private boolean isVisible =false;
     /**
      * Same as isVisible, but for the confirmation field and the eyes container.
      */
     private boolean isVisibles =false;
    private Validator validator;
    private Map<String,String> argument;
     /**
      * Trimmed copies of phone, code, password and confirmation. Encryption or Encryptions
      * refreshes them, and the request methods read them, so they hold old values until one of
      * those runs.
      */
     private String mPhone,mPas,mCode,mPass;
    private boolean isSuccess =false;
    /**
     * Passed to Encryption, which returns it unchanged when the phone is filled in, so keeping it
     * true lets a code request go out.
     */
    private boolean isSucces =true;
    /**
     * Set both directly and through the arguments Bundle; initUI prefers the Bundle copy.
     */
    private String  tag;
    private String Phone;
    @NotEmpty(message = "验证码不能为空",trim = true)
    @BindView(R.id.etCode)
    EditText etCode;
    /**
     * Failing this rule only clears validationPassed; on submit, onClick shows its own message.
     */
    @Password (message = "密码不能为空，且不小于6位")
    @BindView(R.id.etPassword)
    EditText etPassword;
    @Password (message = "密码不能为空，且不小于6位")
    @BindView(R.id.etPasswords)
    EditText etPasswords;
    @BindView(R.id.btGetCode)
    TextView btGetCode;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.btn_eye)
    Button btnEye;
    @BindView(R.id.btn_eyes)
    Button btnEyes;
    @BindView(R.id.btn_hidd_eye)
    Button btnHiddEye;
    @BindView(R.id.eye)
    RelativeLayout eye;
    @BindView(R.id.btn_hidd_eyes)
    Button btnHiddEyes;
    @BindView(R.id.eyes)
    RelativeLayout eyes;
    @NotEmpty(message = "用户名或号码不能为空",trim = true )
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.back)
    LinearLayout back;
    /**
     * Kept so onDestroyView can null every bound view field.
     */
    Unbinder unbinder;
    boolean isValid;
    /**
     * Written by the validator callbacks and read on submit right after validate() runs.
     */
    private boolean validationPassed;

    /**
     * The tag is stored in the arguments Bundle as well as the field, because the framework
     * restores arguments when it recreates a fragment, while plain fields start empty.
     */
    public static ReteieveFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        ReteieveFragment fragment = new ReteieveFragment();
        fragment.setArguments(bundle);
        fragment.tag = tag;
        return fragment;
    }
    @Override
    public void initUI() {
        // Read up front but used only in the branch below.
        String s = Preferences.get(context, "callphone", "");
        if (getArguments() != null && getArguments().containsKey("tag")) {
            tag = getArguments().getString("tag");
        }
        // tag must be non-null here, since it is set as the title and equals is called on it.
        tvTitle.setText(tag);
        // When the title matches this fixed string, the phone is prefilled from preferences, shown
        // in black and locked against edits.
        if (tag.equals("修改密码")) {
            etPhone.setText(s);
            etPhone.setTextColor(getActivity().getResources().getColor(R.color.black));
            etPhone.setEnabled(false);
        }
        // One filter instance serves both password fields; setFilters replaces any filters set in
        // the layout.
        etPassword.setFilters(new InputFilter[]{filter});
        etPasswords.setFilters(new InputFilter[]{filter});
        // Added after the prefill, so the setText above does not trigger it; until the first edit,
        // the button states come from the layout.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means a phone of "   " still disables both buttons.
                if (TextUtils.isEmpty
                        (s.toString().trim())) {
                    btnNext.setEnabled(false);
                    btGetCode.setEnabled(false);
                } else {
                    btnNext.setEnabled(true);
                    btGetCode.setEnabled(true);
                }
            }
        });
        // Created once and cleared by each request before reuse.
        argument=new HashMap<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields to the inflated view; unbind later sets them back to null.
        unbinder = ButterKnife.bind(this, view);
        // The validator scans this fragment's annotated fields and reports to this fragment as
        // listener.
        validator=new Validator(this);
        validator.setValidationListener(this);
        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, the bound view fields are null, which the request callbacks test before
        // touching the UI.
        unbinder.unbind();
    }
    @Override
    public int getRootViewId() {
        return R.layout.fragmment_retrieve;
    }

    @Override
    public void initData() {

    }


    /**
     * Refreshes all four input copies. It returns false with a toast when the phone is empty and
     * otherwise returns the caller's flag. Example: Encryption(true) with phone "123" returns
     * true, and with "" it returns false.
     */
    public boolean Encryption(boolean isValid) {
        mPhone = etPhone.getText().toString().trim();
        mCode = etCode.getText().toString().trim();
        mPas = etPassword.getText().toString().trim();
        mPass = etPasswords.getText().toString().trim();
        if (mPhone.equals("")){
            T.showShort(getContext(),"手机号不能为空");
            isValid = false;
            return isValid;
        }
        return isValid;
    }
    /**
     * Checks in order: phone, password, code, then that both passwords match. The first failure
     * shows its toast and stops, and the result is stored in the isValid field. Example: with
     * phone and code filled, "abc123" against "abc124" gives the mismatch toast and false.
     */
    public boolean Encryptions(boolean isValid) {
        mPass = etPasswords.getText().toString().trim();
        mPas = etPassword.getText().toString().trim();
        mPhone = etPhone.getText().toString().trim();
        mCode = etCode.getText().toString().trim();
        if (mPhone.equals("")){
            T.showShort(getContext(),"手机号不能为空");
           this.isValid=false;
        } else if (mPas.isEmpty()){
            T.showShort(getContext(),"密码不能为空");
            this.isValid=false;
        }else if (mCode.equals("")){
            T.showShort(getContext(),"验证码不能为空");
            this.isValid=false;
        }else if(!mPas.equals(mPass)){
            T.showShort(getContext(),"两次密码不一致");
            this.isValid=false;
        }else {
          this.isValid=true;
        }
        return this.isValid;
    }

    // Rejects space input in the password fields
    private InputFilter filter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            String text = source.subSequence(start, end).toString();
            if (text.contains(" ")){
                return text.replace(" ", "");
            }
            return null;
        }
    };
    @OnClick({R.id.back, R.id.btGetCode, R.id.btnNext, R.id.eye, R.id.eyes})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btGetCode:
                 // Validation runs before the field check so the listener callbacks have updated
                 // validationPassed.
                 validator.validate();
                // Because isSucces is true, only an empty phone blocks the request.
                if (Encryption( isSucces)){
                    onGetcod();
                }
                break;
            case R.id.btnNext:
                validator.validate();
                // Both gates must pass: Encryptions checks presence and matching, and
                // validationPassed carries the annotation rules, including @Password on both
                // password fields.
                if (Encryptions(isSuccess)){
                    if (validationPassed) {
                        onFinsh();
                    } else {
                        T.showShort(getContext(),"密码不能为空，且不小于6位");
                    }
                }
                break;
            case R.id.eye:
                // A click in the clear-text state switches back to the masked password type and
                // swaps which icon is visible; the other branch does the reverse.
                if (isVisible){
                    isVisible=false;
                    btnHiddEye.setVisibility(View.VISIBLE);
                    btnEye.setVisibility(View.GONE);
                    etPassword.setInputType
                            (InputType.TYPE_TEXT_VARIATION_PASSWORD|
                                    InputType.TYPE_CLASS_TEXT);

                }else {
                    isVisible=true;
                    btnEye.setVisibility(View.VISIBLE);
                    btnHiddEye.setVisibility(View.GONE);
                    etPassword.setInputType
                            (InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD|
                                    InputType.TYPE_CLASS_TEXT);
                }
                break;
            // Same toggle as above, applied to the confirmation field with its own flag and icons.
            case R.id.eyes:
                if (isVisibles){
                    isVisibles=false;
                    btnHiddEyes.setVisibility(View.VISIBLE);
                    btnEyes.setVisibility(View.GONE);
                    etPasswords.setInputType
                            (InputType.TYPE_TEXT_VARIATION_PASSWORD|
                                    InputType.TYPE_CLASS_TEXT);
                }else {
                    isVisibles=true;
                    btnEyes.setVisibility(View.VISIBLE);
                    btnHiddEyes.setVisibility(View.GONE);
                    etPasswords.setInputType
                            (InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD|
                                    InputType.TYPE_CLASS_TEXT);
                }
                break;
        }
    }

    @Override
    public void onValidationSucceeded() {
        validationPassed = true;
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        validationPassed = false;
    }

    /**
     * Returns whether mPhone passes the mobile-number check and shows a toast when it does not;
     * whatever the argument was, it is overwritten.
     */
    private boolean isPhone(boolean isvalid) {
        if (!StringIsUtils.isMobileNO(mPhone)) {
            ToastUtils.showToast(getActivity(), R.string.text_telnum_empty);
            isvalid = false;
        } else {
            isvalid = true;
        }
        return isvalid;
    }
    /**
     * Posts the phone and a fixed type value as JSON, using the mPhone copy that Encryption
     * refreshed just before.
     */
    public void onGetcod(){
        argument.clear();
        argument.put("cellphone",mPhone);
        argument.put("type","2");
        String gson = new Gson().toJson(argument);
       doHttpAsync(HttpInfo.Builder().setUrl("http://api.example:8888/api/user/captcha")
               .setContentType("application/json")
               .setRequestEncoding("UTF-8")
               .setRequestType(1)
               .addHead("Content-type", "application/json")
               .addParamJson(gson).build(), new Callback() {
           @Override
           public void onSuccess(HttpInfo info) throws IOException {
               // The response can arrive after onDestroyView; unbind has then nulled etCode, so
               // the callback stops before touching views.
               if (etCode == null) return;
                ResponseBean bean = info.getRetDetail(ResponseBean.class);
               // Success is detected by matching the message text. On a match, a countdown on the
               // get-code button is built with 60000 ms and 1000 ms (60 ticks of one second), and
               // focus moves to the code field.
               if (bean.getMsg().equals("验证码发送成功")){
                   T.showShort(getContext(),bean.getMsg());
                   CountDownTimerUtils utils = new CountDownTimerUtils(btGetCode, 60000, 1000);
                   utils.start();
                   etCode.requestFocus();

               }else {
                   T.showShort(getContext(),bean.getMsg());
               }
           }

           @Override
           public void onFailure(HttpInfo info) throws IOException {
               if (etCode == null) return;
               T.showShort(getContext(),info.getRetDetail());
           }
       });

    }
    /**
     * Posts phone, new password and code, using the copies Encryptions refreshed just before.
     */
    public void onFinsh(){
        argument.clear();
        argument.put("cellphone",mPhone);
        argument.put("password",mPas);
        argument.put("captcha",mCode);
        String gson = new Gson().toJson(argument);
       doHttpAsync(HttpInfo.Builder().setUrl("http://api.example:8888/api/user/forget")
               .setRequestType(1)
               .addHead("Content-type", "application/json")
               .addParamJson(gson).build(), new Callback() {
           @Override
           public void onSuccess(HttpInfo info) throws IOException {
            // The toasts use getActivity(), so the callback stops once the fragment is detached.
            if (getActivity() == null) return;
            ResponseBean bean = info.getRetDetail(ResponseBean.class);
              // Unlike the code request, this path checks the response's success flag instead of
              // its message text.
              if (bean.isSuccess()){
            T.showShort(getActivity(),bean.getMsg().toString());
            startLogin();
              }else {
            T.showShort(getActivity(),bean.getMsg().toString());
              }
           }

           @Override
           public void onFailure(HttpInfo info) throws IOException {
               if (getActivity() == null) return;
               T.showShort(getActivity(),info.getRetDetail());
           }
       });
    }
}
