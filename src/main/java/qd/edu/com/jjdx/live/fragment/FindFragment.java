/*
 * Shows a paged list of activities loaded from the server, with pull-down refresh and pull-up
 * load-more. initUI reads the user id and token from Preferences, queues a first getData request
 * on the thread pool and attaches FindAdapter to the list. initData installs the refresh and
 * load-more listeners, which reset or advance page and queue another getData. Each getData posts
 * page, size, user id and type as JSON and, on success, appends the returned items to data, the
 * same list the adapter shows. It then uses the item count to decide whether more pages may be
 * loaded; page, obj and data are shared by the listeners and the callbacks.
 */
package qd.edu.com.jjdx.live.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.Callback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import qd.edu.com.jjdx.Constatue;
import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.bean.FindBean;
import qd.edu.com.jjdx.live.activity.LoginActivity;
import qd.edu.com.jjdx.live.base.BaseView;
import qd.edu.com.jjdx.live.util.NiceImageView;
import qd.edu.com.jjdx.notwork.base.networkstate.NetworkUtil;
import qd.edu.com.jjdx.thread.ThreadPoolManager;
import qd.edu.com.jjdx.utile.Lg;
import qd.edu.com.jjdx.utile.Preferences;

public class FindFragment extends BaseView {


    @BindView(R.id.tvTitle)
    TextView tvTitle;
    /**
     * User id and auth token, loaded in initUI and sent with every request.
     */
    private String id;
    private String token;
    private FindAdapter findAdapter;
    /**
     * Page number for the next request, starting at 1. Refresh resets it, load-more advances it
     * and a failed request steps it back; size is the page length, and the load-more checks below
     * compare against the same 10.
     */
    private int page = 1;
    private int size = 10;
    /**
     * obj holds the items from the latest successful response and is null until one arrives; data
     * collects every page and is the very list the adapter displays, so appending to it and
     * notifying the adapter is how new rows appear.
     */
    private List<FindBean.ObjBean> obj;
    private List<FindBean.ObjBean> data;
    @BindView(R.id.rcFind)
    RecyclerView rcFind;
    @BindView(R.id.pull_to_refresh)
    SmartRefreshLayout pullToRefresh;
    @BindView(R.id.tvFinsh)
    TextView tvFinsh;

    /**
     * Creates the fragment with an empty argument bundle; no arguments are read back.
     */
    public static FindFragment newInstance() {
        Bundle args = new Bundle();
        FindFragment fragment = new FindFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragmment_find;
    }

    /**
     * Kept from ButterKnife.bind so onDestroyView can release the bound views; after unbind those
     * view fields are null.
     */
    Unbinder unbinder;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder=ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
    @Override
    public void initUI() {
        // Credentials are read before the first request is queued, because getData reads id and
        // token when it runs.
        id = Preferences.get(getContext(), "userID", "");
        token = Preferences.get(getContext(), "token", "");
        tvTitle.setText(getActivity().getResources().getString(R.string.tab_find));
        // cache type 2 when offline, 1 when online
        if (!NetworkUtil.isNetworkAvailable(getContext())) {
            ThreadPoolManager.getInstance().execute(new getData(2, "0"));
        } else {
            ThreadPoolManager.getInstance().execute(new getData(1, "0"));
        }
        // The adapter keeps this same list, so data.clear() and data.addAll() elsewhere change
        // what it shows once it is notified.
        data = new ArrayList<>();
        findAdapter = new FindAdapter(getContext(), data);
        // A vertical GridLayoutManager with one span lays the items out as a plain single-column
        // list.
        rcFind.setLayoutManager(new GridLayoutManager(getContext(), 1, LinearLayoutManager.VERTICAL, false));
        rcFind.setAdapter(findAdapter);
    }


    @Override
    public void initData() {
        pullToRefresh.setRefreshHeader(new ClassicsHeader(getContext()));
        pullToRefresh.setRefreshFooter(new ClassicsFooter(getContext()));
        pullToRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //处理下拉刷新的
                page = 1;
                // The list is emptied and the adapter notified before the request goes out, so no
                // rows show until page 1 arrives and is appended.
                data.clear();
                findAdapter.notifyDataSetChanged();
                if (!NetworkUtil.isNetworkAvailable(getContext())) {
                    ThreadPoolManager.getInstance().execute(new getData(2, "0"));
                } else {
                    ThreadPoolManager.getInstance().execute(new getData(1, "0"));
                }
                // finishRefresh(0) ends the header animation at once; it does not wait for the
                // queued request, whose result comes later through the callback. Load-more closes
                // its footer the same way.
                refreshlayout.finishRefresh(0);
            }
        });

        pullToRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                //处理上拉加载的
                if (obj == null) {
                    // the first page has not answered yet
                    refreshlayout.finishLoadMore(0);
                    return;
                }
                // A full last page means more may exist, so the next page is asked for; otherwise
                // page goes back to 1. Example: obj held 10 items and page was 2, so page becomes
                // 3; obj held 4 items, so page becomes 1.
                if (obj.size() >= 10) {
                    page++;
                } else {
                    page = 1;
                }
                if (!NetworkUtil.isNetworkAvailable(getContext())) {
                    ThreadPoolManager.getInstance().execute(new getData(2, "0"));
                } else {
                    ThreadPoolManager.getInstance().execute(new getData(1, "0"));
                }
                refreshlayout.finishLoadMore(0);
            }
        });

    }

    /**
     * One request for one page, run on the ThreadPoolManager pool. Cachetype goes to OkHttpUtil's
     * cache setting and Type becomes the body's type field; each caller here passes "0".
     */
    private class getData implements Runnable {
        private int Cachetype;
        private String Type;

        public getData(int cachetype, String Type) {
            Cachetype = cachetype;
            this.Type = Type;
        }

        @Override
        public void run() {
            // page, size and id are read when run() executes, not when the Runnable is built.
            // Example: with page 2 and size 10 the body carries page 2, size 10, the user id and
            // type "0".
            Map<String, Object> map = new HashMap<>();
            map.put("page", page);
            map.put("size", size);
            map.put("userId", id);
            map.put("type", Type);
            String toJson = new Gson().toJson(map);
            // doAsync returns at once and reports through the Callback; the token travels in the
            // X-AUTH-TOKEN header and the JSON map as the body.
            OkHttpUtil.Builder().setCacheType(Cachetype).build(getActivity()).doAsync(
                    HttpInfo.Builder()
                            .setUrl("http://app.example:8888/api/activity/list")
                            .setContentType("application/json")
                            .setRequestEncoding("UTF-8")
                            .setRequestType(1)
                            .addParamJson(toJson)
                            .addHead("X-AUTH-TOKEN", token)
                            .addHead("Content-type", "application/json").build(), new Callback() {
                        @Override
                        public void onFailure(HttpInfo info) throws IOException {
                            // pullToRefresh is null once onDestroyView has unbound the views, so
                            // the callback stops here instead of touching views of a destroyed
                            // layout.
                            if (pullToRefresh == null) {
                                return;
                            }
                            // Undoes the page advance made by load-more so the same page is asked
                            // for next time. Example: page moved from 1 to 2 and the request
                            // failed, so it returns to 1. Page 1 itself is never lowered.
                            if (page > 1) {
                                page--;
                            }
                            findAdapter.notifyDataSetChanged();
                            Lg.T.showShort(getContext(), info.getRetDetail());
                        }

                        @Override
                        public void onSuccess(HttpInfo info) throws IOException {
                            if (pullToRefresh == null) {
                                return;
                            }
                            FindBean findBean = info.getRetDetail(FindBean.class);
                            // A matching server message ends this screen: finish() runs, the
                            // message is shown, isLogin is stored and LoginActivity is started; no
                            // items are added in this case.
                            if (findBean.getMsg().equals("用户不存在")) {
                                finish();
                                Lg.T.showShort(getContext(), findBean.getMsg());
                                Preferences.put(getContext(), "isLogin", true);
                                startActivity(new Intent(getContext(), LoginActivity.class));
                            } else {
                                // obj is replaced with this page's items so the next load-more can
                                // tell whether the page was full.
                                obj = findBean.getObj();
                                if (obj.size() != 0) {
                                    data.addAll(obj);
                                    if (data.size() != 0) {
                                        // Load-more stays on only while the total is a whole
                                        // number of 10-item pages. Example: 20 items keeps it on;
                                        // 25 means the last page was short, so it is turned off
                                        // and the end label tvFinsh shown; 7 items on the first
                                        // page reach the same result through the else branch.
                                        if ( data.size() >= 10 ) {
                                            if(data.size() % 10 == 0) {
                                                findAdapter.notifyDataSetChanged();
                                                pullToRefresh.setEnableLoadMore(true);
                                            }else {
                                                pullToRefresh.setEnableLoadMore(false);
                                                findAdapter.notifyDataSetChanged();
                                                tvFinsh.setVisibility(View.VISIBLE);
                                            }
                                        } else {
                                            pullToRefresh.setEnableLoadMore(false);
                                            findAdapter.notifyDataSetChanged();
                                            tvFinsh.setVisibility(View.VISIBLE);
                                        }
                                    }
                                } else{
                                    // An empty page after page 1 turns load-more off and shows the
                                    // end label; an empty first page only turns load-more off,
                                    // leaving the label hidden.
                                    if (obj.size() == 0 && page >= 2 ) {
                                        //加载下一页
                                        pullToRefresh.setEnableLoadMore(false);
                                        findAdapter.notifyDataSetChanged();
                                        tvFinsh.setVisibility(View.VISIBLE);
                                    } else if(obj.size() == 0){
                                        //加载第一页
                                        pullToRefresh.setEnableLoadMore(false);
                                    }

                                }
                            }
                        }
                    });
        }
    }

    @OnClick({R.id.ivRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivRight:
                break;
        }
    }

    /**
     * Displays the list it was given, which is the fragment's data, so it reflects the fragment's
     * changes to that list once notified.
     */
    public class FindAdapter extends RecyclerView.Adapter<FindAdapter.MyViewHolder> {
        private Context context;
        private List<FindBean.ObjBean> list;

        public FindAdapter(Context context, List<FindBean.ObjBean> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = View.inflate(context, R.layout.item_find, null);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            final FindBean.ObjBean obj = list.get(position);
            holder.tvTitle.setText(obj.getTitle());
            holder.tvInfo.setText(obj.getSubtitle());
            holder.tvnum.setText(obj.getCareNum() + "");
            // Both branches set the icon because holders are reused for other items.
            if (obj.isFocused()) {
                holder.ivCare.setImageResource(R.drawable.cared);
            } else {
                holder.ivCare.setImageResource(R.drawable.care);
            }

            long startTime = obj.getStartTime();
            long endTime = obj.getEndTime();
            long registerEndTime = obj.getRegisterEndTime();
            long currentTimeMillis = System.currentTimeMillis();
            // The status label follows the first deadline not yet passed, checked in order:
            // registration end, start, end. The times are compared with
            // System.currentTimeMillis(), so they are epoch milliseconds. Example: registration
            // closed but start still ahead gives the second label in red; start passed but end
            // still ahead gives the green label.
            if (currentTimeMillis < registerEndTime) {
                holder.tvSignup.setText("报名中");
                holder.tvSignup.setBackground(context.getResources().getDrawable(R.drawable.bg_reservation_yellow));
                holder.tvSignup.setTextColor(Color.parseColor("#EA9502"));
            } else if (currentTimeMillis < startTime) {
                holder.tvSignup.setText("即将开始");
                holder.tvSignup.setBackground(context.getResources().getDrawable(R.drawable.bg_reservation));
                holder.tvSignup.setTextColor(Color.parseColor("#C23821"));
            } else if (currentTimeMillis < endTime) {
                holder.tvSignup.setText("活动进行中");
                holder.tvSignup.setBackground(context.getResources().getDrawable(R.drawable.bg_reservation_green));
                holder.tvSignup.setTextColor(Color.parseColor("#22AC38"));
            } else if (currentTimeMillis > endTime) {
                holder.tvSignup.setText("已结束");
                holder.tvSignup.setBackground(context.getResources().getDrawable(R.drawable.bg_reservation_gray));
                holder.tvSignup.setTextColor(Color.parseColor("#AAAAAA"));
            }
            // Glide shows the find drawable until the image loads and keeps the downloaded source
            // data in its disk cache.
            Glide.with(context).load(obj.getImg()).placeholder(R.drawable.find).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.ivActivity);
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tapped item's price, id and focus flag are stored in Preferences, not
                    // passed as intent extras, before the screen from getFragmentIntent is
                    // started.
                    Preferences.put(context, "price", obj.getPrice());
                    Preferences.put(context, "activityID", obj.getId());
                    Preferences.put(getContext(), "isfocused", obj.isFocused());
                    startActivity(getFragmentIntent(Constatue.FINDITEM_FRAGMENT));
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return list == null ? 0 : list.size();
        }

        /**
         * Finds each item's child views once when the holder is created, so binding only sets
         * values on them.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {

            private final View view;
            private final TextView tvTitle;
            private final TextView tvSignup;
            private final NiceImageView ivActivity;
            private final TextView tvInfo;
            private final TextView tvnum;
            private final LinearLayout clicks;
            private final ImageView ivCare;

            public MyViewHolder(View itemView) {
                super(itemView);
                view = itemView;
                tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
                tvSignup = (TextView) itemView.findViewById(R.id.tvSignup);
                ivActivity = (NiceImageView) itemView.findViewById(R.id.ivActivity);
                tvInfo = (TextView) itemView.findViewById(R.id.tvInfo);
                tvnum = (TextView) itemView.findViewById(R.id.tvnum);
                clicks = (LinearLayout) itemView.findViewById(R.id.clicks);
                ivCare = (ImageView) itemView.findViewById(R.id.ivCare);
            }
        }
    }
}
