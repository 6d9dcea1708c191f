/*
 * Shows watched courses as rows with a cover image, title and subtitle, and supports a selection
 * mode driven by the public editing flag. When editing is on, each row's checkbox is visible and a
 * row tap flips the course bean's isCheck flag together with the checkbox; when it is off, a tap
 * opens VideoViewActivity for that course. Selection is stored on the beans, not on the views, so
 * it survives view recycling, and notifyData clears every flag before redrawing. Changing editing
 * does not redraw anything by itself, so the caller must notify the adapter afterwards.
 */
package qd.edu.com.jjdx.live.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.bean.HistoryLookBean;
import qd.edu.com.jjdx.live.player.ui.VideoViewActivity;

/**
 * 功能:历史观看
 */

public class HistoryLookAdapter extends RecyclerView.Adapter<HistoryLookAdapter.MyViewHolder>{
    /**
     * Held by reference and read directly by getItemCount and onBindViewHolder, so it must not be
     * null.
     */
    private List<HistoryLookBean.ObjBean> objBeen;
    private Context context;
    public boolean editing = false;
    public HistoryLookAdapter(Context context, List<HistoryLookBean.ObjBean> objBeen) {
        this.context = context;
        this.objBeen = objBeen;
    }
    /**
     * Clears isCheck on every course and then rebinds all rows, so each visible checkbox is shown
     * unchecked.
     */
    public void notifyData() {
        for (int i = 0; i < objBeen.size(); i++) {
            objBeen.get(i).getCourse().setIsCheck(false);
        }
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout_ attributes on the root of item_historylook are ignored.
        View view=View.inflate(context, R.layout.item_historylook,null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        HistoryLookBean.ObjBean bean = objBeen.get(position);
        final HistoryLookBean.ObjBean.CourseBean curriulumProjection = bean.getCourse();
        Glide.with(context).load(bean.getCourse().getImgMedium()).asBitmap().into(holder.ivBitmap);
        holder.tvSubtitle.setText(bean.getCourse().getSubtitle());
        holder.tvTitle.setText(bean.getCourse().getTitle());
        if(editing){
            holder.checkbox_operate_data.setVisibility(View.VISIBLE);
        }else{
            holder.checkbox_operate_data.setVisibility(View.GONE);
        }
        // Always reset from the bean, because a recycled holder still carries the checked state of
        // the row it showed before.
        holder.checkbox_operate_data.setChecked((curriulumProjection.isIsCheck()));
        holder.all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the value of editing at tap time, so the mode can change after the row was
                // bound.
                if (editing) {
                    // The bean and the checkbox are updated together, so the row stays correct
                    // without a rebind.
                    if (curriulumProjection.isIsCheck()) {
                        holder.checkbox_operate_data.setChecked(false);
                        curriulumProjection.setIsCheck(false);
                    } else {
                        holder.checkbox_operate_data.setChecked(true);
                        curriulumProjection.setIsCheck(true);
                    }
                }else{
                    Intent mIntent = new Intent(context, VideoViewActivity.class);
                    // Passes the course id under the key "couresID", spelled exactly as written.
                    mIntent.putExtra("couresID",curriulumProjection.getId());
                    context.startActivity(mIntent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return objBeen.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        private View view;
        private ImageView ivBitmap;
        private TextView tvTitle;
        private TextView tvSubtitle;
        private TextView tvStatus;
        private CheckBox checkbox_operate_data;
        private LinearLayout all;
        public MyViewHolder(View view){
            super(view);
            this.view = view;
            all = (LinearLayout) this.view.findViewById(R.id.all);
            tvTitle = (TextView) this.view.findViewById(R.id.tvTitle);
            tvSubtitle = (TextView) this.view.findViewById(R.id.tvSubtitle);
            tvStatus = (TextView) this.view.findViewById(R.id.tvStatus);
            ivBitmap = (ImageView) this.view.findViewById(R.id.ivBitmap);
            checkbox_operate_data = (CheckBox) this.view.findViewById(R.id.checkbox_operate_data);
        }
    }

}
