/*
 * Screen for writing a reply to a comment. newInstance stores the user id, token, comment id and
 * target id on the instance, and initUI sets the title and creates the shared map. A tap on
 * ivRight checks the text length, queues a setReply task and closes the screen at once, so the
 * result shows up only as a toast; back closes the screen without sending.
 */
package qd.edu.com.jjdx.live.fragment_item;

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
import qd.edu.com.jjdx.utile.Lg;

public class ReplyFragment extends BaseFragment {
    private String id;
    private String token;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivRight)
    TextView ivRight;
    @BindView(R.id.etContext)
    EditText etContext;
    private Map<String, Object> map;
    private String commentId;
    private String typeId;
    Unbinder unbinder;

    /**
     * The arguments Bundle stays empty; all four values are set straight on the new instance's
     * fields.
     */
    public static ReplyFragment newInstance(String id, String token, String commentId, String typeId) {
        Bundle args = new Bundle();
        ReplyFragment fragment = new ReplyFragment();
        fragment.setArguments(args);
        fragment.id = id;
        fragment.token = token;
        fragment.typeId = typeId;
        fragment.commentId = commentId;
        return fragment;
    }


    @Override
    public int getRootViewId() {
        return R.layout.item_reply;
    }

    @Override
    public void initUI() {
        tvTitle.setText("发表评论");
        // A single map is reused by every setReply task, and each run overwrites all five keys
        // before serializing.
        map = new HashMap<>();
    }

    @Override
    public void initData() {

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

    /**
     * ReplyFragment_ViewBinding routes clicks on both ids here.
     */
    @OnClick({R.id.back, R.id.ivRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ivRight:
                // The text is not trimmed despite the name, so spaces count toward the limit.
                String trim = etContext.getText().toString();
                // The length test alone decides the result: "hello" (5) is sent, "good" (4) gets
                // the warning. The empty-string check is already covered by the length test.
                if (!trim.equals("") && trim.length() >= 5) {
                    // type comes from the host intent's "type" extra and defaults to 1. The screen
                    // closes before the request finishes.
                    ThreadPoolManager.getInstance().execute(new setReply(getIntent().getIntExtra("type", 1), typeId, trim, commentId));
                    finish();
                } else {
                    Lg.T.showShort(context, "评论数至少5个字");
                }
                break;
        }
    }

    /**
     * Holds the reply values captured when it is queued; the constructor parameter named context
     * is the reply text.
     */
    private class setReply implements Runnable {
        private String typeId;
        private int type;
        private String content;
        private String commentId;


        public setReply(int type, String typeId, String context, String commentId) {
            this.type = type;
            this.typeId = typeId;
            this.content = context;
            this.commentId = commentId;
        }

        @Override
        public void run() {
            map.put("userId", id);
            map.put("commentId", commentId);
            map.put("type", type);
            map.put("typeId", typeId);
            map.put("content", content);
            String s = new Gson().toJson(map);
            // Posts the JSON body with the stored token in X-AUTH-TOKEN.
            OkHttpUtil.Builder()
                    .setCacheType(1)
                    .build(this).doAsync(
                    HttpInfo.Builder().setUrl("http://api.example:8888/api/comment/reply")
                            .setContentType("application/json")
                            .setRequestEncoding("UTF-8")
                            .setRequestType(1)//标准POST请求
                            .addHead("X-AUTH-TOKEN", token)
                            .addHead("Content-type", "application/json")
                            .addParamJson(s)
                            .build()
                    , new Callback() {
                        @Override
                        public void onSuccess(HttpInfo info) throws IOException {
                            ResponseBean responseBean = info.getRetDetail(ResponseBean.class);
                            // Which toast appears depends only on which callback runs; the parsed
                            // body is not consulted.
                            Lg.T.showShort(context, "评论成功");
                        }

                        @Override
                        public void onFailure(HttpInfo info) throws IOException {
                            Lg.T.showShort(context, "评论失败");
                        }
                    });

        }
    }

}
