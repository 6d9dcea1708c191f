/*
 * Binds a list of interaction messages to rows of item_interaction_message. Each row shows an
 * avatar loaded through Glide, the sender's name, the creation time formatted to the minute, and
 * the message text.
 */
package qd.edu.com.jjdx.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.bean.InteractionBean;
import qd.edu.com.jjdx.live.util.DateUtil;

/**
 * Messages of a live course's interaction tab: avatar, name, time and text.
 */
public class InteractionAdapter extends RecyclerView.Adapter<InteractionAdapter.MyViewHolder> {
    private Context context;
    private List<InteractionBean.ObjBean> list;

    public InteractionAdapter(Context context, List<InteractionBean.ObjBean> list) {
        this.context = context;
        // The list is kept by reference, so changes the caller makes to it appear after a notify
        // call.
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against parent for its layout params without attaching, since RecyclerView adds
        // the row itself.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_interaction_message, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        InteractionBean.ObjBean bean = list.get(position);
        // If the avatar fails to load, defaultavatar is shown in its place.
        Glide.with(context).load(bean.getPortrait()).error(R.drawable.defaultavatar).into(holder.ivHead);
        holder.tvName.setText(bean.getName());
        // The pattern gives year-month-day with a 24-hour hour and minute; seconds are dropped.
        holder.tvTime.setText(DateUtil.getDateToString(bean.getCreateTime(), "yyyy-MM-dd HH:mm"));
        holder.tvContent.setText(bean.getContent());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    /**
     * Each holder looks its views up once, so binding only sets their contents.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivHead;
        private TextView tvName;
        private TextView tvTime;
        private TextView tvContent;

        public MyViewHolder(View view) {
            super(view);
            ivHead = (ImageView) view.findViewById(R.id.ivHead);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvTime = (TextView) view.findViewById(R.id.tvTime);
            tvContent = (TextView) view.findViewById(R.id.tvContent);
        }
    }
}
