/*
 * Lists collected courses in a RecyclerView; each row is built from the entry's nested course
 * (image, subtitle, title) and its label list. At most two labels are shown, in two text views
 * that are hidden or revealed on every bind because a recycled row keeps the visibility left by
 * the previous entry. Tapping a row opens VideoViewActivity with the course id under the
 * "couresID" extra. The item_ccoures layout is also used by CollectCourseAdapter, which shows the
 * same data without the click.
 */
package qd.edu.com.jjdx.live.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.bean.CollectBean;
import qd.edu.com.jjdx.live.player.ui.VideoViewActivity;
import qd.edu.com.jjdx.live.util.NiceImageView;

public class CCouresAdapter extends RecyclerView.Adapter<CCouresAdapter.MyViewHolder> {
    private Context context;
    private List<CollectBean.ObjBean> objBeen;

    public CCouresAdapter(Context context, List<CollectBean.ObjBean> objBeen) {
        this.context = context;
        this.objBeen = objBeen;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_ccoures, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Both getCourse and getLabels are dereferenced below, so a null course or label list
        // throws a NullPointerException here.
        final CollectBean.ObjBean.CourseBean curriulumProjection = objBeen.get(position).getCourse();
        List<CollectBean.ObjBean.LabelsBean> labels = objBeen.get(position).getLabels();
        // Every branch sets the visibility of both label views, so no row keeps a state left over
        // from recycling; with zero labels both are hidden.
        if (labels.size() == 0) {
            holder.tvlabel.setVisibility(View.GONE);
            holder.tvlabels.setVisibility(View.GONE);
        } else if (labels.size() <= 1) {
            holder.tvlabel.setVisibility(View.VISIBLE);
            holder.tvlabels.setVisibility(View.GONE);
            CollectBean.ObjBean.LabelsBean labelsBean = labels.get(0);
            holder.tvlabel.setText("" + labelsBean.getName());
        } else {
            for (int i = 0; i < labels.size(); i++) {
                holder.tvlabel.setVisibility(View.VISIBLE);
                holder.tvlabels.setVisibility(View.VISIBLE);
                CollectBean.ObjBean.LabelsBean labelsBean = labels.get(0);
                holder.tvlabel.setText("" + labelsBean.getName());
                CollectBean.ObjBean.LabelsBean labelsBeans = labels.get(1);
                holder.tvlabels.setText("" + labelsBeans.getName());
            }
        }
        // Loads the course's medium image URL with no placeholder or error drawable; the original
        // download is cached on disk.
        Glide.with(context).load( curriulumProjection.getImgMedium()).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.ivBitmap);
        // The subtitle goes into tvTilte and the title into tvTiltes.
        holder.tvTilte.setText( curriulumProjection.getSubtitle());
        holder.tvTiltes.setText(curriulumProjection.getTitle());
        holder.Item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VideoViewActivity.class);
                // The id is passed under the "couresID" key, and the opened activity must read it
                // back under that same name.
                intent.putExtra("couresID", curriulumProjection.getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return objBeen == null ? 0 : objBeen.size();
    }

    /**
     * Caches the row's views once per inflation; Item is the container that receives the click
     * listener.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private View view;
        private LinearLayout Item;
        private TextView tvTilte;
        private NiceImageView ivBitmap;
        private TextView tvlabels;
        private TextView tvlabel;
        private TextView tvTiltes;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            ivBitmap = (NiceImageView) this.view.findViewById(R.id.ivBitmap);
            tvTilte = (TextView) this.view.findViewById(R.id.tvTilte);
            tvTiltes = (TextView) this.view.findViewById(R.id.tvTiltes);
            // The layout ids tvlable and tvlables are stored in the fields tvlabel and tvlabels.
            tvlabel = (TextView) this.view.findViewById(R.id.tvlable);
            tvlabels = (TextView) this.view.findViewById(R.id.tvlables);
            Item = (LinearLayout) this.view.findViewById(R.id.Item);
        }
    }
}
