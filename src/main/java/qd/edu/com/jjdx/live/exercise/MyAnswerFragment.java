/*
 * Lets the user write a titled answer to a practice item and posts it as JSON to the server's
 * submitAnswer endpoint. newInstance puts the user id and practice id into the argument bundle and
 * also writes them straight into fields. initUI then reloads both ids from the bundle and reads
 * the saved auth token. onCreateView binds the views so that taps on back and submit reach
 * onClick. onClick checks both text fields, then hands a getSubmitAnswer task to the shared thread
 * pool, which sends an asynchronous request and either shows the server message and closes the
 * screen or shows the error detail.
 */
package qd.edu.com.jjdx.live.exercise;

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
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.Callback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.bean.ResponseBean;
import qd.edu.com.jjdx.live.base.BaseFragment;
import qd.edu.com.jjdx.thread.ThreadPoolManager;
import qd.edu.com.jjdx.utile.Preferences;

/**
 * 提交我的答卷
 */

public class MyAnswerFragment extends BaseFragment {


    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivRight)
    TextView ivRight;
    @BindView(R.id.etTitle)
    EditText etTitle;
    @BindView(R.id.etContext)
    EditText etContext;
    /**
     * Sent as userId in the request body; set in newInstance and again in initUI from the
     * arguments.
     */
    private String id;


    /**
     * The ids go into the Bundle so initUI can read them back when the fragment is rebuilt from
     * its arguments; the direct field writes only cover the instance returned here.
     */
    public static MyAnswerFragment newInstance(String id,String practiceId) {
        Bundle args = new Bundle();
        MyAnswerFragment fragment = new MyAnswerFragment();
        args.putString("id", id);
        args.putString("practiceId", practiceId);
        fragment.setArguments(args);
        fragment.id = id;
        fragment.practiceId =practiceId;
        return fragment;
    }

    /**
     * Read in initUI from Preferences with an empty-string default, and sent as the X-AUTH-TOKEN
     * header.
     */
    private String token;
    Unbinder unbinder;

    private Map<String, String> map;
    private String practiceId;

    @Override
    public int getRootViewId() {
        return R.layout.fragmment_answer;
    }

    @Override
    public void initUI() {
        map = new HashMap<>();
        // When arguments exist they overwrite the fields; otherwise the fields keep what
        // newInstance assigned.
        if (getArguments() != null) {
            id = getArguments().getString("id");
            practiceId = getArguments().getString("practiceId");
        }
        tvTitle.setText("我的答题");
        token = Preferences.get(getContext(), "token", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so onDestroyView can null the view fields and detach the click
        // listeners.
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only one unbind per bind is allowed, because a second unbind throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.back, R.id.ivRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ivRight:
                // Only an exactly empty string is rejected, so a title of spaces passes; the title
                // is checked first, so with both fields empty only the title message shows.
                if (etTitle.getText().toString().equals("")) {
                    qd.edu.com.jjdx.utile.Lg.T.showShort(context, "标题不能为空");
                } else if (etContext.getText().toString().equals("")) {
                    qd.edu.com.jjdx.utile.Lg.T.showShort(context, "内容不能为空");
                } else {
                    // The request is built off the UI thread, and the argument becomes the HTTP
                    // client's cache type.
                    ThreadPoolManager.getInstance().execute(new getSubmitAnswer(1));
                }

                break;
        }
    }

    private class getSubmitAnswer implements Runnable {
        int Cachetype;

        public getSubmitAnswer(int Cachetype) {
            this.Cachetype = Cachetype;
        }

        @Override
        public void run() {
            // A fresh local map is built on each run, so each submission carries the current
            // content, practiceId, title and userId values.
            Map<String, String> map = new HashMap<>();
            map.put("content", etContext.getText().toString());
            map.put("practiceId", practiceId);
            map.put("title", etTitle.getText().toString());
            map.put("userId", id);

            String s = new Gson().toJson(map);


            // doAsync returns at once, and the result arrives later in the callback below.
            OkHttpUtil.Builder()
                    .setCacheType(Cachetype)
                    .build(getActivity())
                    .doAsync(HttpInfo.Builder()
                            .setUrl("http://app.school.example:8888/api/practice/submitAnswer")
                            .setContentType("application/json")
                            .setRequestEncoding("UTF-8")
                            .setRequestType(1)
                            .addHead("X-AUTH-TOKEN", token)
                            .addHead("Content-type", "application/json")
                            .addParamJson(s)
                            .build(), new Callback() {
                        @Override
                        public void onSuccess(HttpInfo info) throws IOException {
                            // The body is parsed into ResponseBean, and its msg is shown before
                            // finish closes the answer screen.
                            ResponseBean retDetail = info.getRetDetail(ResponseBean.class);
                            qd.edu.com.jjdx.utile.Lg.T.showShort(context,retDetail.getMsg());
                            finish();

                        }

                        @Override
                        public void onFailure(HttpInfo info) throws IOException {
                            // The raw response detail is shown, and the screen stays open, so the
                            // typed text is kept for another try.
                            qd.edu.com.jjdx.utile.Lg.T.showShort(context, info.getRetDetail());
                        }
                    });
        }
    }


}
