/*
 * Lists payment records, each with a price after a yuan sign, a title, the pay date and time of
 * day in separate views, and a type label with icon. The same pay timestamp is formatted twice
 * through DateUtil with different patterns.
 */
package qd.edu.com.jjdx.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.bean.MinePenseTrackerBean;
import qd.edu.com.jjdx.live.util.DateUtil;

public class PenseTraackerAdapter extends RecyclerView.Adapter<PenseTraackerAdapter.MyViewHolder> {

    private Context context;
    private List<MinePenseTrackerBean.ObjBean> list;

    public PenseTraackerAdapter(Context context, List<MinePenseTrackerBean.ObjBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = View.inflate(context, R.layout.itm_pensetracker, null);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        MinePenseTrackerBean.ObjBean objBean = list.get(i);
        
        // The price is appended after "￥" as returned, with no formatting of decimals.
        myViewHolder.Pprice.setText("￥"+objBean.getPrice());
        myViewHolder.Ptitle.setText(objBean.getTypeTitle());
        // The date and the 24-hour time of the same payment go to two views, for example one
        // showing 2-digit hours, minutes and seconds under the date.
        myViewHolder.Ptime.setText(DateUtil.getDateToString(objBean.getPayTime(),"yyyy-MM-dd"));
        myViewHolder.Ptimes.setText(DateUtil.getDateToString(objBean.getPayTime(),"HH:mm:ss"));
        // Types 1, 2 and 3 show 课程, 活动 or 会员, all with the course icon. Other types get an
        // empty label and no icon.
        if (objBean.getType()==1){
            myViewHolder.tvType.setText("课程");
            myViewHolder.Pimg.setImageResource(R.drawable.course);

        }else if (objBean.getType()==2){
            myViewHolder.Pimg.setImageResource(R.drawable.course);
            myViewHolder.tvType.setText("活动");
        }else if (objBean.getType()==3){
            myViewHolder.Pimg.setImageResource(R.drawable.course);
            myViewHolder.tvType.setText("会员");
        }else {
            // Clearing both views also removes the icon and label left by a recycled row of
            // another type.
            myViewHolder.Pimg.setImageDrawable(null);
            myViewHolder.tvType.setText("");
        }
        
    }

    @Override
    public int getItemCount() {
        // The list is used without a null check, so a list must be passed to the constructor.
        return list.size();
        
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        
    private  View view;
        private TextView Pprice,Ptitle,tvType,Ptime,Ptimes;
        private ImageView Pimg;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.view=itemView;
            
            Pimg = (ImageView) view.findViewById(R.id.Pimg);
            
            Pprice = (TextView) view.findViewById(R.id.Pprice);
            Ptitle = (TextView) view.findViewById(R.id.Ptitle);
            tvType = (TextView) view.findViewById(R.id.tvType);
            Ptime = (TextView) view.findViewById(R.id.Ptime);
            Ptimes = (TextView) view.findViewById(R.id.Ptimes);
                
        }
    }
}
