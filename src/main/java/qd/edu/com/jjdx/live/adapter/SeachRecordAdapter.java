/*
 * Shows each stored search-history string in an item_search row and, when its text is tapped,
 * passes the row position to the click listener inherited from BaseRecycleAdapter, if one is set.
 */
package qd.edu.com.jjdx.live.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import qd.edu.com.jjdx.R;

public class SeachRecordAdapter extends BaseRecycleAdapter<String> {

    public SeachRecordAdapter(List<String> datas, Context context) {
        super(datas, context);
    }

    @Override
    protected void bindData(final BaseViewHolder holder, final int position) {
        TextView tvSearchContent = (TextView) holder.getView(R.id.tvSearchContent);
        tvSearchContent.setText(datas.get(position));
        tvSearchContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRvItemOnclickListener != null) {
                    // position is the final parameter captured when the row was bound, so the
                    // listener gets the index this row held at its last bind.
                    mRvItemOnclickListener.RvItemOnclick(position);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_search;
    }
}
