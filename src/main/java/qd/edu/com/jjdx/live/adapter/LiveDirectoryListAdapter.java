/*
 * Shows each directory entry as a numbered item whose text is the entry's sequence value. The
 * holder saves the number view's inflated background so binding can switch between a highlight for
 * the first row and that original background.
 */
package qd.edu.com.jjdx.live.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.bean.LiveCouresListBean;

public class LiveDirectoryListAdapter extends RecyclerView.Adapter<LiveDirectoryListAdapter.MyViewHolder> {

    private Context context;
    private List<LiveCouresListBean.ObjBean> all;

    public LiveDirectoryListAdapter(Context context, List<LiveCouresListBean.ObjBean> all) {
        this.context = context;
        this.all = all;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // No parent is passed to inflate, so the layout_* attributes on the item's root element
        // are not applied.
        View layout = View.inflate(context, R.layout.item_livecouresnumber, null);
        MyViewHolder myViewHolder=new MyViewHolder(layout);
        return myViewHolder;
        
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, final int i) {
        final LiveCouresListBean.ObjBean opera = all.get(i);
        // Prefixing an empty string turns the sequence into text, whatever type the getter
        // returns.
        myViewHolder.tvNumber.setText(""+opera.getDirectory().getSequence());
        // Only position 0 gets bg_numbers. Every other row restores the saved background, so a
        // holder recycled from position 0 does not keep the highlight.
        if (i==0){
            myViewHolder.tvNumber.setBackground(context.getResources().getDrawable(R.drawable.bg_numbers));
        } else {
            myViewHolder.tvNumber.setBackground(myViewHolder.defaultBackground);
        }

    }

    @Override
    public int getItemCount() {
        return all.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView tvNumber;
        Drawable defaultBackground;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.view=itemView;
            tvNumber = (TextView) view.findViewById(R.id.tvNumber);
            // This is read once, before any bind changes it, so it is always the layout's own
            // background.
            defaultBackground = tvNumber.getBackground();


            
        }
    }
}
