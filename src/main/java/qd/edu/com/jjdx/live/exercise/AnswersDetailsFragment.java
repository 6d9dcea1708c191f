/*
 * Shows one practice answer with its comment thread, and lets the signed-in user like or collect
 * the answer, like comments, reply to comments and share. On setup the fragment reads the user id
 * and answer id, loads the token from preferences, and runs two background jobs. One is a user
 * lookup that, when the user exists, fetches the answer details; the other fetches the comment
 * list and rebuilds the list adapter. Each like or collect request re-fetches the affected data on
 * success, so the screen shows the server's state. All requests carry the token in an X-AUTH-TOKEN
 * header, and the response handlers return early once the bound views have been cleared.
 */
package qd.edu.com.jjdx.live.exercise;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.Callback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import qd.edu.com.jjdx.Constatue;
import qd.edu.com.jjdx.JJAppLinkedME;
import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.bean.AnswersDetailsBean;
import qd.edu.com.jjdx.bean.CommentListBean;
import qd.edu.com.jjdx.bean.ResponseBean;
import qd.edu.com.jjdx.bean.User;
import qd.edu.com.jjdx.live.activity.LoginActivity;
import qd.edu.com.jjdx.live.base.BaseFragment;
import qd.edu.com.jjdx.live.util.DateUtil;
import qd.edu.com.jjdx.thread.ThreadPoolManager;
import qd.edu.com.jjdx.utile.Lg;
import qd.edu.com.jjdx.utile.Preferences;

/**
 * Fields marked with BindView are filled by ButterKnife in onCreateView and nulled again by unbind
 * in onDestroyView, which is why network callbacks check one of them for null before touching the
 * views.
 */
public class AnswersDetailsFragment extends BaseFragment {
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tTitle)
    TextView tTitle;
    @BindView(R.id.ivHead)
    CircleImageView ivHead;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvSubtitle)
    TextView tvSubtitle;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvLikeSum)
    TextView tvLikeSum;
    @BindView(R.id.tvCommentSum)
    TextView tvCommentSum;
    @BindView(R.id.tvCourseName)
    TextView tvCourseName;
    @BindView(R.id.isVIP)
    TextView isVIP;
    @BindView(R.id.ivLike)
    ImageView ivLike;
    @BindView(R.id.ivCollection)
    ImageView ivCollection;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    /**
     * Kept from onCreateView so onDestroyView can release the bindings.
     */
    Unbinder unbinder;
    @BindView(R.id.ivAvatars)
    CircleImageView ivAvatars;
    @BindView(R.id.ivComment)
    ImageView ivComment;
    @BindView(R.id.rcReplay)
    RecyclerView rcReplay;
    @BindView(R.id.pull_to_refresh)
    PullToRefreshLayout pullToRefresh;

    /**
     * id is the user id sent as userId in every request, answerId selects the answer and is the
     * typeId of its comments, and token is read from preferences in initUI.
     */
    private String id, token, answerId;
    /**
     * Page size for the comment list, sent as the string "10"; only page "1" is ever requested.
     */
    private int size = 10;

    /**
     * Last answer details received; null until the first details response arrives, so the like,
     * collect and share clicks ignore taps before then.
     */
    private AnswersDetailsBean.ObjBean.AnswerBeanX answer;
    /**
     * Replaced by a new instance on every successful comment fetch rather than updated in place.
     */
    private CommentAdapter commentAdapter;
    @BindView(R.id.Looker)
    TextView Looker;

    /**
     * Stores the ids both in the arguments bundle and directly in the fields; initUI reads the
     * bundle copy, so the ids survive the system recreating the fragment, when the fields would
     * start out null.
     */
    public static AnswersDetailsFragment newInstance(String id, String answerId) {
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("answerId", answerId);
        AnswersDetailsFragment fragment = new AnswersDetailsFragment();
        fragment.setArguments(args);
        fragment.id = id;
        fragment.answerId = answerId;
        return fragment;
    }

    @Override
    public void initUI() {
        if (getArguments() != null) {
            id = getArguments().getString("id");
            answerId = getArguments().getString("answerId");
        }
        // Turning off nested scrolling lets the enclosing scrolling container move the comment
        // list along with the header instead of the list scrolling on its own.
        rcReplay.setNestedScrollingEnabled(false);
        tvTitle.setText("练习");
        //获取token
        token = Preferences.get(context, "token", "");
        // Both jobs run on the shared pool; the user lookup chains into onAnswers only after
        // confirming the user, so the answer details are not requested from here directly.
        ThreadPoolManager.getInstance().execute(new UserInfo());
        ThreadPoolManager.getInstance().execute(new getAnswersComment());
    }

    @Override
    public void initData() {
        // Both pull-down refresh and pull-up load-more just end the indicator on the next
        // message-loop pass, so these gestures trigger no reload.
        pullToRefresh.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullToRefresh.finishRefresh();
                    }
                }, 0);
            }

            @Override
            public void loadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullToRefresh.finishLoadMore();
                    }
                }, 0);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout whose id comes from getRootViewId; binding must
        // happen here before any bound field is used.
        View onCreateView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, onCreateView);
        return onCreateView;
    }

    // 获取练习详情
    private void onAnswers() {
        // Gson writes page as a JSON string and size as a JSON number, since one is a String and
        // the other an Integer.
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("userId", id);
        paramsMap.put("answerId", answerId);
        paramsMap.put("page", "1");
        paramsMap.put("size", 10);
        Gson gson = new Gson();
        String postJson = gson.toJson(paramsMap);
        // Posts the JSON body asynchronously, tying the request to this fragment; the callback
        // below fills the header area from the result.
        OkHttpUtil.Builder()
                .build(this)
                .doAsync(HttpInfo.Builder()
                        .setUrl("http://app.example:8888/api/practice/answersDetails")
                        .setContentType("application/json")
                        .setRequestEncoding("UTF-8")
                        .setRequestType(1)
                        .addHead("X-AUTH-TOKEN", token)
                        .addHead("Content-type", "application/json")
                        .addParamJson(postJson)
                        .build(), new Callback() {

                    @Override
                    public void onSuccess(HttpInfo info) throws IOException {
                        // ivHead is null once the views are unbound, so a response arriving after
                        // onDestroyView is dropped instead of touching cleared fields.
                        if (ivHead == null) return;
                        AnswersDetailsBean responseBean = info.getRetDetail(AnswersDetailsBean.class);
                        // Saved in the field so the click handlers can read the current liked and
                        // collected flags to pick the toggle direction.
                        answer = responseBean.getObj().getAnswer();

                        Glide.with(context).load(answer.getAnswer().getPortrait()).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.defaultavatar).into(ivHead);
                        tTitle.setText(answer.getAnswer().getTitle());
                        tvSubtitle.setText(answer.getAnswer().getContent());
                        tvName.setText(answer.getAnswer().getAnswerName());
                        // A member value of 0 selects the non-member label; any other value
                        // selects the member label.
                        if (answer.getAnswer().getMember() == 0) {
                            isVIP.setText("尚未加人示例大学");
                        } else {
                            isVIP.setText("示例大学会员");
                        }
                        // A zero count shows an empty label instead of 0; the comment count below
                        // follows the same rule.
                        if (answer.getAnswer().getLikeNum() == 0) {
                            tvLikeSum.setText("");
                        } else {
                            tvLikeSum.setText(answer.getAnswer().getLikeNum() + "");
                        }
                        // The icons here come from the server's flags, so after a like or collect
                        // the refreshed details set them again.
                        if (answer.isCollected()) {
                            ivCollection.setImageResource(R.drawable.collection_select);
                        } else {
                            ivCollection.setImageResource(R.drawable.collection);
                        }
                        if (answer.isLiked()) {
                            ivLike.setImageResource(R.drawable.thumbson);
                        } else {
                            ivLike.setImageResource(R.drawable.thumbsup);
                        }
                        if (answer.getAnswer().getCommentCount() == 0) {
                            tvCommentSum.setText("");
                        } else {
                            tvCommentSum.setText(answer.getAnswer().getCommentCount() + "");
                        }
                        // tvCourseName here holds the answer's creation date formatted with the
                        // yyyy-MM-dd pattern, dropping the time of day.
                        tvCourseName.setText(DateUtil.getDateToString(answer.getAnswer().getCreateTime(), "yyyy-MM-dd"));
                        // Appends a fixed suffix to the view count, so 42 becomes "42" followed by
                        // that suffix.
                        Looker.setText(answer.getAnswer().getWatchCount() + "人看过");
                    }

                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        // getActivity is null once the fragment is detached, and the toast needs
                        // it, so failures after detaching show nothing.
                        if (getActivity() != null) {
                            Lg.T.showShort(getActivity(), info.getRetDetail());
                        }
                    }
                });

    }

    /**
     * Runs each time the fragment returns to the foreground, for example after the
     * comment-publishing screen started from here closes, so new comments and updated counts
     * appear without a manual refresh.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Comments reload on the pool while the details request is sent directly; both are
        // asynchronous, so their responses may arrive in either order.
        ThreadPoolManager.getInstance().execute(new getAnswersComment());
        onAnswers();
    }

    //给答案点赞
    private class setAnsewerLike implements Runnable {
        private String type, id;

        /**
         * type is "1" to like and "0" to unlike, as chosen in onClick; id here is the answer id
         * and shadows the fragment's user id field.
         */
        public setAnsewerLike(String type, String id) {
            this.type = type;
            this.id = id;
        }

        @Override
        public void run() {

            Map<String, Object> paramsMap = new HashMap<String, Object>();
            // The outer-class qualifier is needed because the inner id field holds the answer id,
            // not the user id.
            paramsMap.put("userId", AnswersDetailsFragment.this.id);
            paramsMap.put("answerId", id);
            paramsMap.put("type", type);
            Gson gson = new Gson();
            String postJson = gson.toJson(paramsMap);
            OkHttpUtil.Builder()
                    .build(this)
                    .doAsync(HttpInfo.Builder()
                            .setUrl("http://app.example:8888/api/practice/like")
                            .setContentType("application/json")
                            .setRequestEncoding("UTF-8")
                            .setRequestType(1)
                            .addHead("X-AUTH-TOKEN", token)
                            .addHead("Content-type", "application/json")
                            .addParamJson(postJson)
                            .build(), new com.okhttplib.callback.Callback() {

                        @Override
                        public void onSuccess(HttpInfo info) throws IOException {
                            ResponseBean bean = info.getRetDetail(ResponseBean.class);
                            // Re-fetching the details updates the like icon and count from the
                            // server's state instead of changing them locally.
                            onAnswers();
                        }

                        @Override
                        public void onFailure(HttpInfo info) throws IOException {

                        }
                    });

        }
    }

    //获取练习详情 评论
    private class getAnswersComment implements Runnable {
        /**
         * Requests page 1 of the comments whose typeId is the answer id; type "2" is the same
         * value passed when publishing a comment on this answer.
         */
        @Override
        public void run() {

            Map<String, Object> paramsMap = new HashMap<String, Object>();
            paramsMap.put("userId", id);
            paramsMap.put("typeId", answerId);
            paramsMap.put("page", "1");
            // size goes out as a string here, while the details request sends it as a number.
            paramsMap.put("size", size + "");
            paramsMap.put("type", "2");
            Gson gson = new Gson();
            String postJson = gson.toJson(paramsMap);
            OkHttpUtil.Builder()
                    .build(this)
                    .doAsync(HttpInfo.Builder()
                            .setUrl("http://app.example:8888/api/comment/list")
                            .setContentType("application/json")
                            .setRequestEncoding("UTF-8")
                            .setRequestType(1)
                            .addHead("X-AUTH-TOKEN", token)
                            .addHead("Content-type", "application/json")
                            .addParamJson(postJson)
                            .build(), new com.okhttplib.callback.Callback() {

                        @Override
                        public void onSuccess(HttpInfo info) throws IOException {
                            // A response arriving after the views are unbound is dropped.
                            if (rcReplay == null) return;
                            CommentListBean commentListBean = info.getRetDetail(CommentListBean.class);
                            List<CommentListBean.ObjBean> list = commentListBean.getObj();
                            // A new adapter for each response means every item holder is rebuilt
                            // whenever the comments reload.
                            commentAdapter = new CommentAdapter(context, list);
                            rcReplay.setAdapter(commentAdapter);
                            // A single-column vertical grid lays the items out like a plain
                            // vertical list.
                            rcReplay.setLayoutManager(new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false));

                        }

                        @Override
                        public void onFailure(HttpInfo info) throws IOException {

                        }
                    });
        }
    }

    /**
     * Looks up the current user by id; its result decides whether the answer details are fetched
     * and sets ivAvatars to the user's portrait.
     */
    private class UserInfo implements Runnable {
        @Override
        public void run() {
            // Builds the request against the activity rather than the fragment, and puts the user
            // id in the path instead of a JSON body.
            OkHttpUtil.Builder()
                    .build(getActivity())
                    .doGetAsync(HttpInfo.Builder()
                            .setUrl("http://app.example:8888/api/user/" + id)
                            .setRequestType(2)
                            .addHead("X-AUTH-TOKEN", token)
                            .build(), new Callback() {
                        @Override
                        public void onSuccess(HttpInfo info) throws IOException {
                            if (ivAvatars == null) return;
                            User auth = info.getRetDetail(User.class);
                            // One specific server message marks a missing user: the fragment
                            // closes and the login screen opens. Any other message counts as
                            // success and proceeds.
                            if (auth.getMsg().equals("用户不存在")) {
                                finish();
                                Lg.T.showShort(getActivity(), auth.getMsg());
                                Preferences.put(getActivity(), "isLogin", true);
                                startActivity(new Intent(getActivity(), LoginActivity.class));
                            } else {
                                Glide.with(context).load(auth.getObj().getPortrait()).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.defaultavatar).into(ivAvatars);
                                // Only reached for an existing user, so the details request from
                                // initUI waits on this lookup.
                                onAnswers();
                            }
                        }
                        @Override
                        public void onFailure(HttpInfo info) throws IOException {
                        }
                    });
        }
    }

    /**
     * Likes one comment; its only caller passes type "1", since the like icon is disabled once a
     * comment is liked.
     */
    private class setLike implements Runnable {
        private String type, commentId;

        public setLike(String type, String commentId) {
            this.type = type;
            this.commentId = commentId;
        }

        @Override
        public void run() {

            Map<String, Object> paramsMap = new HashMap<String, Object>();
            paramsMap.put("userId", id);
            paramsMap.put("commentId", commentId);
            paramsMap.put("type", type);
            Gson gson = new Gson();
            String postJson = gson.toJson(paramsMap);
            OkHttpUtil.Builder()
                    .setCacheType(1)
                    .build(this)
                    .doAsync(HttpInfo.Builder()
                            .setUrl("http://app.example:8888/api/comment/like")
                            .setContentType("application/json")
                            .setRequestEncoding("UTF-8")
                            .setRequestType(1)
                            .addHead("X-AUTH-TOKEN", token)
                            .addHead("Content-type", "application/json")
                            .addParamJson(postJson)
                            .build(), new com.okhttplib.callback.Callback() {

                        @Override
                        public void onSuccess(HttpInfo info) throws IOException {
                            ResponseBean bean = info.getRetDetail(ResponseBean.class);
                            // Reloading the whole comment list is how the new like count and the
                            // disabled icon reach the screen.
                            ThreadPoolManager.getInstance().execute(new getAnswersComment());
                        }

                        @Override
                        public void onFailure(HttpInfo info) throws IOException {

                        }
                    });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings, nulling the view fields that pending callbacks check.
        unbinder.unbind();
    }

    /**
     * Collects ("1") or un-collects ("0") the current answer for the user.
     */
    private class myCollect implements Runnable {
        private String type;

        public myCollect(String type) {
            this.type = type;
        }

        @Override
        public void run() {

            Map<String, Object> paramsMap = new HashMap<String, Object>();
            paramsMap.put("userId", id);
            paramsMap.put("answerId", answerId);
            paramsMap.put("type", type);
            Gson gson = new Gson();
            String postJson = gson.toJson(paramsMap);
            OkHttpUtil.Builder()
                    .build(this)
                    .doAsync(HttpInfo.Builder()
                            .setUrl("http://app.example:8888/api/practice/collect")
                            .setContentType("application/json")
                            .setRequestEncoding("UTF-8")
                            .setRequestType(1)
                            .addHead("X-AUTH-TOKEN", token)
                            .addHead("Content-type", "application/json")
                            .addParamJson(postJson)
                            .build(), new com.okhttplib.callback.Callback() {

                        @Override
                        public void onSuccess(HttpInfo info) throws IOException {
                            ResponseBean bean = info.getRetDetail(ResponseBean.class);
                            // Returns before both the details refresh and the icon update when the
                            // views are gone.
                            if (ivCollection == null) return;
                            onAnswers();
                            // The icon follows the request just sent, so it changes right away;
                            // the refreshed details later set it again from the server's flag.
                            if (type.equals("1")) {
                                ivCollection.setImageResource(R.drawable.collection_select);
                            } else {
                                ivCollection.setImageResource(R.drawable.collection);
                            }
                        }

                        @Override
                        public void onFailure(HttpInfo info) throws IOException {

                        }
                    });

        }
    }

    //点击回复
    public void showReply(String commentId, String typeId) {
        // Dialog and button sizes come from the real screen size in pixels.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        //创建对话框
        final Dialog dialog = new Dialog(getActivity(), R.style.MyDialog);
        //设置自定义布局
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_reply, null);
        //设置对话框显示的界面
        dialog.setContentView(view);
        Button btnReply = (Button) view.findViewById(R.id.btn_dialog_reply);
        Button btnreport = (Button) view.findViewById(R.id.btn_dialog_report);
        Button btnCance = (Button) view.findViewById(R.id.btn_dialog_cance);
        LinearLayout comment = view.findViewById(R.id.ll_dialog_comment);
        //获取对话框窗口
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        //设置对话框窗口位置
        window.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        //设置对话框窗口的宽度和高度
        layoutParams.x = 0;
        layoutParams.y = 0;
        layoutParams.width = screenWidth;
        // Divides before multiplying, so the height is a whole number of tenths: for 1920 px it is
        // 192 * 3 = 576, which the three buttons below fill at 192 each.
        layoutParams.height = screenHeight / 10 * 3;
        window.setAttributes(layoutParams);
        //设置按钮
        // 设置‘回复’按钮的宽高
        LinearLayout.LayoutParams btnParams = (LinearLayout.LayoutParams) btnReply.getLayoutParams();
        // Each of the three buttons is full width and one tenth of the screen height, together
        // filling the dialog's three tenths.
        btnParams.height = screenHeight / 10;
        btnParams.width = screenWidth;
        btnReply.setLayoutParams(btnParams);
        // 设置‘举报’按钮的宽高
        LinearLayout.LayoutParams reportParams = (LinearLayout.LayoutParams) btnreport.getLayoutParams();
        reportParams.height = screenHeight / 10;
        reportParams.width = screenWidth;
        btnreport.setLayoutParams(reportParams);
        // 设置‘取消’按钮的宽高
        LinearLayout.LayoutParams cancelParams = (LinearLayout.LayoutParams) btnCance.getLayoutParams();
        cancelParams.height = screenHeight / 10;
        cancelParams.width = screenWidth;
        btnCance.setLayoutParams(cancelParams);

        //对各个控件监听事件响应
        btnReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // type 2: a reply under a comment on a practice answer
                startActivity(getFragmentIntent(Constatue.PUBLISHCOMMENT_FRAGMENT).putExtra("userID", id).putExtra("Token", token)
                        .putExtra("typeId", typeId).putExtra("commentId", commentId).putExtra("type", 2));//发表评论
                dialog.dismiss();
            }
        });
        btnreport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnCance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    @Override

    public int getRootViewId() {
        return R.layout.fragment_answersdetails;
    }

    /**
     * One handler serves the bound click targets; the like, collect and share cases do nothing
     * until the first details response has set answer.
     */
    @OnClick({R.id.back, R.id.etContent, R.id.ivLike, R.id.ivShare, R.id.ivComment, R.id.ivCollection})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // Opens the publish screen for a top-level comment on this answer, with type "2" as in
            // the comment fetch.
            case R.id.etContent:
                startPublish(id, token, answerId, "2", Constatue.ANSWERSCOMMENT_FRAGMENT);//发表评论
                break;
            case R.id.ivCollection:
                if (answer == null) break;
                // Sends the opposite of the current state: a collected answer sends "0", otherwise
                // "1".
                ThreadPoolManager.getInstance().execute(new myCollect(answer.isCollected() ? "0" : "1"));
                break;
            case R.id.ivLike:
                if (answer == null) break;
                // Same toggle as collect, using the liked flag: a liked answer sends "0",
                // otherwise "1".
                ThreadPoolManager.getInstance().execute(new setAnsewerLike(answer.isLiked() ? "0" : "1", answerId));
                break;
            case R.id.ivShare:
                if (answer == null) break;
                // Shares the answer's title and content with the app logo as the preview image.
                share(answer.getAnswer().getTitle(), R.drawable.logo, answer.getAnswer().getContent());
                break;
            case R.id.ivComment:
                break;
        }
    }

    /**
     * Shows each comment with its author, like count, relative time and text, with its replies
     * listed below it.
     */
    public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.MyViewHolder> {
        private Context context;
        private List<CommentListBean.ObjBean> list;

        public CommentAdapter(Context context, List<CommentListBean.ObjBean> imgsList) {
            this.context = context;
            this.list = imgsList;
        }

        //创建新View，被LayoutManager所调用
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Inflating with a null parent means the item root's layout params from the XML are
            // not applied.
            View view = View.inflate(context, R.layout.fragment_answers_comment, null);
            return new MyViewHolder(view);
        }

        //将数据与界面进行绑定的操作
        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // Each item holds the comment itself, its reply children and whether the user has
            // liked it.
            final CommentListBean.ObjBean info = list.get(position);
            final CommentListBean.ObjBean.CommentBean comment = info.getComment();
            List<CommentListBean.ObjBean.ChildBean> child = info.getChild();
            boolean isLiked = info.isLiked();

            Glide.with(context).load(comment.getHeadimgurl()).fallback(R.drawable.defaultavatar).error(R.drawable.defaultavatar).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.ivHead);
            holder.tvName.setText(comment.getFromName() + "");
            holder.tvNum.setText(comment.getLikeNum() + "");//点赞数

            // A liked comment shows the filled icon and is disabled, so it cannot be liked twice;
            // the else branch re-enables it because a recycled holder may still be disabled from
            // another comment.
            if (isLiked) {
                holder.ivLike.setImageResource(R.drawable.thumbson);
                holder.ivLike.setEnabled(false);
            } else {
                holder.ivLike.setImageResource(R.drawable.thumbsup);
                holder.ivLike.setEnabled(true);
            }
            holder.ivLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Fills the icon before the request is sent; the list reload on success then
                    // supplies the real state and count.
                    holder.ivLike.setImageResource(R.drawable.thumbson);
                    ThreadPoolManager.getInstance().execute(new setLike("1", comment.getId()));
                }
            });
            //时间
            try {
                // Converts the timestamp to a Date and then to relative text; if parsing throws,
                // the time label is left unchanged.
                Date st = DateUtil.longToDate(comment.getCreateTime(), "yyyy-MM-dd HH:mm:ss");
                String timeText = DateUtil.getTimeFormatText(st);
                holder.tvTime.setText(timeText);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            holder.tvComment.setText(comment.getContent());//评论内容
            // Opens the reply dialog for this comment, passing its own id and typeId.
            holder.ivReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showReply(comment.getId(), comment.getTypeId());
                }
            });
            // Comments without replies hide the reply container entirely.
            if (child.size() == 0) {
                holder.rlItem.setVisibility(View.GONE);
            } else {
                holder.rlItem.setVisibility(View.VISIBLE);
                // Holders are reused, so earlier reply rows are cleared before this comment's
                // replies are added.
                holder.rlItem.removeAllViews();
                for (int i = 0; i < child.size(); i++) {

                    TextView textView = new TextView(context);
                    String fName = child.get(i).getFromName();
                    String tName = child.get(i).getToName();
                    String tComment = child.get(i).getContent();
                    // Each reply row reads: sender, the reply separator, receiver, a colon, then
                    // the reply text.
                    SpannableStringBuilder builder = new SpannableStringBuilder(fName + "  回复  " + tName + " : " + tComment);

                    //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#0066CC"));
                    ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#0066CC"));
                    builder.setSpan(foregroundColorSpan, 0, fName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The separator between the names is six characters (two spaces, two
                    // characters, two spaces), so the receiver starts at fName.length() + 6: with
                    // a sender of "ab" and a receiver of "xyz", the colored spans cover 0 to 2 and
                    // 8 to 11.
                    builder.setSpan(foregroundColorSpan2, fName.length() + 6, fName.length() + 6 + tName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textView.setText(builder);
                    //设置字体大小
                    textView.setTextSize(12);
                    // Inserting at index i keeps the replies in list order.
                    holder.rlItem.addView(textView, i);
                }
            }

        }

        //获取数据的数量
        @Override
        public int getItemCount() {
            // A null list counts as empty, so no rows are drawn.
            return list == null ? 0 : list.size();
        }

        //bind item布局控件
        class MyViewHolder extends RecyclerView.ViewHolder {
            private TextView tvName, tvTime, tvComment, tvNum;
            private RelativeLayout ivReply;
            private ImageView ivLike, ivHead;
            private TextView tvTilte;
            private View view;
            private LinearLayout rlItem;

            /**
             * Looks up the item's views once, so binding does not search the view tree again.
             */
            public MyViewHolder(View view) {
                super(view);
                this.view = view;
                tvName = view.findViewById(R.id.tvName);
                tvTime = view.findViewById(R.id.tvTime);
                tvComment = view.findViewById(R.id.tvComment);
                tvNum = view.findViewById(R.id.tvNum);
                ivReply = view.findViewById(R.id.ivReply);
                ivLike = view.findViewById(R.id.ivLike);
                ivHead = view.findViewById(R.id.ivHead);
                tvTilte = view.findViewById(R.id.tvTilte);
                rlItem = view.findViewById(R.id.rlItem);
            }
        }
    }

    /**
     * Hands the answer id and a fixed channel key to the app's share helper, with the drawable
     * decoded into a bitmap for the preview.
     */
    public void share(String title, int drawable, String content) {
        JJAppLinkedME.Instance().shareLinkedME(answerId,"jj_exercise",getActivity(),
        title, content, BitmapFactory.decodeResource(getActivity().getResources(), drawable));
    }
}
