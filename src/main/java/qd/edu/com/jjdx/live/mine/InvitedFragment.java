/*
 * Shows and sets the signed-in user's invite code. On setup it fills the edit field with the phone
 * argument, removes the "InviteId" preference and asks the server for the user's current code. If
 * the server returns a non-empty code, the field shows it, is locked, and the submit button is
 * hidden. Otherwise pressing the button posts the typed text as the new code, and a successful
 * reply locks the field the same way. Both requests send the user id from Preferences in the body
 * and the stored token as the X-AUTH-TOKEN header.
 */
package qd.edu.com.jjdx.live.mine;

import android.os.Bundle;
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
import qd.edu.com.jjdx.live.base.BaseFragment;
import qd.edu.com.jjdx.utile.Lg.T;
import qd.edu.com.jjdx.utile.Preferences;

public class InvitedFragment extends BaseFragment {
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.etInvite)
    EditText etInvite;
    @BindView(R.id.btnVerfication)
    Button btnVerfication;
    Unbinder unbinder;

    private String phone;
    private String invite;
    private String uid;

    /**
     * The phone is stored both in the field and in the argument Bundle. initUI prefers the Bundle
     * copy and falls back to the field.
     */
    public static InvitedFragment newInstance(String phone) {
        Bundle bundle = new Bundle();
        InvitedFragment fragment = new InvitedFragment();
        fragment.phone = phone;
        bundle.putString("phone", phone);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.item_fragmment_position;
    }

    @Override
    public void initUI() {
        uid = Preferences.get(context, "userID", "");
        tvTitle.setText("邀请码");
        if (getArguments() != null) {
            phone = getArguments().getString("phone", phone);
        }
        // The phone fills the field until the server answers with an existing code.
        etInvite.setText(phone);
        Preferences.removeKey("InviteId", context);
        GetInvite();
    }

    @Override
    public void initData() {
        // A snapshot of the field at setup. onClick reads the field again before submitting, so
        // this value is not what gets sent.
        invite = etInvite.getText().toString();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
    @OnClick({R.id.back, R.id.btnVerfication})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btnVerfication:
                // Reads the field at click time, so the user's edits are what gets submitted.
                invite = etInvite.getText().toString();
                UpdateInvite(invite);
                break;
        }
    }


    void GetInvite(){
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("userId", uid);
        String json = new Gson().toJson(stringObjectMap);
        doHttpAsync(HttpInfo.Builder()
                        .setUrl("http://api.example:8888/api/user/getInviteCode")
                        .setRequestType(1)
                        .addHead("X-AUTH-TOKEN", Preferences.get(context, "token", ""))
                        .addHead("Content-type", "application/json")
                        .addParamJson(json)
                        .build(),
                new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException {
                        // Bound views are null after onDestroyView, so a late response is ignored.
                        if (etInvite == null) return;
                        ResponseBean retDetail = info.getRetDetail(ResponseBean.class);
                        // An empty code means none is set yet, and the field stays editable for
                        // the user to enter one.
                        if (!retDetail.getObj().equals("")) {
                            etInvite.setText(retDetail.getObj());
                            etInvite.setEnabled(false);
                            btnVerfication.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        T.showShort(context,info.getRetDetail());
                    }
                });
    }
    void UpdateInvite(String invite){
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("userId", uid);
        // The typed text is sent exactly as entered, even if empty, with no checks on this side.
        stringObjectMap.put("inviteCode", invite);
        String json = new Gson().toJson(stringObjectMap);
        doHttpAsync(HttpInfo.Builder()
                        .setUrl("http://api.example:8888/api/user/updateInviteCode")
                        .setRequestType(1)
                        .addHead("X-AUTH-TOKEN", Preferences.get(context, "token", ""))
                        .addParamJson(json)
                        .addHead("Content-type", "application/json")
                        .build(),
                new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException {
                        if (etInvite == null) return;
                        ResponseBean retDetail = info.getRetDetail(ResponseBean.class);
                        System.out.println("邀请"+retDetail.getMsg());
                        T.showShort(context,retDetail.getMsg());
                        // Only a successful reply locks the field and hides the button. Otherwise
                        // the server's message is shown and the user can try again.
                        if (retDetail.isSuccess()) {
                            etInvite.setEnabled(false);
                            btnVerfication.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        T.showShort(context,info.getRetDetail());
                    }
                });
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, which the network callbacks guard against through their etInvite
        // null checks.
        unbinder.unbind();
    }
}
