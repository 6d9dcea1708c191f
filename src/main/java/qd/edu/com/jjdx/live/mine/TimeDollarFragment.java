/*
 * Shows the user's account balance and a paged list of balance records, pulled from an HTTP
 * endpoint and refreshed by pull-down or extended by pull-up. initUI and initData set up the list
 * and the refresh listeners, and each fetch runs an onIntegralRecord task on the shared thread
 * pool. That task posts the user id, page and size as JSON and, on success, appends the returned
 * records to obj, which is the same list object TimeDollarAdapter renders. Paging state lives in
 * page and in the size of obj: refresh resets page to 1 and empties obj, while load-more moves to
 * the next page.
 */
package qd.edu.com.jjdx.live.mine;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import qd.edu.com.jjdx.bean.TimeDollarRecordBean;
import qd.edu.com.jjdx.live.base.BaseFragment;
import qd.edu.com.jjdx.live.util.DateUtil;
import qd.edu.com.jjdx.thread.ThreadPoolManager;

/**
 * 功能：我的课时币界面
 */

public class TimeDollarFragment extends BaseFragment {
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTimeDollar)
    TextView tvTimeDollar;
    @BindView(R.id.tvRecharge)
    TextView tvRecharge;
    @BindView(R.id.rcTimeDollar)
    RecyclerView rcTimeDollar;
    @BindView(R.id.pull_to_refresh)
    SmartRefreshLayout pullToRefresh;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.llNodata)
    LinearLayout llNodata;
    private TimeDollarAdapter timeDollarAdapter;
    /**
     * obj is the list the adapter holds, so every clear or addAll on it changes what the list
     * shows once notifyDataSetChanged runs; data holds the records of the most recent response and
     * stays null until the first one arrives.
     */
    private List<TimeDollarRecordBean.ObjBean.RecordBean> obj, data;
    private String id;
    private String token;
    @BindView(R.id.tvB)
    TextView tvB;
    /**
     * page is 1-based and is sent with each request; size is the page length that the "multiple of
     * 10" checks below rely on.
     */
    private int page = 1;
    private int size = 10;


    /**
     * The id and token are written both to the arguments Bundle and to the fields, so initUI can
     * restore them from the arguments when the fragment is recreated without this factory.
     */
    public static TimeDollarFragment newInstance(String id, String token) {
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("token", token);
        TimeDollarFragment fragment = new TimeDollarFragment();
        fragment.setArguments(args);
        fragment.id = id;
        fragment.token = token;
        return fragment;
    }

    @Override
    public void initUI() {
        if (getArguments() != null) {
            id = getArguments().getString("id");
            token = getArguments().getString("token");
        }
        //设置标题
        tvTitle.setText("我的账户");
        // Turning off nested scrolling lets the list scroll together with the surrounding refresh
        // layout instead of on its own.
        rcTimeDollar.setNestedScrollingEnabled(false);

        //获取我的账户积分
        ThreadPoolManager.getInstance().execute(new onIntegralRecord());

        //设置适配器
        obj = new ArrayList<>();
        timeDollarAdapter = new TimeDollarAdapter(context, obj);
        rcTimeDollar.setAdapter(timeDollarAdapter);
        //默认是ListView的排列方式效果
        rcTimeDollar.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

    }

    @Override
    public void initData() {

        //设置下拉刷新
        pullToRefresh.setRefreshHeader(new ClassicsHeader(getContext()));
        // A pull-down reloads from page 1: the list is emptied and redrawn first, so the new first
        // page replaces the old rows instead of being appended after them.
        pullToRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                obj.clear();
                timeDollarAdapter.notifyDataSetChanged();
                //获取我的账户积分
                ThreadPoolManager.getInstance().execute(new onIntegralRecord());
                // The refresh animation is closed as soon as the task is queued; it does not wait
                // for the response.
                refreshlayout.finishRefresh(0);
            }
        });

        //设置上拉加载更多
        pullToRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                // Load-more is ignored until at least one response has set data.
                if (data == null) {
                    // the first page has not answered yet
                    refreshlayout.finishLoadMore(0);
                    return;
                }
                if (obj != null) {
                    // A full list (10 or more rows) moves on to the next page, e.g. 10 rows loaded
                    // gives page 2. With fewer rows the request goes back to page 1, whose rows
                    // are appended to obj again.
                    if (obj.size() >= 10) {
                        page++;
                    } else {
                        page = 1;
                    }
                    //获取我的账户积分
                    ThreadPoolManager.getInstance().execute(new onIntegralRecord());
                    refreshlayout.finishLoadMore(0);
                }
            }
        });
    }

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife fills the @BindView fields and wires the @OnClick handler on the inflated
        // view, and it returns the Unbinder that onDestroyView releases.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound view fields back to null, which is what the null check in
        // onSuccess depends on.
        unbinder.unbind();
    }

    @Override
    public int getRootViewId() {
        return R.layout.timedollar_fragment;
    }

    @OnClick({R.id.back, R.id.tvRecharge})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tvRecharge:
                //跳转充值界面
                startRecharge(id, token, 0, 0);
                break;
            default:
                break;
        }
    }

    //获取我的账户积分
    private class onIntegralRecord implements Runnable {

        @Override
        public void run() {
            // The body is a JSON object with userId, page and size, e.g. {"userId":..., "page":2,
            // "size":10}, and the token travels separately in the X-AUTH-TOKEN header.
            Map<String, Object> params = new HashMap<>();
            params.put("userId", id);
            params.put("page", page);
            params.put("size", size);

            Gson gson = new Gson();
            String json = gson.toJson(params);

            //创建Request
            HttpInfo info = HttpInfo.Builder().setUrl("http://api.example:8888/api/integral/record")
                    .setContentType("application/json")
                    .setRequestEncoding("UTF-8")
                    .setRequestType(1)
                    .addHead("Content-type", "application/json")
                    .addHead("X-AUTH-TOKEN", token)
                    .addParamJson(json)
                    .build();

            doHttpAsync(info, new Callback() {
                @Override
                public void onSuccess(HttpInfo info) throws IOException {
                    // If the view has been destroyed before the response arrives, tvTimeDollar is
                    // null after unbinding and the response is dropped.
                    if (tvTimeDollar == null) return;
                    TimeDollarRecordBean timeDollarRecordBean = info.getRetDetail(TimeDollarRecordBean.class);
                    data = timeDollarRecordBean.getObj().getRecord();
                    // The balance shown is the sum of the two balance values in the response, e.g.
                    // 30 + 12 shows "42".
                    tvTimeDollar.setText((timeDollarRecordBean.getObj().getIntegral() + timeDollarRecordBean.getObj().getTimeIntegral()) + "");

                    if (data.size() != 0) {
                        llNodata.setVisibility(View.GONE);
                        pullToRefresh.setVisibility(View.VISIBLE);

                        // New records are appended, so a page is added below the earlier ones
                        // unless a refresh cleared obj first.
                        obj.addAll(data);
                        if (obj.size() != 0) {
                            // Load-more stays on only while the total row count is a nonzero
                            // multiple of 10. For example 20 rows keeps it on, and 23 rows means
                            // the last page was short, so it is turned off and the early return is
                            // skipped.
                            if (obj.size() >= 10 && obj.size() % 10 == 0) {
                                timeDollarAdapter.notifyDataSetChanged();
                                pullToRefresh.setEnableLoadMore(true);
                                return;
                            }
                            pullToRefresh.setEnableLoadMore(false);
                            timeDollarAdapter.notifyDataSetChanged();
                        }

                        tvTimeDollar.getPaint().setFakeBoldText(true);
                        tvB.getPaint().setFakeBoldText(true);

                        for (int i = 0; i < obj.size(); i++) {
                            if (obj.get(i).getIntegral() + obj.get(i).getTimeIntegral() > 0) {
                                data.add(obj.get(i));
                            }
                        }
                    } else if (data.size() == 0 && page >= 2) {
                        llNodata.setVisibility(View.GONE);
                        pullToRefresh.setEnableLoadMore(false);
                        timeDollarAdapter.notifyDataSetChanged();
                    } else if (data.size() == 0) {
                        llNodata.setVisibility(View.VISIBLE);
                        pullToRefresh.setVisibility(View.GONE);
                        pullToRefresh.setEnableLoadMore(false);
                    }
                }

                @Override
                public void onFailure(HttpInfo info) throws IOException {
                    Toast.makeText(context, info.getRetDetail(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Renders each record as a row. Incoming records (income == 1) show a validity range, a "+"
     * amount and one colour; any other income value shows only the creation date, a "-" amount and
     * a second colour.
     */
    public class TimeDollarAdapter extends RecyclerView.Adapter<TimeDollarAdapter.MyViewHolder> {
        //定义属性
        private Context context;

        private List<TimeDollarRecordBean.ObjBean.RecordBean> list;

        //创建构造
        public TimeDollarAdapter(Context context, List<TimeDollarRecordBean.ObjBean.RecordBean> list) {
            this.context = context;
            // The list is kept by reference, not copied, so the fragment's changes to obj reach
            // the adapter.
            this.list = list;

        }


        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(context, R.layout.timedollar_item, null);
            MyViewHolder viewHolder = new MyViewHolder(view);

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder viewHolder, int i) {
            //根据i下标获取指定位置list中数据
            TimeDollarRecordBean.ObjBean.RecordBean recordBean = list.get(i);

            //设置数据
            viewHolder.tvTaskTitle.setText(recordBean.getTaskName());
            // The amount shown is the sum of both balance values of the record, e.g. 3 and 2 give
            // "+5" or "-5".
            int cost = recordBean.getIntegral() + recordBean.getTimeIntegral();
            if (recordBean.getIncome() == 1) {
                viewHolder.istvTime.setVisibility(View.VISIBLE);
                // The trailing "-" joins the start date to the end date in the next view, giving a
                // range such as "2020.01.01-2020.12.31".
                viewHolder.tvCreatTime.setText(DateUtil.getDateToString(recordBean.getCreateTime(), "yyyy.MM.dd") + "-");
                viewHolder.tvEndTime.setText(DateUtil.getDateToString(recordBean.getExpiryTime(), "yyyy.MM.dd"));
                viewHolder.tvCost.setText("+" + cost);
                viewHolder.tvCost.setTextColor(Color.parseColor("#EA9502"));
            } else {
                viewHolder.istvTime.setVisibility(View.GONE);
                viewHolder.tvCreatTime.setText(DateUtil.getDateToString(recordBean.getCreateTime(), "yyyy.MM.dd"));
                viewHolder.tvCost.setText("-" + cost);
                viewHolder.tvCost.setTextColor(Color.parseColor("#1AFA29"));
            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Looks up the row's views once when the holder is created, so binding a row only sets
         * text, colour and visibility.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            private View view;
            private TextView tvTaskTitle;
            private TextView tvCreatTime;
            private TextView tvCost;

            private TextView istvTime;
            private TextView tvEndTime;


            public MyViewHolder(View view) {
                super(view);
                this.view = view;

                //初始化id 这一步是必须要做的
                tvTaskTitle = (TextView) this.view.findViewById(R.id.tvTaskTitle);
                tvCreatTime = (TextView) this.view.findViewById(R.id.tvCreatTime);
                tvCost = (TextView) this.view.findViewById(R.id.tvCost);
                tvEndTime = (TextView) this.view.findViewById(R.id.tvEndTime);
                istvTime = (TextView) this.view.findViewById(R.id.istvTime);

            }
        }
    }

}
