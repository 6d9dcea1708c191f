/*
 * Shows a course's HTML introduction and a preview of at most one comment, with text links that
 * open a comment-writing target or the full comment list. setmCourseInfo must be called before
 * initData runs, since initData reads the course info without a check; setmCommentBean is
 * optional, and a null bean is treated as no comments. initUI reads the course value from the
 * arguments and the user id and token from preferences, and onClick passes these to startFm.
 */
package qd.edu.com.jjdx.live.video;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

import qd.edu.com.jjdx.Constatue;
import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.bean.CommentListBean;
import qd.edu.com.jjdx.bean.LiveCouresInfoBean;
import qd.edu.com.jjdx.bean.User;
import qd.edu.com.jjdx.live.base.BaseFragment;
import qd.edu.com.jjdx.utile.Preferences;

public class mVideoInfoFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.web_base)
    WebView webBase;
    @BindView(R.id.tvNoWriteDiscuss)
    TextView tvNoWriteDiscuss;
    @BindView(R.id.ll_no_Discuss)
    LinearLayout llNoDiscuss;
    @BindView(R.id.rcDiscuss)
    RecyclerView rcDiscuss;
    @BindView(R.id.tvWriteDiscuss)
    TextView tvWriteDiscuss;
    @BindView(R.id.tvAllDiscuss)
    TextView tvAllDiscuss;
    @BindView(R.id.ll_Discuss)
    LinearLayout llDiscuss;
    /**
     * Public, and initData reads it without a null check, so it must be set before initData runs.
     */
    public LiveCouresInfoBean.ObjBean mCourseInfo;
    private LiveCouresInfoBean.ObjBean.CourseBean courseBean;
    private CommentAdapter commentAdapter;
    private String coures;
    private String id;
    private User user;
    private String token;
    private int size = 10;
    private String title;
    /**
     * May stay null; initData then shows the no-comments panel.
     */
    private CommentListBean mCommentBean;

    public LiveCouresInfoBean.ObjBean getmCourseInfo() {
        return mCourseInfo;
    }

    public void setmCourseInfo(LiveCouresInfoBean.ObjBean mCourseInfo) {
        this.mCourseInfo = mCourseInfo;
    }
    public CommentListBean getmCommentBean() {
        return mCommentBean;
    }

    public void setmCommentBean(CommentListBean mCommentBean) {
        this.mCommentBean = mCommentBean;

    }

    /**
     * The course value goes into both the arguments and the field. initUI reads it again from the
     * arguments, so a fragment rebuilt from its arguments still has it.
     */
    public static mVideoInfoFragment newInstance(String coures) {
        Bundle args = new Bundle();
        args.putString("coures", coures);
        mVideoInfoFragment fragment = new mVideoInfoFragment();
        fragment.setArguments(args);
        fragment.coures = coures;
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.item_fragment_videoinfo;
    }

    @Override
    public void initUI() {
        if (getArguments() != null) {
            coures = getArguments().getString("coures");
        }
        title = Preferences.get(getActivity(),"title","");
        id = Preferences.get(getContext(),"userID","");
        token = Preferences.get(getActivity(), "token", "");
    }

    @Override
    public void initData() {
        // The introduction is loaded only when the course is present and its text is non-empty, as
        // HTML with no base URL.
        if (mCourseInfo.getCourse()!=null){
            String text = mCourseInfo.getCourse().getIntroduce();
            if (!text.equals("")){
                webBase.loadDataWithBaseURL(null,text,"text/html","utf-8",null);
            }
        }
        // The comment count picks the panel: after this runs, exactly one of the two panels is
        // visible.
        List<CommentListBean.ObjBean> comments = mCommentBean == null ? new ArrayList<CommentListBean.ObjBean>() : mCommentBean.getObj();
        if (comments.size()==0){
            llNoDiscuss.setVisibility(View.VISIBLE);
            llDiscuss.setVisibility(View.GONE);
        }else {
            llNoDiscuss.setVisibility(View.GONE);
            llDiscuss.setVisibility(View.VISIBLE);
            tvAllDiscuss.setText("查看全部评价");
            commentAdapter = new CommentAdapter(context,comments);
            rcDiscuss.setAdapter(commentAdapter);
            rcDiscuss.setLayoutManager(new GridLayoutManager(getContext(),1,GridLayoutManager.VERTICAL,false));
        }


    }

    /**
     * Static, so it holds the scroll view of the most recently created view, shared across all
     * instances and readable from other classes; onDestroyView sets it back to null.
     */
    public static ScrollView CommentScrollView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // It is not one of the ButterKnife fields, so it is looked up by hand; the cast throws
        // ClassCastException if the view with this id is not a ScrollView.
        CommentScrollView = (ScrollView) view.findViewById(R.id.CommentScrollView);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        CommentScrollView = null;
        unbinder.unbind();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Both write links open the SUBMITCOMMENT_FRAGMENT target and the all-comments link opens
     * COURESCOMMENT_FRAGMENT; each passes the user id, token and course value to startFm.
     */
    @OnClick({R.id.tvNoWriteDiscuss,R.id.tvWriteDiscuss,R.id.tvAllDiscuss})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.tvNoWriteDiscuss:
                startFm(id, token,coures,Constatue.SUBMITCOMMENT_FRAGMENT);
                break;
            case R.id.tvWriteDiscuss:
                startFm(id, token,coures,Constatue.SUBMITCOMMENT_FRAGMENT);
                break;
            case R.id.tvAllDiscuss:
                startFm(id, token,coures,Constatue.COURESCOMMENT_FRAGMENT);
                break;
        }
    }


    /**
     * Adapter for the comment preview; it reads items from the list it was given and draws each
     * row from the item_comment layout.
     */
    public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.MyViewHolder> {
        private Context context;
        private List<CommentListBean.ObjBean> list;
        private int show;

        public CommentAdapter(Context ctx, List<CommentListBean.ObjBean> list) {
            context = ctx;
            this.list = list;
        }

        @Override
        public CommentAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with a null parent, so the row's root layout params are not resolved
            // against the RecyclerView.
            View view = View.inflate(context, R.layout.item_comment, null);

            CommentAdapter.MyViewHolder holder = new CommentAdapter.MyViewHolder(view);
            return holder;
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            private View view;
            private ImageView ivHead;
            private TextView tvComment;
            private TextView tvFraction;
            private TextView tvName;
            private RatingBar ratingbar;


            public MyViewHolder(View view) {
                super(view);
                this.view = view;
                tvName = (TextView) view.findViewById(R.id.tvName);
                tvComment = (TextView) view.findViewById(R.id.tvComment);
                ivHead = (ImageView) view.findViewById(R.id.ivHead);
                tvFraction = (TextView) view.findViewById(R.id.tvFraction);
                ratingbar = (RatingBar) view.findViewById(R.id.ratingbar);
            }
        }

        @Override
        public void onBindViewHolder(CommentAdapter.MyViewHolder holder, int position) {
            // Each row reads the nested comment of the item at this position. Glide loads its head
            // image URL and shows the default avatar when the URL is null (fallback) or loading
            // fails (error).
            CommentListBean.ObjBean.CommentBean comment = list.get(position).getComment();
            Glide.with(context)
                    .load(comment.getHeadimgurl())
                    .fallback(R.drawable.defaultavatar)
                    .error(R.drawable.defaultavatar)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(holder.ivHead);
            holder.tvName.setText(""+comment.getFromName());
            holder.tvComment.setText(comment.getContent());
            holder.ratingbar.setRating(comment.getScore());
            // The text is the score's string form followed by ".0分"; an integer score of 4 shows
            // 4.0分, next to a rating bar set to 4.
            holder.tvFraction.setText(comment.getScore()+".0分");
        }

        // Shows at most one comment in the preview list
        @Override
        public int getItemCount() {
            // Case by case, size 0 gives 0, size 1 gives 1 and size 3 gives 1, so show is
            // reassigned on every call before it is returned.
            if (list.size() <= 1 && list.size() > 0) {
                show = list.size();
            } else if (list.size() == 0) {
                show = 0;
            } else if (list.size() > 1) {
                show = 1;
            }
            return show;
        }
    }


}
