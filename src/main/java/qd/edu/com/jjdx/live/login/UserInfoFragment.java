/*
 * Collects optional profile details after a third-party registration and sends them to the
 * edit-info endpoint, using the user id and token that initUI reads from Preferences. Continue
 * takes a copy of the five text fields and always queues an onSaveInfo task on the shared thread
 * pool. Only when all five fields are filled does it also queue onSubmitTask, and the two requests
 * are not ordered relative to each other. The skip view and a successful save both write the id
 * and token back and open MainActivity.
 */
package qd.edu.com.jjdx.live.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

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

import qd.edu.com.jjdx.MainActivity;
import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.bean.ResponseBean;
import qd.edu.com.jjdx.live.base.BaseFragment;
import qd.edu.com.jjdx.thread.ThreadPoolManager;
import qd.edu.com.jjdx.utile.Preferences;
import qd.edu.com.jjdx.utile.StringUtils;

public class UserInfoFragment extends BaseFragment {
    @BindView(R.id.ivRight)
    TextView ivRight;
    @BindView(R.id.etUsername)
    EditText etUsername;
    @BindView(R.id.etCity)
    EditText etCity;


    @BindView(R.id.etPosition)
    EditText etPosition;
    @BindView(R.id.etLike)
    EditText etLike;
    @BindView(R.id.btnContinue)
    Button btnContinue;

    @BindView(R.id.etCompany)
    EditText etCompany;

    Unbinder unbinder;
    /**
     * Set once in initUI. The Runnables read id and token when they run, so initUI must have run
     * before any click.
     */
    private String id;
    private String token;
    private Map<String, String> argment;

    /**
     * Trimmed text from the last Continue click; onSaveInfo copies these values when it is
     * created.
     */
    private String tUsername, tPosition, tLike, tCompany, tCity;


    public static UserInfoFragment newInstance() {

        Bundle bundle = new Bundle();
        UserInfoFragment fragment = new UserInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initUI() {
        argment = new HashMap<>();
        // These are the keys ThirdRegisterFragment writes after a successful registration; each
        // value is an empty string if absent.
        id = Preferences.get(getActivity(), "userID", "");
        token = Preferences.get(getActivity(), "token", "");

    }

    @Override
    public int getRootViewId() {
        return R.layout.fragmment_userinfo;
    }

    @Override
    public void initData() {
    }


    @OnClick({R.id.ivRight, R.id.btnContinue})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivRight:
                // Writes back the same values read in initUI, then leaves for MainActivity and
                // closes this screen.
                Preferences.put(getActivity(), "userID", id);
                Preferences.put(getActivity(), "token", token);
                startActivity(new Intent(getActivity(), MainActivity.class));
                finish();
                break;
            case R.id.btnContinue:

                tUsername = etUsername.getText().toString().trim();
                tPosition = etPosition.getText().toString().trim();
                tCompany = etCompany.getText().toString().trim();
                tLike = etLike.getText().toString().trim();
                tCity = etCity.getText().toString().trim();

                // Queued before the check below, so the profile is saved even with blank fields,
                // which are sent as empty strings.
                ThreadPoolManager.getInstance().execute(new onSaveInfo());

                // Example: username, position, company and city filled but hobby blank saves the
                // info but queues no integral submit.
                if (!StringUtils.isEmpty(tUsername) && !StringUtils.isEmpty(tPosition)
                        && !StringUtils.isEmpty(tCompany) && !StringUtils.isEmpty(tLike) && !StringUtils.isEmpty(tCity)) {
                    ThreadPoolManager.getInstance().execute(new onSubmitTask());
                }
                break;
        }
    }

    /**
     * The final fields are set when the object is created on the click thread, so the request
     * carries the text as it was at the click, even if the fields change before run executes.
     */
    private class onSaveInfo implements Runnable {
        private final String name = tUsername, company = tCompany, position = tPosition, city = tCity, hobby = tLike;

        @Override
        public void run() {
            Map<String, String> argment = new HashMap<>();
            argment.put("id", id);
            argment.put("name", name);
            argment.put("company", company);
            argment.put("position", position);
            argment.put("city", city);
            argment.put("hobby", hobby);
            Gson gson = new Gson();
            final String params = gson.toJson(argment);
            doHttpAsync(HttpInfo.Builder().setUrl("http://api.portal.example:8888/api/user/editInfo").setRequestType(1)
                    .addHead("X-AUTH-TOKEN", token)
                    .addParamJson(params)
                    .addHead("Content-type", "application/json")
                    .build(), new Callback() {
                @Override
                public void onSuccess(HttpInfo httpInfo) throws IOException {
                    // startActivity and finish need a host, so a response after detaching is
                    // dropped.
                    if (getActivity() == null) return;
                    ResponseBean tBean = httpInfo.getRetDetail(ResponseBean.class);
                    // An unsuccessful response shows nothing and leaves the user on this screen.
                    if (tBean.isSuccess()) {
                        Preferences.put(getActivity(), "userID", id);
                        Preferences.put(getActivity(), "token", token);
                        startActivity(new Intent(getActivity(), MainActivity.class));
                        finish();
                    }
                }

                @Override
                public void onFailure(HttpInfo info) throws IOException {
                    if (getActivity() == null) return;
                    Toast.makeText(getActivity(), info.getRetDetail(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Posts type "0" for this user with the same token; the response is parsed, but neither
     * outcome changes the UI.
     */
    private class onSubmitTask implements Runnable {
        @Override
        public void run() {
            Map<String, String> argment = new HashMap<>();
            argment.put("userId", id);
            argment.put("type", "0");
            Gson gson = new Gson();
            final String params = gson.toJson(argment);
            doHttpAsync(HttpInfo.Builder().setUrl("http://api.portal.example:8888/api/integral/submit").setRequestType(1)
                    .addHead("X-AUTH-TOKEN", token)
                    .addParamJson(params)
                    .addHead("Content-type", "application/json")
                    .build(), new Callback() {
                @Override
                public void onSuccess(HttpInfo httpInfo) throws IOException {
                    ResponseBean tBean = httpInfo.getRetDetail(ResponseBean.class);

                }

                @Override
                public void onFailure(HttpInfo info) throws IOException {
                }
            });
        }
    }

    /**
     * Unbinding nulls the view fields; the queued tasks read only their own copies and id/token,
     * never the views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
