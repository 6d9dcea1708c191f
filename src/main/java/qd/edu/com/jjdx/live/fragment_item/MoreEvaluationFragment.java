/*
 * Shows every comment for one course in a pull-to-refresh list, pages through the comment list
 * service, and lets the user like a comment or open a bottom reply menu. initUI creates the
 * commentBean list and hands the same list to CommentAdapter. onResume, pull-down refresh, pull-up
 * load more and a successful like each schedule a getCommentlist request on ThreadPoolManager. Its
 * callback clears commentBean when page is 1, appends the returned page, then uses the total count
 * to choose between enabling load more, showing tvFinsh, or showing the empty layout. The page
 * field is shared by all these paths, and each request reads the value it holds when run executes.
 */
package qd.edu.com.jjdx.live.fragment_item;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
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
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.Callback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import qd.edu.com.jjdx.Constatue;
import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.bean.CommentListBean;
import qd.edu.com.jjdx.bean.ResponseBean;
import qd.edu.com.jjdx.live.base.BaseFragment;
import qd.edu.com.jjdx.live.util.DateUtil;
import qd.edu.com.jjdx.thread.ThreadPoolManager;
import qd.edu.com.jjdx.utile.Preferences;

/*全部评论*/
public class MoreEvaluationFragment extends BaseFragment{
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rcComment)
    RecyclerView rcComment;
    @BindView(R.id.tvWriteDiscuss)
    TextView tvWriteDiscuss;
    @BindView(R.id.pullToRefreshs)
    SmartRefreshLayout pullToRefreshs;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;
    @BindView(R.id.tvFinsh)
    TextView tvFinsh;

    /**
     * Backing rows for the list, shared by reference with CommentAdapter; the response callback
     * clears or appends to it and then calls notifyDataSetChanged.
     */
    private List<CommentListBean.ObjBean> commentBean;
    private CommentAdapter commentAdapter;
    /**
     * The most recent page returned by the server; onLoadMore reads its size to decide which page
     * to ask for next.
     */
    private List<CommentListBean.ObjBean> obj;
    /**
     * Set both in newInstance and from the arguments in onCreateView; sent as userId in the list
     * request and passed on to the write and reply screens.
     */
    private String id;
    /**
     * Sent as the X-AUTH-TOKEN header of the list request; setLike reads its token from
     * Preferences instead.
     */
    private String token;
    Unbinder unbinder;
    /**
     * Screen size in pixels, captured in showReply to size the dialog and its buttons.
     */
    int width, height;
    /**
     * 1-based page index sent with each list request; refresh, onResume and a successful like all
     * reset it to 1.
     */
    private int page = 1;
    /**
     * Page size sent to the server; the paging checks in onLoadMore and the callback compare
     * against the literal 10, which matches this value.
     */
    private int size = 10;
    /**
     * Sent as typeId in the list request and handed to the submit-comment screen.
     */
    private String coures;

    @Override
    public int getRootViewId() {
        return R.layout.fragment_coures_comment;
    }
    /**
     * Stores the values in the argument bundle as well as the fields, so onCreateView can restore
     * them when the system recreates the fragment from its arguments.
     */
    public static MoreEvaluationFragment newInstance(String id, String token,String coures) {
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("token", token);
        args.putString("coures", coures);
        MoreEvaluationFragment fragment = new MoreEvaluationFragment();
        fragment.setArguments(args);
        fragment.id=id;
        fragment.token=token;
        fragment.coures=coures;
        return fragment;
    }


    /**
     * Creates the adapter over the empty commentBean list; a one-column vertical GridLayoutManager
     * lays the rows out as a plain list.
     */
    @Override
    public void initUI() {
        tvTitle.setText("课程评价");
        commentBean = new ArrayList<>();
        commentAdapter = new CommentAdapter(context, commentBean);
        rcComment.setAdapter(commentAdapter);
        rcComment.setLayoutManager(new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false));//设置单列
    }


    /**
     * Installs the classic header and footer and the pull-down and pull-up listeners; loading
     * itself is started from onResume.
     */
    @Override
    public void initData() {

        pullToRefreshs.setRefreshHeader(new ClassicsHeader(getContext()));
        pullToRefreshs.setRefreshFooter(new ClassicsFooter(getContext()));
        pullToRefreshs.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resets to the first page and empties the list at once, so old rows disappear
                // before the new response arrives.
                page=1;
                commentBean.clear();
                commentAdapter.notifyDataSetChanged();
                ThreadPoolManager.getInstance().execute(new getCommentlist());
                // finishRefresh(0) ends the header animation immediately; the request finishes
                // asynchronously and updates the list on its own.
                refreshlayout.finishRefresh(0);
            }
        });
        //上拉加载更多
        pullToRefreshs.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // A full previous page (10 or more rows) advances to the next page; a short page
                // sets page back to 1. For example, with page 2 and obj holding 10 rows, the next
                // request asks for page 3.
                if (obj != null && obj.size() >= 10) {
                    page++;
                } else {
                    page = 1;
                }
                ThreadPoolManager.getInstance().execute(new getCommentlist());
                // Ends the footer animation immediately rather than waiting for the response.
                refreshlayout.finishLoadMore(0);
            }
        });
    }



    /**
     * back closes this screen; tvWriteDiscuss opens the submit-comment screen with the same id,
     * token and course value.
     */
    @OnClick({R.id.back, R.id.tvWriteDiscuss})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tvWriteDiscuss:
                startFm(id, token,coures,Constatue.SUBMITCOMMENT_FRAGMENT);
                break;
        }
    }
    /**
     * Reads the arguments before binding so the fields hold the right values; the Unbinder is kept
     * for onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            id = getArguments().getString("id");
            token = getArguments().getString("token");
            coures = getArguments().getString("coures");
        }
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void onResume() {
        super.onResume();
        page = 1;
        ThreadPoolManager.getInstance().execute(new getCommentlist());
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
    /**
     * Builds a JSON body with userId, typeId, page, size and type "1", posts it with the token
     * header, and rebuilds the list from the response.
     */
    private class getCommentlist implements Runnable {

        @Override
        public void run() {
            Map<String, Object> requestbody = new HashMap<String, Object>();
            requestbody.put("userId", id);
            requestbody.put("typeId", coures);
            requestbody.put("page", page);
            requestbody.put("size", size);
            requestbody.put("type", "1");
            String requestbodyJson = new Gson().toJson(requestbody);
            HttpInfo info = HttpInfo.Builder()
                    .setUrl("http://server.example:8888/api/comment/list")
                    .setContentType("application/json") //设置 contentType
                    .setRequestEncoding("UTF-8")//设置请求编码
                    .setRequestType(1)//执行json请求数据
                    .addHead("X-AUTH-TOKEN", token)//添加头部信息
                    .addHead("Content-type", "application/json")//添加头部信息
                    .addParamJson(requestbodyJson)//添加 json 参数.
                    .build();
            OkHttpUtil.Builder().setCacheType(1).build(this)
                    .doAsync(info, new Callback() {
                        @Override
                        public void onSuccess(HttpInfo info) throws IOException {
                            // A response that arrives after onDestroyView finds pullToRefreshs
                            // null and returns without touching the views.
                            if (pullToRefreshs == null) {
                                return;
                            }
                            CommentListBean commentListBean = info.getRetDetail(CommentListBean.class);
                            // Kept in the field so the next onLoadMore can check whether this page
                            // was full.
                            obj = commentListBean.getObj();
                            // Page 1 replaces the list; any later page is appended to it.
                            if (page == 1) {
                                commentBean.clear();
                            }
                            if (obj.size() != 0) {
                                pullToRefreshs.setVisibility(View.VISIBLE);
                                llEmpty.setVisibility(View.GONE);
                                commentBean.addAll(obj);
                                if (commentBean.size() != 0) {
                                    if (commentBean.size() >= 10) {
                                        // Load more stays on only while the total is a nonzero
                                        // multiple of 10, meaning every page so far came back
                                        // full. For example, 20 rows keep it enabled and hide
                                        // tvFinsh, 23 rows disable it and show tvFinsh, and 7 rows
                                        // take the outer else with the same result.
                                        if (commentBean.size() % 10 == 0) {
                                            commentAdapter.notifyDataSetChanged();
                                            pullToRefreshs.setEnableLoadMore(true);
                                            tvFinsh.setVisibility(View.GONE);
                                        } else {
                                            commentAdapter.notifyDataSetChanged();
                                            pullToRefreshs.setEnableLoadMore(false);
                                            tvFinsh.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        commentAdapter.notifyDataSetChanged();
                                        pullToRefreshs.setEnableLoadMore(false);
                                        tvFinsh.setVisibility(View.VISIBLE);
                                    }
                                }
                            }else{
                                // An empty page after the first keeps the current rows, disables
                                // load more and shows tvFinsh; an empty first page hides the list
                                // and shows llEmpty.
                                if (obj.size()==0&&page>=2){
                                    pullToRefreshs.setEnableLoadMore(false);
                                    commentAdapter.notifyDataSetChanged();
                                    tvFinsh.setVisibility(View.VISIBLE);
                                }else if (obj.size()==0){
                                    pullToRefreshs.setVisibility(View.GONE);
                                    pullToRefreshs.setEnableLoadMore(false);
                                    llEmpty.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                        @Override
                        public void onFailure(HttpInfo info) throws IOException {

                        }
                    });
        }
    }

    /**
     * Reads the fragment's own commentBean list, so rows change only after the fragment calls
     * notifyDataSetChanged.
     */
    public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.MyViewHolder> {
        private List<CommentListBean.ObjBean> list;
        private Context context;

        public CommentAdapter(Context context, List<CommentListBean.ObjBean> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            //在这里用自定义的view装载item
            View view = View.inflate(context, R.layout.fragment_comment, null);
            MyViewHolder viewHolder = new MyViewHolder(view);
            return viewHolder;
        }

        /**
         * Fills one row with the avatar, name, like count, like state, time, text, score and
         * nested replies of the comment at this position.
         */
        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            CommentListBean.ObjBean objBean = list.get(position);
            CommentListBean.ObjBean.CommentBean comment = objBean.getComment();
            List<CommentListBean.ObjBean.ChildBean> child = objBean.getChild();
            boolean like = objBean.isLiked();
            Glide.with(context).load(comment.getHeadimgurl())
                    .fallback(R.drawable.defaultavatar)
                    .error(R.drawable.defaultavatar)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.ivHead);
            holder.tvName.setText(comment.getFromName() + "");
            holder.tvNum.setText(comment.getLikeNum() + "");
            // Both branches set the icon and the enabled state because holders are recycled, and a
            // row must not keep the state of the comment it showed before.
            if (like) {
                holder.ivLike.setImageResource(R.drawable.thumbson);
                holder.ivLike.setEnabled(false);//不可点击
            } else {
                holder.ivLike.setImageResource(R.drawable.thumbsup);
                holder.ivLike.setEnabled(true);
            }
            // Switches the icon and disables the button at once, then sends a like with type "1";
            // on success setLike reloads page 1, which brings the new count from the server.
            holder.ivLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.ivLike.setImageResource(R.drawable.thumbson);
                    holder.ivLike.setEnabled(false);//不可点击
                    ThreadPoolManager.getInstance().execute(new setLike("1", comment.getId()));//点赞

                }
            });
            // Converts createTime through DateUtil into display text; on ParseException tvTime
            // keeps whatever text it already had.
            try {

                Date date = DateUtil.longToDate(comment.getCreateTime(), "yyyy-MM-dd HH:mm:ss");
                holder.tvTime.setText(DateUtil.getTimeFormatText(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            holder.tvComment.setText(comment.getContent());
            holder.ratingbar.setRating(comment.getScore());
            // The score drives the star rating and is also shown as text with ".0分" appended.
            holder.tvFraction.setText(comment.getScore()+".0分");
            // Opens the bottom reply menu for this comment, passing its id and type id.
            holder.ivReply.setOnClickListener(new View.OnClickListener() {//回复
                @Override
                public void onClick(View v) {
                    showReply(comment.getId(), comment.getTypeId());
                }
            });
            // With no replies the container is hidden; otherwise removeAllViews runs first so a
            // recycled holder drops the replies of its earlier comment.
            if (child.size() == 0) {
                holder.rlItem.setVisibility(View.GONE);
            } else {
                holder.rlItem.setVisibility(View.VISIBLE);
                holder.rlItem.removeAllViews();
                for (int i = 0; i < child.size(); i++) {
                    TextView textView = new TextView(context);
                    String fromName = child.get(i).getFromName();
                    String toName = child.get(i).getToName();
                    String content = child.get(i).getContent();
                    // Each reply reads "from  回复  to : content". The first span colours fromName;
                    // the second starts at fromName.length() + 6, skipping the two spaces, two
                    // characters and two spaces between the names. For example, fromName "Ann"
                    // colours 0 to 3, and toName is coloured from 9 to 9 plus its length.
                    SpannableStringBuilder style = new SpannableStringBuilder(fromName + "  回复  " + toName + " : " + content);
                    style.setSpan(new ForegroundColorSpan(Color.parseColor("#0066CC")), 0, fromName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置指定位置文字的颜色
                    style.setSpan(new ForegroundColorSpan(Color.parseColor("#0066CC")), fromName.length() + 6, fromName.length() + 6 + toName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置指定位置文字的颜色
                    textView.setText(style);
                    textView.setTextSize(12);
                    holder.rlItem.addView(textView, i);
                }
            }
        }

        @Override
        public int getItemCount() {
            // A null list gives zero rows.
            return list == null ? 0 : list.size();
        }


        /**
         * Looks up each row's views once when the holder is created, so binding does not search
         * the layout again.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            private TextView tvName;
            private TextView tvTime;
            private TextView tvComment;
            private TextView tvNum;
            private RelativeLayout ivReply;
            private ImageView ivLike;
            private ImageView ivHead;
            private TextView tvFraction;
            private RatingBar ratingbar;
            private LinearLayout rlItem;
            private View view;

            public MyViewHolder(View itemView) {
                super(itemView);
                view = itemView;
                tvName = (TextView) itemView.findViewById(R.id.tvName);
                tvTime = (TextView) itemView.findViewById(R.id.tvTime);
                tvComment = (TextView) itemView.findViewById(R.id.tvComment);
                tvNum = (TextView) itemView.findViewById(R.id.tvNum);
                ivReply = (RelativeLayout) itemView.findViewById(R.id.ivReply);
                ivLike = (ImageView) itemView.findViewById(R.id.ivLike);
                ivHead = (ImageView) itemView.findViewById(R.id.ivHead);
                tvFraction= (TextView) itemView.findViewById(R.id.tvFraction);
                ratingbar = (RatingBar) itemView.findViewById(R.id.ratingbar);
                rlItem = (LinearLayout) itemView.findViewById(R.id.rlItem);
            }
        }
    }
    /**
     * Sends a like or unlike action of the given type for one comment, then triggers a reload of
     * the list.
     */
    private class setLike implements Runnable {

        private String type;
        private String commentId;

        public setLike(String type, String commentId) {
            this.type = type;
            this.commentId = commentId;
        }

        @Override
        public void run() {

            Map<String, Object> requestbody = new HashMap<String, Object>();
            // userId and the token header come from the stored "userID" and "token" preferences,
            // not from the fragment's id and token fields.
            requestbody.put("userId",Preferences.get(getContext(),"userID",""));
            requestbody.put("commentId",commentId);
            requestbody.put("type",type);
            String requestbodyJson = new Gson().toJson(requestbody);
            HttpInfo info = HttpInfo.Builder()
                    .setUrl("http://server.example:8888/api/comment/like")
                    .setContentType("application/json") //设置 contentType
                    .setRequestEncoding("UTF-8")//设置请求编码
                    .setRequestType(1)//执行json请求数据
                    .addHead("X-AUTH-TOKEN", Preferences.get(getActivity(),"token",""))//添加头部信息
                    .addHead("Content-type", "application/json")//添加头部信息
                    .addParamJson(requestbodyJson)//添加 json 参数.
                    .build();
            OkHttpUtil.Builder().setCacheType(1).build(this)
                    .doAsync(info, new Callback() {
                        @Override
                        public void onSuccess(HttpInfo info) throws IOException {
                            ResponseBean responseBean = info.getRetDetail(ResponseBean.class);
                            // Any successful reply resets page to 1 and reloads, so the callback
                            // clears the list and shows the server's like states and counts.
                            page = 1;
                        	ThreadPoolManager.getInstance().execute(new getCommentlist());
                        }

                        @Override
                        public void onFailure(HttpInfo info) throws IOException {

                        }
                    });
        }
    }
    // 评论
    public void showReply(final String commentId, final String typeId) {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        height = dm.heightPixels;
        final Dialog dialog = new Dialog(getActivity(), R.style.MyDialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_reply, null);
        // 设置布局
        dialog.setContentView(view);

        Button btn_dialog_reply = (Button) view.findViewById(R.id.btn_dialog_reply);
        Button btn_dialog_report = (Button) view.findViewById(R.id.btn_dialog_report);
        Button btn_dialog_cance = (Button) view.findViewById(R.id.btn_dialog_cance);

        // 获得Window对象
        Window window = dialog.getWindow();
        // 设置Diaog位置
        WindowManager.LayoutParams lp = window.getAttributes();
        // 设置对话框置底部
        window.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        // 设置x，y初始值
        lp.x = 0;
        lp.y = 0;
        lp.width = width;
        // Divides before multiplying, so the dialog is exactly three button heights tall. For
        // example, a height of 1925 gives buttons 192 pixels tall and a dialog 576 pixels tall.
        lp.height = (height / 10) * 3;
        // 设置Window属性
        window.setAttributes(lp);
        // Each button is set to full screen width and a tenth of the screen height, matching the
        // dialog size set above.
        LinearLayout.LayoutParams rlButtonParams = (LinearLayout.LayoutParams) btn_dialog_reply.getLayoutParams();
        rlButtonParams.height = height / 10;
        rlButtonParams.width = width;
        btn_dialog_reply.setLayoutParams(rlButtonParams);
        LinearLayout.LayoutParams reportParams = (LinearLayout.LayoutParams) btn_dialog_report.getLayoutParams();
        reportParams.height = height / 10;
        reportParams.width = width;
        btn_dialog_report.setLayoutParams(reportParams);
        LinearLayout.LayoutParams cancelParams = (LinearLayout.LayoutParams) btn_dialog_cance.getLayoutParams();
        cancelParams.height = height / 10;
        cancelParams.width = width;
        btn_dialog_cance.setLayoutParams(cancelParams);
        //回复
        btn_dialog_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the publish screen for a reply to commentId, under the same user, token
                // and typeId, then closes the dialog.
                startPublish(id,token,typeId, commentId, Constatue.PUBLISHCOMMENT_FRAGMENT);
                dialog.dismiss();
            }
        });
        //举报
        btn_dialog_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Report only closes the dialog and sends nothing.
                dialog.dismiss();
            }
        });
        //取消
        btn_dialog_cance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }


 }
