/*
 * Shows recommended book entries in a RecyclerView, one inflated item per entry, and binds only
 * the entry's name into the item's text view. The constructor keeps the list by reference, and a
 * null list counts as zero items so the RecyclerView draws nothing rather than failing.
 */
package qd.edu.com.jjdx.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.bean.HomeRecommendBook;

public class YearAdapter extends RecyclerView.Adapter<YearAdapter.MyViewHolder> {
    private Context context;
    private List<HomeRecommendBook.ObjBean> list;


    public YearAdapter(Context context, List<HomeRecommendBook.ObjBean> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null parent means the item root's own layout parameters are not applied by the
        // inflater.
        View view = View.inflate(context, R.layout.item_fragment_year, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Binding reads the entry at the exact adapter position, so the list must not shrink
        // without notifying the adapter.
        HomeRecommendBook.ObjBean objBean = list.get(position);
        holder.tvName.setText(objBean.getName());
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private View view;
        private TextView tvName;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            tvName = (TextView) view.findViewById(R.id.tvBookItem);
        }
    }
}
