/*
 * Lists hot search terms as item_search rows. Each bind sets the term's text and a click handler
 * that reports the row position to an optional hotItemOnclickListener. The listener lives in a
 * field set through sethotItemOnclickListener, and until it is set, taps do nothing.
 */
package qd.edu.com.jjdx.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import qd.edu.com.jjdx.R;

/**
 * description：搜索记录热门
 */

public class SearchRecordHotAdapter extends RecyclerView.Adapter<SearchRecordHotAdapter.MyViewHolder> {

    private Context context;
    private List<String> been;

    public SearchRecordHotAdapter(Context context, List<String> been) {
        this.context = context;
        this.been = been;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout_ attributes on the XML root are not
        // applied against the RecyclerView.
        View view = View.inflate(context, R.layout.item_search, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.tvSearchContent.setText(been.get(position));
        holder.tvSearchContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemOnclickListener != null) {
                    mItemOnclickListener.hotItemOnclick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list given to the constructor must be non-null, because size() is called on it
        // directly. The adapter reads it live, so later changes appear after a notify call.
        return been.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private View view;
        private TextView tvSearchContent;

        public MyViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            tvSearchContent = (TextView) itemView.findViewById(R.id.tvSearchContent);
        }
    }

    public interface hotItemOnclickListener {
        void hotItemOnclick(int postion);
    }

    /**
     * The field is protected, so subclasses can read the registered listener directly as well as
     * through the getter.
     */
    protected hotItemOnclickListener mItemOnclickListener;

    public hotItemOnclickListener gethotItemOnclickListener() {
        return mItemOnclickListener;
    }

    public void sethotItemOnclickListener(hotItemOnclickListener mItemOnclickListener) {
        this.mItemOnclickListener = mItemOnclickListener;
    }
}
