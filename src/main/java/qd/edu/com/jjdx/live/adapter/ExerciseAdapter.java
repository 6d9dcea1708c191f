/*
 * Sets up RecyclerView rows for a list of answer entries: one item_coures row per entry. The
 * holder looks up the title, signup, info, count and image views and the clicks container once per
 * inflated row.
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
import qd.edu.com.jjdx.bean.AnswersBean;

public class ExerciseAdapter extends RecyclerView.Adapter<ExerciseAdapter.MyViewHolder> {
    private Context context;
    private List<AnswersBean.ObjBean> list;

    /**
     * Keeps the caller's list by reference; the row count follows its current size.
     */
    public ExerciseAdapter(Context context, List<AnswersBean.ObjBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's context and no parent view.
        View view = View.inflate(context, R.layout.item_coures, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    /**
     * Finds the row's child views once, so binding does not search the view tree again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle;
        private TextView tvSignup;
        private ImageView ivActivity;
        private TextView tvInfo;
        private TextView tvnum;
        private View view;
        private LinearLayout clicks;

        public MyViewHolder(View view) {
            super(view);
            this.view = view;
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            tvSignup = (TextView) view.findViewById(R.id.tvSignup);
            ivActivity = (ImageView) view.findViewById(R.id.ivActivity);
            tvInfo = (TextView) view.findViewById(R.id.tvInfo);
            tvnum = (TextView) view.findViewById(R.id.tvnum);
            clicks = (LinearLayout) view.findViewById(R.id.clicks);
        }
    }
}
