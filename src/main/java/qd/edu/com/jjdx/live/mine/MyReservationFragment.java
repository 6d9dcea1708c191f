/*
 * Lists the courses the signed-in user has reserved, page by page, using the user id and token
 * saved in preferences. Each fetch runs the onReserva task through ThreadPoolManager, and that
 * task posts a JSON request. On success it appends the page to the list the adapter shows.
 * Pull-to-refresh clears that list and starts again from page 1, and load-more moves to the next
 * page. The success handler uses the number of loaded courses to decide whether load-more stays
 * on, shows an end marker when the list is complete, and shows an empty view when nothing was
 * found. Tapping a row passes its course id to startFragments.
 */
package qd.edu.com.jjdx.live.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.okhttplib.HttpInfo;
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
import qd.edu.com.jjdx.bean.MyReservationBean;
import qd.edu.com.jjdx.live.base.BaseFragment;
import qd.edu.com.jjdx.live.util.DateUtil;
import qd.edu.com.jjdx.live.util.NiceImageView;
import qd.edu.com.jjdx.thread.ThreadPoolManager;
import qd.edu.com.jjdx.utile.Preferences;

/**
 * 我的预约
 */
public class MyReservationFragment extends BaseFragment {


    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.refresh)
    TextView refresh;
    @BindView(R.id.rcMorCoures)
    RecyclerView rcMorCoures;
    @BindView(R.id.pull_to_refresh)
    SmartRefreshLayout pullToRefresh;
    Unbinder unbinder;
    /**
     * page starts at 1, and size asks for 10 courses per page, matching the thresholds checked in
     * the listeners and the callback.
     */
    private int page = 1, size = 10;
    private String id;
    private MyReservationAdapter myReservationAdapter;
    /**
     * data collects every course loaded and is the list the adapter holds. obj holds only the
     * latest response's page and stays null until the first success or failure.
     */
    private List<MyReservationBean.ObjBean> data, obj;
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;
    @BindView(R.id.tvFinsh)
    TextView tvFinsh;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;

    /**
     * Takes no arguments, because the user id and token are read from preferences instead.
     */
    public static MyReservationFragment newInstance() {
        Bundle args = new Bundle();
        MyReservationFragment fragment = new MyReservationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_myreservation;
    }

    @Override
    public void initUI() {
        tvTitle.setText("我的预约");
        // Reads the user id from preferences, or an empty string when none is saved.
        id = Preferences.get(getContext(), "userID", "");
        // The first request is queued before data and the adapter are created on the lines below.
        // Its callback appends to data, so it has to run after initUI finishes.
        ThreadPoolManager.getInstance().execute(new onReserva());
        data = new ArrayList<>();
        myReservationAdapter = new MyReservationAdapter(getContext(), data);
        rcMorCoures.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rcMorCoures.setAdapter(myReservationAdapter);
    }

    @Override
    public void initData() {
        pullToRefresh.setRefreshHeader(new ClassicsHeader(getContext()));
        //使用默认footview
        pullToRefresh.setRefreshFooter(new ClassicsFooter(getContext()));
        pullToRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                // Clearing first stops page 1 from being added after the rows already shown.
                data.clear();
                myReservationAdapter.notifyDataSetChanged();
                ThreadPoolManager.getInstance().execute(new onReserva());
                // Closes the header animation at once instead of waiting for the answer.
                refreshLayout.finishRefresh(0);
            }
        });

        pullToRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (obj == null) {
                    // the first page has not answered yet
                    refreshLayout.finishLoadMore(0);
                    return;
                }
                // Example: after a full page of 10 courses, page goes from 1 to 2. After a shorter
                // page, page is set back to 1 and the first page is requested again.
                if (obj.size() >= 10) {
                    page++;
                } else {
                    page = 1;
                }
                ThreadPoolManager.getInstance().execute(new onReserva());
                // Closes the footer animation right away, the same as the refresh header.
                refreshLayout.finishLoadMore(0);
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets pullToRefresh to null, and onSuccess checks this before touching any
        // view.
        unbinder.unbind();
    }

    @OnClick(R.id.back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * Binds rows straight from data, which it shares with the fragment, so appended courses appear
     * after notifyDataSetChanged.
     */
    public class MyReservationAdapter extends RecyclerView.Adapter<MyReservationAdapter.MyViewHolder> {

        private List<MyReservationBean.ObjBean> list;
        private Context context;

        public MyReservationAdapter(Context context, List<MyReservationBean.ObjBean> list) {
            this.context = context;
            this.list = list;
        }


        @Override
        public MyReservationAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(context, R.layout.item_reservation, null);
            return new MyReservationAdapter.MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyReservationAdapter.MyViewHolder holder, int position) {
            MyReservationBean.ObjBean objBean = list.get(position);
            List<MyReservationBean.ObjBean.LabelsBean> labels = objBean.getLabels();
            // Only a course's first label is shown. With no labels the label view is hidden, so a
            // recycled row does not keep an earlier course's label.
            if (labels.size() == 0) {
                holder.tvlabel.setVisibility(View.GONE);
            } else {
                holder.tvlabel.setVisibility(View.VISIBLE);
                MyReservationBean.ObjBean.LabelsBean labelsBean = labels.get(0);
                holder.tvlabel.setText(labelsBean.getName() + "");
            }

            holder.tvTitle.setText(objBean.getCourse().getTitle() + "");
            holder.tvTitles.setText(objBean.getCourse().getSubtitle());
            // Formats the same start time twice, first as a date and then as a time, with two
            // spaces between them.
            holder.tvTime.setText("开课时间:" + DateUtil.getDateToString(objBean.getCourse().getStartTime(), "yyyy-MM-dd") + "  " + DateUtil.getDateToString(objBean.getCourse().getStartTime(), "HH:mm:ss"));
            // DiskCacheStrategy.SOURCE keeps the downloaded image on disk, so a row that is bound
            // again loads it from the cache instead of fetching it over the network.
            Glide.with(context).load(objBean.getCourse().getImgMedium()).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.ivBitmap);
            // A new listener is set on every bind and replaces the one from the row's previous
            // course, so the captured objBean always matches the row on screen.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startFragments(objBean.getCourse().getId(), Constatue.RESERVATION_FRAGMENT);
                }
            });

        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Finds the row's views once for each holder, so binding does not search the layout again.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {


            private final View view;
            private final TextView tvTitle;
            private final TextView tvTitles;
            private final NiceImageView ivBitmap;
            private final TextView tvReservation;
            private final TextView tvlabel;
            private final TextView tvTime;

            public MyViewHolder(View itemView) {
                super(itemView);
                this.view = itemView;
                tvTitle = (TextView) view.findViewById(R.id.tvTilt);
                tvTitles = (TextView) view.findViewById(R.id.tvTilts);
                ivBitmap = (NiceImageView) view.findViewById(R.id.ivBitmap);
                tvlabel = (TextView) view.findViewById(R.id.tvlabel);
                tvTime = (TextView) view.findViewById(R.id.tvTime);
                tvReservation = (TextView) view.findViewById(R.id.tvReservation);
            }
        }

    }

    /**
     * Builds the request body from userId, page and size, and reads the token from preferences on
     * every call. page is read when run() builds the map, so the value sent is the one current
     * when the task actually runs.
     */
    private class onReserva implements Runnable {
        @Override
        public void run() {
            Map<String, Object> map = new HashMap<>();
            map.put("userId", id);
            map.put("page", page);
            map.put("size", size);
            String content = new Gson().toJson(map);
            doHttpAsync(
                    HttpInfo.Builder()
                            .setUrl("http://app.example:8888/api/reserve/myCourse")
                            .setContentType("application/json")
                            .setRequestEncoding("UTF-8")
                            .setRequestType(1)
                            .addHead("Content-type", "application/json")
                            .addHead("X-AUTH-TOKEN", Preferences.get(getActivity(), "token", ""))
                            .addParamJson(content)
                            .build(), new Callback() {
                        @Override
                        public void onSuccess(HttpInfo info) throws IOException {
                            // Drops any answer that arrives after onDestroyView has cleared the
                            // views.
                            if (pullToRefresh == null) return;
                            final MyReservationBean retDetail = info.getRetDetail(MyReservationBean.class);
                            // obj now holds only this page, while data keeps the running total.
                            obj = retDetail.getObj();
                            if (obj.size() != 0) {
                                pullToRefresh.setVisibility(View.VISIBLE);
                                llEmpty.setVisibility(View.GONE);
                                data.addAll(obj);
                                if (data.size() != 0) {
                                    // Load-more stays on only if the total is a positive multiple
                                    // of 10. For example, 20 courses leaves it on, while 23 turns
                                    // it off and shows the end marker tvFinsh.
                                    if (data.size() >= 10 && data.size() % 10 == 0) {
                                        myReservationAdapter.notifyDataSetChanged();
                                        pullToRefresh.setEnableLoadMore(true);
                                    } else {
                                        pullToRefresh.setEnableLoadMore(false);
                                        myReservationAdapter.notifyDataSetChanged();
                                        tvFinsh.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else if (obj.size() == 0 && page >= 2) {
                                pullToRefresh.setEnableLoadMore(false);
                                myReservationAdapter.notifyDataSetChanged();
                                tvFinsh.setVisibility(View.VISIBLE);
                            } else if (obj.size() == 0) {
                                pullToRefresh.setVisibility(View.GONE);
                                pullToRefresh.setEnableLoadMore(false);
                                llEmpty.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onFailure(HttpInfo info) throws IOException {
                            // An empty obj lets the load-more listener go ahead after a failure.
                            // With size 0 it asks for page 1 again.
                            if (obj == null) {
                                obj = new ArrayList<>();
                            }
                            // The toast is shown only while the fragment is attached, because
                            // getContext returns null once it is detached.
                            if (getContext() != null) {
                                Toast.makeText(getContext(), info.getRetDetail(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
    }
}
