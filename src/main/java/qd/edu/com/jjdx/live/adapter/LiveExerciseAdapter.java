/*
 * Lists short-answer exercises as an accordion. Each row shows its number with a fixed label, the
 * title and the user's answer, and only the row whose position is stored in opened shows the
 * answer. Tapping a row's click area changes opened and asks the adapter to rebind the affected
 * rows. bindView then reapplies visibility from opened on each bind. The listener is attached once
 * per holder and reads getAdapterPosition at tap time, so it stays correct when holders are
 * recycled.
 */
package qd.edu.com.jjdx.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.bean.ExerciseCouresBean;

public class LiveExerciseAdapter extends RecyclerView.Adapter<LiveExerciseAdapter.MyViewHolder> {

    private Context context;
    private List<ExerciseCouresBean.ObjBean> list;
    /**
     * Position of the expanded row, or -1 when none is open; it holds one position, so at most one
     * row is open.
     */
    private int opened=-1;

    public LiveExerciseAdapter(Context context, List<ExerciseCouresBean.ObjBean> list) {
        this.context = context;
        this.list = list;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View layout = View.inflate(context, R.layout.item_live_exercise, null);
        MyViewHolder myViewHolder=new MyViewHolder(layout);
        
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, final int position) {
        // Visibility is set on every bind, so a recycled holder never keeps the open state of the
        // row it showed before.
        myViewHolder.bindView(position);

        final ExerciseCouresBean.ObjBean beanlist = list.get(position);

        // Numbering starts at 1, so position 0 shows "1  简答题".
        myViewHolder.sort.setText(position+1+"  简答题");
        // A null title or answer becomes empty text, which also clears text left over from a
        // recycled row.
        if (beanlist.getTitle()!=null){

        myViewHolder.tvTitle.setText(beanlist.getTitle());
                                                } else {
            myViewHolder.tvTitle.setText("");
        }
        if (beanlist.getMyAnswer()!=null){
            myViewHolder.tvInfo.setText(beanlist.getMyAnswer());
                                         } else {
            myViewHolder.tvInfo.setText("");
        }

    }
    class MyViewHolder extends RecyclerView.ViewHolder  implements View.OnClickListener {
        private View view;

        private TextView tvTitle, sort, tvInfo;
        private LinearLayout llclick;
        private ImageView ivActivity;
        private TextView tvSignup;
        public MyViewHolder(View itemView) {
            super(itemView);
            this.view=itemView;
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            sort = (TextView) view.findViewById(R.id.sort);
            tvInfo = (TextView) view.findViewById(R.id.tvInfo);
            llclick = (LinearLayout) view.findViewById(R.id.llclick);
            llclick.setOnClickListener(this);
                                      

        }

        void bindView(int position) {
            if (position == opened) {
            //让他显示
                tvInfo.setVisibility(View.VISIBLE);
            } else {
                tvInfo.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View view) {
            // Tapping the open row closes it. Tapping another row switches the open row: with
            // opened 2 and a tap on row 5, opened becomes 5 and rows 2 and 5 are rebound, so one
            // collapses and the other expands.
            if (opened == getAdapterPosition()) {
                opened = -1;
                notifyItemChanged(getAdapterPosition());

            } else {
                int old = opened;
                opened = getAdapterPosition();
                notifyItemChanged(old);
                notifyItemChanged(opened);

            }
        }
    }
    @Override
    public int getItemCount() {
        // A null list is shown as an empty list.
        return list == null ? 0 : list.size();
    }
}
