/*
 * Shows comments in a RecyclerView; each row takes the entry's nested comment and displays the
 * avatar, sender name and content. The score appears twice, as stars in a RatingBar and as text
 * with a ".0分" suffix. Rows have no click handling.
 */
package qd.edu.com.jjdx.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.bean.CommentListBean;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.MyViewHolder> {
    private Context context;
    private List<CommentListBean.ObjBean> list;

    public CommentAdapter(Context context, List<CommentListBean.ObjBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.fragment_comment, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // getComment is dereferenced immediately, so an entry without a comment throws a
        // NullPointerException.
        final CommentListBean.ObjBean.CommentBean commentBean = list.get(position).getComment();
        // The defaultavatar drawable is shown when the avatar URL is null (fallback) or the load
        // fails (error); there is no placeholder while loading.
        Glide.with(context).load(commentBean.getHeadimgurl()).fallback(R.drawable.defaultavatar).error(R.drawable.defaultavatar).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.ivHead);
        // Concatenating with "" makes a null sender name appear as "null" instead of passing null
        // to setText.
        holder.tvName.setText("" + commentBean.getFromName());
        holder.tvComment.setText(commentBean.getContent());
        // The same score drives both views: if getScore returns an int, 4 gives four filled stars
        // and the text "4.0分".
        holder.ratingbar.setRating(commentBean.getScore());
        holder.tvFraction.setText(commentBean.getScore()+".0分");
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    /**
     * Looks up the row's child views once, when the view holder is created.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tvName;
        private TextView tvTime;
        private TextView tvComment;
        private TextView tvNum;
        private ImageView ivReply;
        private ImageView ivLike;
        private ImageView ivHead;
        private View view;
        private LinearLayout rlReply;
        private TextView tvFraction;
        private RatingBar ratingbar;

        public MyViewHolder(View view) {
            super(view);
            this.view = view;
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvTime = (TextView) view.findViewById(R.id.tvTime);
            tvComment = (TextView) view.findViewById(R.id.tvComment);
            tvNum = (TextView) view.findViewById(R.id.tvNum);
            ivReply = (ImageView) view.findViewById(R.id.ivReply);
            ivLike = (ImageView) view.findViewById(R.id.ivLike);
            ivHead = (ImageView) view.findViewById(R.id.ivHead);
            tvFraction = (TextView) view.findViewById(R.id.tvFraction);
            ratingbar = (RatingBar) view.findViewById(R.id.ratingbar);
            rlReply = (LinearLayout) view.findViewById(R.id.rl_Reply);
        }
    }
}
