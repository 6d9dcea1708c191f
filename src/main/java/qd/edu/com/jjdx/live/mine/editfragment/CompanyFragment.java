/*
 * Edits the user's company name. newInstance packs the title, the current company and the user id
 * into the arguments, and initUI copies them back and fills the title bar and the text box.
 * Tapping either back or the right-hand action saves the text box's contents, sending the id and
 * company as JSON with the stored token. On success the new name is stored under mineCompany and
 * the edit screen is opened again. A user-does-not-exist reply sends the user to LoginActivity
 * instead.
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

public class CompanyFragment extends BaseFragment {

    /**
     * Company holds the value passed in and shown in the text box; company, in lower case, holds
     * the text read from the box at the moment of a click.
     */
    private String Company;
    private String company;
    private String id;
    private String title;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etText)
    EditText etCompany;

    Unbinder unbinder;


    public static CompanyFragment newInstance(String title, String company, String id) {//构造方法
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("company", company);
        args.putString("id", id);
        CompanyFragment fragment = new CompanyFragment();
        fragment.setArguments(args);
        // Direct field writes are lost if Android recreates the fragment through its no-argument
        // constructor, so initUI reloads all three values from the arguments, which the framework
        // keeps.
        fragment.Company = company;
        fragment.id = id;
        fragment.title = title;
        return fragment;
    }

    @Override
    public void initUI() {//初始化布局样式
        Bundle args = getArguments();
        if (args != null) {
            title = args.getString("title");
            Company = args.getString("company");
            id = args.getString("id");
        }
        tvTitle.setText(title);
        etCompany.setText(Company);
    }

    @Override
    public void initData() {//初始化数据

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.back, R.id.ivRight})
    public void onClick(View view) {
        // Read before the switch because both branches save; leaving by the back view also submits
        // whatever the box holds, even if it is unchanged.
        company = etCompany.getText().toString();
        switch (view.getId()) {
            case R.id.back:
                onSaveInfo(company);
                break;
            case R.id.ivRight:
                onSaveInfo(company);
                break;
        }
    }

    private void onSaveInfo(final String Company) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("company", Company);
        // The map becomes one JSON object with the keys id and company, and that object is sent as
        // the request body.
        Gson gson = new Gson();
        String json = gson.toJson(map);
        HttpInfo httpInfo = HttpInfo.Builder().setUrl("http://app.example:8888/api/user/editInfo")
                .setRequestType(1)
                .addHead("X-AUTH-TOKEN", Preferences.get(getActivity(), "token", ""))
                .addParamJson(json)
                .addHead("Content-type", "application/json")
                .build();
        doHttpAsync(httpInfo, new Callback() {//设置网络请求回调
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                ResponseBean detail = info.getRetDetail(ResponseBean.class);
                // A success reply whose msg is the user-does-not-exist text ends this screen,
                // shows the message, writes true under isLogin and starts LoginActivity, skipping
                // the save below.
                if (detail.getMsg().equals("用户不存在")){
                    finish();
                    Lg.T.showShort(getActivity(),detail.getMsg());
                    Preferences.put(getActivity(),"isLogin",true);
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                //保存修改后的公司
                Preferences.put(context, "mineCompany", Company);
                // The name passed to onSaveInfo, not a field, is what gets stored; it is written
                // before this screen ends and before the edit screen is started.
                finish();
                startActivity(getFragmentIntent(Constatue.EDIT_FRAGMENT));
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                // The raw failure detail from the HTTP layer becomes the toast text.
                Lg.T.showShort(getActivity(), info.getRetDetail());
            }
        });
    }




    //当前布局的id
    @Override
    public int getRootViewId() {
        return R.layout.fragment_nickname;
    }

}
