/*
 * Lists discovery entries in a RecyclerView; each row shows a title, a subtitle and a rounded
 * image loaded through Glide. The view holder finds the same set of view ids as ExerciseAdapter's
 * holder, but inside the item_find layout. The list is kept by reference, and a null list yields
 * no rows.
 */
package qd.edu.com.jjdx.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.bean.FindBean;
import qd.edu.com.jjdx.live.util.GlideRoundTransform;

public class FindAdapter extends RecyclerView.Adapter<FindAdapter.MyViewHolder> {
    private Context context;
    private List<FindBean.ObjBean> list;

    public FindAdapter(Context context, List<FindBean.ObjBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_find, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final FindBean.ObjBean objBean = list.get(position);
        // The title goes into tvTitle and the subtitle into tvInfo.
        holder.tvTitle.setText(objBean.getTitle());
        holder.tvInfo.setText(objBean.getSubtitle());
        // The find drawable stands in while loading, when the URL is null and when the load fails.
        // The rounding transform is applied before display, and the original download is cached on
        // disk.
        Glide.with(context).load( objBean.getImg()).placeholder(R.drawable.find).fallback(R.drawable.find).error(R.drawable.find).transform(new GlideRoundTransform(context,1)).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.ivActivity);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return list == null ? 0 : list.size();
    }

    /**
     * Caches the row's child views, looked up once per inflation.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle;
        private TextView tvSignup;
        private ImageView ivActivity;
        private TextView tvInfo;
        private TextView tvnum;
        private View view;
        private LinearLayout clicks;

        public MyViewHolder(View view) {
            super(view);
            this.view = view;
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            tvSignup = (TextView) view.findViewById(R.id.tvSignup);
            ivActivity = (ImageView) view.findViewById(R.id.ivActivity);
            tvInfo = (TextView) view.findViewById(R.id.tvInfo);
            tvnum = (TextView) view.findViewById(R.id.tvnum);
            clicks = (LinearLayout) view.findViewById(R.id.clicks);
        }
    }
}
