/*
 * Holds the row list and context, inflates getLayoutId() for every row and hands binding to
 * bindData. Rows find their views through BaseViewHolder.getView, which caches each lookup.
 */
package qd.edu.com.jjdx.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Recycler adapter base: subclasses give the row layout and fill a row through BaseViewHolder.
 */
public abstract class BaseRecycleAdapter<T> extends RecyclerView.Adapter<BaseRecycleAdapter.BaseViewHolder> {
    protected List<T> datas;
    protected Context context;
    /**
     * Stored for subclasses to use; nothing in this class calls it.
     */
    protected RvItemOnclickListener mRvItemOnclickListener;

    public BaseRecycleAdapter(List<T> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    protected abstract void bindData(BaseViewHolder holder, int position);

    public abstract int getLayoutId();

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the one layout. parent supplies layout params,
        // but the row is not attached because RecyclerView adds it itself.
        return new BaseViewHolder(LayoutInflater.from(context).inflate(getLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        bindData(holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before data arrives.
        return datas == null ? 0 : datas.size();
    }

    /** Replaces the rows and redraws. */
    public void updata(List<T> datas) {
        // Keeps the caller's list reference and redraws every row, with no per-item change
        // animation.
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void setRvItemOnclickListener(RvItemOnclickListener listener) {
        this.mRvItemOnclickListener = listener;
    }

    public interface RvItemOnclickListener {
        void RvItemOnclick(int position);
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        private final SparseArray<View> views = new SparseArray<>();

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public View getView(int id) {
            // Example: the first getView(R.id.x) runs findViewById and stores the result, and
            // later calls for that id skip the search. An id that is not in the row stores null
            // and is searched again on each call.
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return view;
        }
    }
}
