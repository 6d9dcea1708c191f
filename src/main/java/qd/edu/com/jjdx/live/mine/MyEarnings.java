/*
 * Shows the user's earnings total and a paged list of earning records, fetched by JSON POST
 * requests that carry a token header. The fragment takes the user id and token, sends the first
 * page request from initUI, and appends each page's records to one list. The inner adapter holds
 * that same list object, so calling notifyDataSetChanged redraws the rows. Pull-to-refresh resets
 * the page counter and the list, and load-more moves to the next page. The response callback
 * decides from the number of rows loaded whether more pages may exist, and checks pullToRefresh
 * for null because onDestroyView clears the bound views.
 */
package qd.edu.com.jjdx.live.mine;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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

import com.google.gson.Gson;
import com.okhttplib.HttpInfo;
import com.okhttplib.callback.Callback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.bean.EarningsBean;
import qd.edu.com.jjdx.live.base.BaseFragment;
import qd.edu.com.jjdx.live.util.DateUtil;

/**
 * 我的收益
 */
public class MyEarnings extends BaseFragment {


    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvEarnings)
    TextView tvEarnings;
    @BindView(R.id.tvRecharge)
    TextView tvRecharge;
    @BindView(R.id.rcEarnings)
    RecyclerView rcEarnings;
    @BindView(R.id.pull_to_refresh)
    SmartRefreshLayout pullToRefresh;
    Unbinder unbinder;
    private String token;
    private String id;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.tvB)
    TextView tvB;
    @BindView(R.id.llNodata)
    LinearLayout llNodata;
    /**
     * Holds only the records from the latest response and is replaced on each success.
     */
    private List<EarningsBean.ObjBean.RecordBean> data;
    /**
     * Holds every record loaded so far across pages. The adapter keeps this same list object, so
     * it must be created before the adapter and then only changed in place; if it were reassigned,
     * the adapter would keep showing the old list.
     */
    private List<EarningsBean.ObjBean.RecordBean> obj;
    private EariningsAdapter earningsAdapter;

    /**
     * Stores id and token both in the arguments Bundle and in the fields. The fields can be used
     * at once, and the Bundle copy survives when the system recreates the fragment.
     */
    public static MyEarnings newInstance(String id, String token) {
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("token", token);

        MyEarnings fragment = new MyEarnings();
        fragment.setArguments(args);
        fragment.id = id;
        fragment.token = token;
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.earnis_fragment;
    }

    @Override
    public void initUI() {
        tvTitle.setText("我的收益");
        // Values from the arguments replace the fields set in newInstance. A fragment recreated
        // through its no-argument constructor gets them only here.
        if (getArguments() != null) {
            id = getArguments().getString("id");
            token = getArguments().getString("token");
        }
        rcEarnings.setNestedScrollingEnabled(false);
        // The request is sent before obj and earningsAdapter are created on the lines below. Its
        // success callback appends to obj and notifies the adapter, so the callback has to run
        // after initUI returns.
        onIntegralRecord();
        obj = new ArrayList<>();
        earningsAdapter = new EariningsAdapter(context, obj);
        rcEarnings.setAdapter(earningsAdapter);
        rcEarnings.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    /**
     * Paging state sent with each request. page starts at 1, and size asks for 10 records per
     * page, the same 10 that the load-more and callback checks compare against.
     */
    private int page = 1, size = 10;

    @Override
    public void initData() {
        pullToRefresh.setRefreshHeader(new ClassicsHeader(getContext()));
        pullToRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing the loaded rows before fetching page 1 stops the first page from being
                // added after the rows already shown.
                page = 1;
                obj.clear();
                earningsAdapter.notifyDataSetChanged();
                onIntegralRecord();
                // Closes the refresh header at once with no delay, without waiting for the request
                // to answer.
                refreshLayout.finishRefresh(0);
            }
        });
        pullToRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // obj stays null until initUI creates it, and this check keeps an early load-more
                // from throwing.
                if (obj != null) {
                    // Example: with 10 loaded rows, page goes from 1 to 2 and the next page is
                    // requested. With 7 rows, page falls back to 1 and the first page is fetched
                    // again.
                    if (obj.size() >= 10) {
                        page++;
                    } else {
                        page = 1;
                    }
                    onIntegralRecord();
                    refreshLayout.finishLoadMore(0);
                }
            }
        });

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Posts userId, page and size as a JSON body, with the token in the X-AUTH-TOKEN header, and
     * merges the answer into obj. page must already hold the wanted value, because it is read when
     * the map is built.
     */
    private void onIntegralRecord() {
        Map<String, Object> param = new HashMap<>();
        param.put("userId", id);
        param.put("page", page);
        param.put("size", size);
        String params = new Gson().toJson(param);
        doHttpAsync(
                HttpInfo.Builder()
                        .setUrl("http://app.example:8888/api/distribution/userRecord")
                        .setContentType("application/json")
                        .setRequestEncoding("UTF-8")
                        .setRequestType(1)
                        .addHead("Content-type", "application/json")
                        .addHead("X-AUTH-TOKEN", token)
                        .addParamJson(params)
                        .build(), new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException {
                        // pullToRefresh becomes null once onDestroyView unbinds the views, so a
                        // response arriving after the view is gone is dropped here before any
                        // cleared field is touched.
                        if (pullToRefresh == null) return;
                        final EarningsBean retDetail = info.getRetDetail(EarningsBean.class);
                        data = retDetail.getObj().getRecord();
                        if (data.size() != 0) {
                            // The total is written only when the page has records, so an empty
                            // later page leaves the shown total as it was.
                            tvEarnings.setText(retDetail.getObj().getCountNumer() + "");
                            llNodata.setVisibility(View.GONE);
                            pullToRefresh.setVisibility(View.VISIBLE);
                            obj.addAll(data);
                            if (obj.size() != 0) {
                                // Load-more stays on only when the loaded count is a positive
                                // multiple of 10. For example, 20 rows means the last page was
                                // full and another may follow, while 25 rows means the last page
                                // was short and the list has ended.
                                if (obj.size() >= 10 && obj.size() % 10 == 0) {
                                    earningsAdapter.notifyDataSetChanged();
                                    pullToRefresh.setEnableLoadMore(true);
                                } else {
                                    pullToRefresh.setEnableLoadMore(false);
                                    earningsAdapter.notifyDataSetChanged();
                                }
                            }
                        } else if (data.size() == 0 && page >= 2) {
                            llNodata.setVisibility(View.GONE);
                            pullToRefresh.setEnableLoadMore(false);
                            earningsAdapter.notifyDataSetChanged();
                        } else if (data.size() == 0) {
                            llNodata.setVisibility(View.VISIBLE);
                            pullToRefresh.setEnableLoadMore(false);
                        }
                    }

                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        if (pullToRefresh == null) return;
                        // After a failure the no-data view appears only if nothing has been
                        // loaded, so a failed load-more keeps the rows on screen.
                        if (obj.isEmpty()) {
                            llNodata.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind sets the bound view fields to null, and the null checks in the request callbacks
        // depend on this.
        unbinder.unbind();
    }

    @OnClick({R.id.back, R.id.tvRecharge})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tvRecharge:
                // Passes on the same id and token this fragment was given.
                startRecharge(id, token, 0, 0);
                break;
        }
    }


    /**
     * Binds rows straight from the list it was given, so records appended to obj appear after
     * notifyDataSetChanged.
     */
    public class EariningsAdapter extends RecyclerView.Adapter<MyEarnings.EariningsAdapter.MyViewHolder> {
        private List<EarningsBean.ObjBean.RecordBean> list;
        private Context context;

        public EariningsAdapter(Context context, List<EarningsBean.ObjBean.RecordBean> list) {
            this.context = context;
            this.list = list;
        }


        @Override
        public EariningsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates the row without a parent, so the layout size attributes on the item's root
            // are not applied.
            View view = View.inflate(context, R.layout.earnis_item, null);
            return new EariningsAdapter.MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            EarningsBean.ObjBean.RecordBean recordBean = list.get(position);
            holder.tvTaskTitle.setText(recordBean.getNotes());
            holder.istvTime.setVisibility(View.VISIBLE);
            holder.tvCreatTime.setText("" + DateUtil.getDateToString(recordBean.getCreaTetime(), "yyyy.MM.dd  HH:mm"));
            // Every amount is shown as a gain, with a "+" in front and in one fixed text colour.
            holder.tvCost.setText("+" + recordBean.getNumber() + "");
            holder.tvCost.setTextColor(Color.parseColor("#EA9502"));

        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Finds the row's text views once for each holder, so binding does not search the layout
         * again.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {


            private final View view;
            private final TextView tvTaskTitle;
            private final TextView tvCreatTime;
            private final TextView tvCost;
            private final TextView tvEndTime;
            private final TextView istvTime;

            public MyViewHolder(View itemView) {

                super(itemView);
                this.view = itemView;
                tvTaskTitle = (TextView) view.findViewById(R.id.tvTaskTitle);
                tvCreatTime = (TextView) view.findViewById(R.id.tvCreatTime);
                tvCost = (TextView) view.findViewById(R.id.tvCost);
                tvEndTime = (TextView) view.findViewById(R.id.tvEndTime);
                istvTime = (TextView) view.findViewById(R.id.istvTime);
            }
        }

    }
}
