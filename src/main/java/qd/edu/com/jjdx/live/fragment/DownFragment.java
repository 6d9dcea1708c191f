/*
 * Lists the chapters stored in DownDB in a RecyclerView, showing the empty text when there are
 * none, and starts VideoViewActivity with the tapped row's course id and title. initData reads the
 * rows into downs once. The same list goes to the adapter and is indexed by the click listener, so
 * a row's position always names the same bean in both. The back arrow closes the screen.
 */
package qd.edu.com.jjdx.live.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.bean.DownDBBean;
import qd.edu.com.jjdx.db.search_db.DownDB;
import qd.edu.com.jjdx.live.adapter.BaseRecycleAdapter;
import qd.edu.com.jjdx.live.base.BaseFragment;
import qd.edu.com.jjdx.live.player.ui.VideoViewActivity;

/**
 * 我的下载: the chapters kept in DownDB; a tap plays the course with its downloaded file.
 */
public class DownFragment extends BaseFragment {
    /**
     * Filled in initData and shared with DownAdapter, so a clicked position indexes this list
     * directly.
     */
    private List<DownDBBean> downs;

    /**
     * No arguments are needed, so the bundle stays empty.
     */
    public static DownFragment newInstance() {
        Bundle args = new Bundle();
        DownFragment fragment = new DownFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_down;
    }

    @Override
    public void initUI() {
        View root = getRootView();
        ((TextView) root.findViewById(R.id.tvTitle)).setText("我的下载");
        root.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        // The rows are read once here; rows added to DownDB later are not shown until initData
        // runs again.
        downs = new DownDB(context).queryData();
        RecyclerView rcDown = (RecyclerView) getRootView().findViewById(R.id.rcDown);
        rcDown.setLayoutManager(new LinearLayoutManager(context));
        DownAdapter adapter = new DownAdapter(downs, context);
        adapter.setRvItemOnclickListener(new BaseRecycleAdapter.RvItemOnclickListener() {
            @Override
            public void RvItemOnclick(int position) {
                // VideoViewActivity plays the path saved with the first download row (Constatue.FILEPATH + title + ".flv").
                Intent intent = new Intent(context, VideoViewActivity.class);
                // The extras are read by key, so "couresID" and "FileName" must be spelled exactly
                // as VideoViewActivity reads them.
                intent.putExtra("couresID", downs.get(position).getTaskcourse_id());
                intent.putExtra("FileName", downs.get(position).getTasktitle());
                startActivity(intent);
            }
        });
        rcDown.setAdapter(adapter);
        // Visibility is set once from the query result, so the empty text shows only when DownDB
        // returned no rows at all.
        getRootView().findViewById(R.id.tvEmpty).setVisibility(downs.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Binds one DownDBBean per item_down row (image, title, subtitle and size) and forwards row
     * taps to the listener set on the base adapter.
     */
    private static class DownAdapter extends BaseRecycleAdapter<DownDBBean> {

        DownAdapter(List<DownDBBean> datas, Context context) {
            super(datas, context);
        }

        @Override
        protected void bindData(BaseViewHolder holder, final int position) {
            DownDBBean bean = datas.get(position);
            // Glide loads the stored image address asynchronously into the row's image view.
            Glide.with(context).load(bean.getTaskimg()).into((ImageView) holder.getView(R.id.ivDownImg));
            ((TextView) holder.getView(R.id.tvDownTitle)).setText(bean.getTasktitle());
            ((TextView) holder.getView(R.id.tvDownSubtitle)).setText(bean.getTasksubtitle());
            ((TextView) holder.getView(R.id.tvDownSize)).setText(bean.getTaskSize());
            // A new listener is attached on every bind; it keeps the position from that bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap before a listener is set does nothing.
                    if (mRvItemOnclickListener != null) {
                        mRvItemOnclickListener.RvItemOnclick(position);
                    }
                }
            });
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_down;
        }
    }
}
