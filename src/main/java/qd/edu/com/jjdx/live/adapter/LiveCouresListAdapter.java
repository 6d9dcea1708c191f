/*
 * Lists course directory entries with their title and length in minutes, and a row tap saves that
 * entry's directory id to Preferences under "directoryId" without opening anything. The list is
 * held by reference and must not be null, since getItemCount and onBindViewHolder read it
 * directly.
 */
package qd.edu.com.jjdx.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.bean.LiveCouresListBean;
import qd.edu.com.jjdx.utile.Preferences;

public class LiveCouresListAdapter extends RecyclerView.Adapter<LiveCouresListAdapter.MyViewHolder> {

    private Context context;
    private List<LiveCouresListBean.ObjBean> all;

    public LiveCouresListAdapter(Context context, List<LiveCouresListBean.ObjBean> all) {
        this.context = context;
        this.all = all;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_livecoureslist,null);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final LiveCouresListBean.ObjBean bean = all.get(position);
        holder.tvCourse.setText(bean.getDirectory().getTitle());
        // getTimeLen is shown followed by 分钟 without conversion, so the value is displayed as
        // minutes.
        holder.tvTime.setText(bean.getDirectory().getTimeLen()+"分钟");
        bean.getType();
        // The listener is replaced on each bind, so a recycled row saves the id of the entry it
        // currently shows.
        holder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap stores this row's directory id under "directoryId".
                Preferences.put(context,"directoryId",bean.getDirectory().getId());
            }
        });
    }
    @Override
    public int getItemCount() {
        return all.size();
    }

    /**
     * Caches the row's views once per holder so binding does not look them up again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        View view;
        TextView tvCourse;
        TextView tvTime;
        RelativeLayout rl;

        public MyViewHolder(View view) {
            super(view);
            this.view = view;
            tvCourse = (TextView) this.view.findViewById(R.id.tvCourse);
            tvTime = (TextView) this.view.findViewById(R.id.tvTime);
            rl = (RelativeLayout) this.view.findViewById(R.id.rl);
        }
    }
}
