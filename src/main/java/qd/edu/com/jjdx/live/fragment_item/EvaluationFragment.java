/*
 * Lets the user rate an item with a star bar and a written comment, then posts both to the comment
 * endpoint. newInstance stores id, token and typeId both in the argument bundle and in fields;
 * initUI reads them back from the bundle, which survives re-creation. The rating listener keeps
 * the latest score in stars. Submit checks the comment length, disables the button, queues
 * submitComment on the thread pool and closes the screen. submitComment builds the JSON body from
 * the map and fields and shows either the server's message or a failure text.
 */
package qd.edu.com.jjdx.live.fragment_item;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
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
import qd.edu.com.jjdx.live.util.MyEditText;
import qd.edu.com.jjdx.thread.ThreadPoolManager;
import qd.edu.com.jjdx.utile.Lg.T;

public class EvaluationFragment extends BaseFragment {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ratingbar)
    RatingBar ratingbar;
    @BindView(R.id.tvFraction)
    TextView tvFraction;
    @BindView(R.id.etComment)
    MyEditText etComment;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    Unbinder unbinder;
    /**
     * Latest rating from the bar; it stays 0 if the user never moves the bar, and that 0 is sent
     * as the score.
     */
    private float stars;
    private String token;
    private String typeId;
    private String id;
    private String content;
    /**
     * Reused request body; it is created in initUI, so submitComment depends on initUI having run.
     */
    private Map<String, Object> map;

    public static EvaluationFragment newInstance(String id, String token, String typeId) {
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("token", token);
        args.putString("typeId", typeId);
        EvaluationFragment fragment = new EvaluationFragment();
        fragment.setArguments(args);
        fragment.id=id;
        fragment.token=token;
        fragment.typeId=typeId;
        //传参调用
        return fragment;
    }

    @Override
    public void initUI() {
        tvTitle.setText("我要评价");
        map=new HashMap<>();
        // The bundle values replace the fields, so they are restored when the fragment is
        // re-created from its arguments alone.
        Bundle args = getArguments();
        if (args != null) {
            id = args.getString("id");
            token = args.getString("token");
            typeId = args.getString("typeId");
        }
    }

    @Override
    public void initData() {
        ratingbar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                ratingbar.setRating(rating);
                // Shows the rating with the suffix, e.g. 3.5 becomes "3.5分".
                tvFraction.setText(rating+"分");
                stars=rating;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();

    }

    @OnClick({R.id.back, R.id.tvSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tvSubmit:
                // The text is trimmed before it is measured, so "  abcd " counts as 4 characters
                // and is refused; 5 or more characters after trimming pass.
                content = etComment.getText().toString().trim();
                if (content == null||content.length()<5) {
                    T.showShort(context, "评论数最少5个字");
                }else {
                    // Disabling the button stops a second tap from queuing a duplicate submission
                    // before the screen closes.
                    tvSubmit.setEnabled(false);
                    ThreadPoolManager.getInstance().execute(new submitComment());
                    finish();
                }
                break;
        }
    }

    @Override
    public int getRootViewId() {
        return R.layout.ratingbar;
    }

    private class submitComment implements Runnable {

        @Override
        public void run() {
            // score goes in as a float, so Gson writes e.g. 4.0 as a number; type is the string
            // "1".
            map.put("userId",id);
            map.put("typeId",typeId);
            map.put("type","1");
            map.put("score",stars);
            map.put("content",content);
            Gson gson = new Gson();
            String json = gson.toJson(map);
            // This request goes through its own OkHttpUtil built with the runnable, and it uses
            // the token passed into the fragment rather than one read from preferences.
            OkHttpUtil.Builder()
                    .setCacheType(1)
                    .build(this).doAsync(
                    HttpInfo.Builder()
                            .setUrl("http://app.example:8888/api/comment/comment")
                            .setContentType("application/json")
                            .setRequestEncoding("UTF-8")
                            .setRequestType(1)
                            .addHead("X-AUTH-TOKEN",token)
                            .addHead("Content-type", "application/json")
                            .addParamJson(json)
                            .build(), new Callback() {
                        @Override
                        public void onSuccess(HttpInfo info) throws IOException {
                            ResponseBean retDetail = info.getRetDetail(ResponseBean.class);
                            T.showShort(context,retDetail.getMsg());
                        }

                        @Override
                        public void onFailure(HttpInfo info) throws IOException {
                            T.showShort(context, "评论提交失败");
                        }
                    }
            );
        }
    }

}
