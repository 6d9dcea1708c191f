/*
 * Runs a change-password screen. The user enters the value sent as "password" and a new password
 * twice, and three eye buttons toggle masking on each field. The next button validates through
 * Encryption, which captures the trimmed values. onFinsh then posts them with the user id read
 * from Preferences in initUI. On success it sets isLogin to true, finishes the host activity and
 * opens LoginActivity.
 */
package qd.edu.com.jjdx.live.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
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

import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.bean.ResponseBean;
import qd.edu.com.jjdx.live.activity.LoginActivity;
import qd.edu.com.jjdx.live.base.BaseFragment;
import qd.edu.com.jjdx.utile.Preferences;

public class SetpswFragment extends BaseFragment {


    Unbinder unbinder;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.etPasswords)
    EditText etPasswords;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.btn_eye)
    Button btnEye;
    @BindView(R.id.btn_eyes)
    Button btnEyes;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.etOfter)
    EditText etOfter;
    @BindView(R.id.btn_look)
    Button btnLook;
    private String mPassword;
    private String mPasswords;
    private Map<String, String> argument;
    /**
     * User id read from Preferences in initUI; it is an empty string when nothing is stored.
     */
    private String id;
    /**
     * Each of the three flags pairs with one field and one eye button; false means the field is
     * masked.
     */
    private boolean isVisible = false;
    private boolean isVisibles = false;
    private boolean isOld = false;
    /**
     * Starting value passed to Encryption; nothing in this class sets it to false.
     */
    private boolean flag = true;
    private String mOfter;

    public static SetpswFragment newInstance() {
        Bundle bundle = new Bundle();
        SetpswFragment fragment = new SetpswFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragmment_setpsw;
    }

    @Override
    public void initUI() {
        id = Preferences.get(getActivity(), "userID", "");
        tvTitle.setText(getActivity().getResources().getString(R.string.setpsw));
        argument = new HashMap<>();
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.back, R.id.btnNext, R.id.btn_eye, R.id.btn_eyes, R.id.btn_look})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.btnNext:
                // onFinsh runs only after Encryption has refreshed mOfter, mPassword and
                // mPasswords.
                if (Encryption(flag)) {
                    onFinsh();
                }
                break;
            case R.id.btn_eye:
                // First tap: flag true, showeye icon, visible-password input. Second tap reverts.
                // setInputType replaces the whole type, so TYPE_CLASS_TEXT is combined with each
                // variation.
                if (isVisible) {
                    isVisible = false;
                    btnEye.setBackgroundResource(R.drawable.hiddeye);
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    isVisible = true;
                    btnEye.setBackgroundResource(R.drawable.showeye);
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                break;
            case R.id.btn_eyes:
                if (isVisibles) {
                    isVisibles = false;
                    btnEyes.setBackgroundResource(R.drawable.hiddeye);
                    etPasswords.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    isVisibles = true;
                    btnEyes.setBackgroundResource(R.drawable.showeye);
                    etPasswords.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                break;

            case R.id.btn_look:
                if (isOld) {
                    isOld = false;
                    btnLook.setBackgroundResource(R.drawable.hiddeye);
                    etOfter.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    isOld = true;
                    btnLook.setBackgroundResource(R.drawable.showeye);
                    etOfter.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                break;
        }
    }

    /**
     * Checks run in order: new equals old, then new differs from confirmation, then new is shorter
     * than 6. Example: old "abc123" and new "abc123" fail the first check despite their length.
     * All fields empty also trips the first message, not the length one. "12345" fails on length;
     * "123456" passes.
     */
    public boolean Encryption(boolean isSuccess) {
        mOfter = etOfter.getText().toString().trim();
        mPassword = etPassword.getText().toString().trim();
        mPasswords = etPasswords.getText().toString().trim();

        if (mOfter.equals(mPassword)){
            isSuccess = false;
            qd.edu.com.jjdx.utile.Lg.T.showShort(getContext(), "新密码与原密码相同");
        }else {
            if (!mPassword.equals(mPasswords)) {//新密码
                isSuccess = false;
                qd.edu.com.jjdx.utile.Lg.T.showShort(getContext(), "两次密码输入不一致");
            } else {
                if (mPassword.length() < 6) {
                    qd.edu.com.jjdx.utile.Lg.T.showShort(getContext(), "密码不能为空，且不小于6位");
                    isSuccess = false;
                }
            }

        }

        return isSuccess;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The map is not cleared, but all three keys are rewritten on each call, so no stale value
     * survives.
     */
    public void onFinsh() {
        argument.put("newPassword", mPassword);
        argument.put("password", mOfter);
        argument.put("id", id);

        String string = new Gson().toJson(argument);
        HttpInfo info = HttpInfo
                .Builder()
                .setUrl("http://app.campus.example:8888/api/user/updatePassword/")
                .setRequestType(1)
                .addHead("Content-type", "application/json")
                .addParamJson(string)
                .build();
        doHttpAsync(info, new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                ResponseBean responceBean = info.getRetDetail(ResponseBean.class);
                // Only a success flag in the parsed body changes the stored login state; otherwise
                // the server message is toasted and the screen stays.
                if (responceBean.isSuccess()) {
                    qd.edu.com.jjdx.utile.Lg.T.showShort(getActivity(), responceBean.getMsg().toString());
                    Preferences.put(getContext(), "isLogin", true);
                    getActivity().finish();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    qd.edu.com.jjdx.utile.Lg.T.showShort(getActivity(), responceBean.getMsg().toString());

                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                // Failures show a fixed message and ignore the library's retDetail.
                qd.edu.com.jjdx.utile.Lg.T.showShort(getActivity(), "修改密码失败");
            }

        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView; must pair with exactly one bind.
        unbinder.unbind();
    }
}
