/*
 * Lets the user edit a nickname and posts it to the user-info edit endpoint. newInstance packs the
 * title, current nickname and user id into the arguments. initUI reads them back and fills the
 * title and text box. Either the back or the right-hand button reads the box and calls onSaveInfo,
 * which sends the request through the base class's doHttpAsync. On success the name is stored in
 * Preferences and the edit screen is started again, unless the server reports that the user does
 * not exist, in which case the login screen is started; view fields are bound in onCreateView and
 * released in onDestroyView.
 */
package qd.edu.com.jjdx.live.mine.editfragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.bean.ResponseBean;
import qd.edu.com.jjdx.live.activity.LoginActivity;
import qd.edu.com.jjdx.live.base.BaseFragment;
import qd.edu.com.jjdx.utile.Lg;
import qd.edu.com.jjdx.utile.Preferences;

/**
 * 昵称编辑Fragment
 */
public class NicknameFragment extends BaseFragment {
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etText)
    EditText etNickname;
    Unbinder unbinder;
    /**
     * Seeded by newInstance and refreshed from the arguments in initUI; used as the initial text
     * of the edit box.
     */
    private String nikename;
    private String title;
    private String id;
    /**
     * Last text read from the edit box by onClick; onSaveInfo and its callback use their own
     * parameter of the same name instead.
     */
    private String name;

    @Override
    public void initUI() {
        // Reading from the arguments keeps the values after the system recreates the fragment
        // through its no-argument constructor, since the Bundle is kept while plain fields are
        // not; with no arguments the fields keep whatever they already hold.
        Bundle args = getArguments();
        if (args != null) {
            title = args.getString("title");
            nikename = args.getString("nikename");
            id = args.getString("id");
        }
        tvTitle.setText(title);
        etNickname.setText(nikename);
    }

    @Override
    public void initData() {
    }

    public static NicknameFragment newInstance(String title, String nikename, String id) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("nikename", nikename);
        args.putString("id", id);
        NicknameFragment fragment = new NicknameFragment();
        fragment.setArguments(args);
        // Fields are also set directly so they hold values even before initUI reads the arguments.
        fragment.nikename = nikename;
        fragment.id = id;
        fragment.title = title;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must follow the base class's onCreateView, because the widgets are looked up
        // inside the view it returns.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 保存个人信息
     */
    private void onSaveInfo(String name) {
        // The body is a two-key JSON object; for example id "42" and name "Tom" give an object
        // with exactly those two pairs, in no fixed order. The stored "token" preference goes out
        // as the X-AUTH-TOKEN header.
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("name", name);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        HttpInfo info = HttpInfo.Builder().setUrl("http://api.example:8888/api/user/editInfo")
                .setRequestType(1)
                .addHead("X-AUTH-TOKEN", Preferences.get(getActivity(), "token", ""))
                .addParamJson(json)
                .addHead("Content-type", "application/json")
                .build();
        doHttpAsync(info, new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                ResponseBean bean = info.getRetDetail(ResponseBean.class);
                // The server's message text picks the branch: only that exact missing-user string
                // leads to the login screen, and any other message is treated as a successful
                // save.
                if (bean.getMsg().equals("用户不存在")) {
                    finish();
                    Lg.T.showShort(getActivity(), bean.getMsg());
                    //不存在就退出到登录界面
                    Preferences.put(getActivity(), "isLogin", true);
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    // Stores the new nickname locally under "minePet" before the edit screen is
                    // started again.
                    Preferences.put(context, "minePet", name);
                    finish();
                    startActivity(getFragmentIntent(Constatue.EDIT_FRAGMENT));
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                // Shows the response detail text itself as the error message.
                Lg.T.showShort(getActivity(), info.getRetDetail());
            }
        });
    }

    @OnClick({R.id.back, R.id.ivRight})
    public void onClick(View view) {
        // Both buttons save, so leaving through back also submits whatever is in the box, even if
        // it is unchanged or empty.
        name = etNickname.getText().toString();
        switch (view.getId()) {
            case R.id.back:
                onSaveInfo(name);
                break;
            case R.id.ivRight:
                onSaveInfo(name);
                break;
        }
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_nickname;
    }
}
