/*
 * Lists the orders the myOrder endpoint returns for the user id and token kept in Preferences, as
 * a paged list with pull-down refresh and pull-up loading. A PenseTracker Runnable queued on
 * ThreadPoolManager posts the user id, page and size as JSON. Its success callback appends each
 * page to the data list shared with PenseTraackerAdapter, then switches between the list, the
 * end-of-list label and the empty placeholder. The two gesture listeners and that callback share
 * page, data and obj, the rows of the last response.
 */
package qd.edu.com.jjdx.live.mine;

import android.os.Bundle;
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

import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.bean.MinePenseTrackerBean;
import qd.edu.com.jjdx.live.adapter.PenseTraackerAdapter;
import qd.edu.com.jjdx.live.base.BaseFragment;
import qd.edu.com.jjdx.thread.ThreadPoolManager;
import qd.edu.com.jjdx.utile.Preferences;

public class PenseTrackerFragemnt extends BaseFragment {


    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rcPensetracker)
    RecyclerView rcPensetracker;
    Unbinder unbinder;
    @BindView(R.id.refresh)
    TextView refresh;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;
    @BindView(R.id.pull_to_refresh)
    SmartRefreshLayout pullToRefresh;
    @BindView(R.id.tvFinsh)
    TextView tvFinsh;
    private PenseTraackerAdapter penseTraackerAdapter;
    /**
     * Rows collected across pages since the last refresh; PenseTraackerAdapter is constructed with
     * this same list object.
     */
    private List<MinePenseTrackerBean.ObjBean> data;
    /**
     * Page the next request sends, read by each Runnable when it runs.
     */
    private int page = 1;
    /**
     * Per-page row count; the paging tests below compare with a literal 10, so they must change
     * together with it.
     */
    private int size = 10;
    /**
     * Rows of the latest response, used by load-more to see whether that page was full.
     */
    private List<MinePenseTrackerBean.ObjBean> obj;

    public static PenseTrackerFragemnt newInstance() {
        Bundle args = new Bundle();
        PenseTrackerFragemnt fragment = new PenseTrackerFragemnt();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initUI() {
        tvTitle.setText("我的消费");
        // The first request goes out for page 1 as the screen is built.
        ThreadPoolManager.getInstance().execute(new PenseTracker());

        data = new ArrayList<>();
        penseTraackerAdapter = new PenseTraackerAdapter(getContext(), data);
        rcPensetracker.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rcPensetracker.setAdapter(penseTraackerAdapter);
    }

    @Override
    public void initData() {


        pullToRefresh.setRefreshHeader(new ClassicsHeader(getContext()));
        pullToRefresh.setRefreshFooter(new ClassicsFooter(getContext()));

        //监听刷新
        pullToRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-down restarts at page 1, with the list emptied and redrawn before the new
                // request is queued.
                page = 1;
                data.clear();
                penseTraackerAdapter.notifyDataSetChanged();
                ThreadPoolManager.getInstance().execute(new PenseTracker());
                // The indicator closes at once, not when data arrives.
                refreshLayout.finishRefresh(0);

            }
        });
        //监听加载
        pullToRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (obj == null) {
                    // the first page has not answered yet
                    refreshlayout.finishLoadMore(0);
                    return;
                }
                // Advances only after a full page; for example, 10 rows on page 1 make the next
                // request ask for page 2.
                if (obj.size() >= 10) {
                    page += 1;
                } else {
                    page = 1;
                }
                ThreadPoolManager.getInstance().execute(new PenseTracker());
                refreshlayout.finishLoadMore(0);
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields and the back click; the Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this every bound view is null, so late responses must check before using them.
        unbinder.unbind();
    }

    @Override
    public int getRootViewId() {
        // Layout that must contain every required id bound here.
        return R.layout.fragment_pensetracker;
    }

    @OnClick(R.id.back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Fetches one page of orders; a new instance is queued for every load.
     */
    private class PenseTracker implements Runnable {

        @Override
        public void run() {
            Map<String, Object> map = new HashMap<>();
            map.put("userId", Preferences.get(getActivity(), "userID", ""));
            map.put("page", page);
            map.put("size", size);
            Gson gson = new Gson();
            // A single JSON object with userId, page and size becomes the request body, sent with
            // the token in X-AUTH-TOKEN.
            String s = gson.toJson(map);
            doHttpAsync(HttpInfo.Builder()
                            .setUrl("http://app.example:8888/api/user/myOrder")
                            .setContentType("application/json")
                            .setRequestEncoding("UTF-8")
                            .setRequestType(1)
                            .addHead("Content-type", "application/json")
                            .addHead("X-AUTH-TOKEN", Preferences.get(getActivity(), "token", ""))
                            .addParamJson(s)
                            .build()
                    , new Callback() {
                        //成功的回调
                        @Override
                        public void onSuccess(HttpInfo info) throws IOException {
                            // Ignores responses that come back after the views were unbound.
                            if (pullToRefresh == null) return;
                            MinePenseTrackerBean retDetail = info.getRetDetail(MinePenseTrackerBean.class);
                            // Saved so the next pull-up can decide whether to advance the page.
                            obj = retDetail.getObj();
                            if (obj.size() != 0) {
                                pullToRefresh.setVisibility(View.VISIBLE);
                                llEmpty.setVisibility(View.GONE);
                                data.addAll(obj);

                                if (data.size() != 0) {
                                    // Load-more is kept on only when the total is a multiple of
                                    // 10: 30 keeps it on, while 23 turns it off and shows tvFinsh.
                                    if (data.size() >= 10 && data.size() % 10 == 0) {
                                        penseTraackerAdapter.notifyDataSetChanged();
                                        pullToRefresh.setEnableLoadMore(true);
                                        tvFinsh.setVisibility(View.GONE);
                                    } else {
                                        pullToRefresh.setEnableLoadMore(false);//不能加载
                                        penseTraackerAdapter.notifyDataSetChanged();
                                        tvFinsh.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else if (obj.size() == 0 && page >=2) {
                                // An empty response after page 1 marks the end of the list;
                                // existing rows stay.
                                pullToRefresh.setEnableLoadMore(false);
                                penseTraackerAdapter.notifyDataSetChanged();
                                tvFinsh.setVisibility(View.VISIBLE);
                            } else if (obj.size() == 0) {
                                // An empty first page hides the list and shows the llEmpty
                                // placeholder.
                                pullToRefresh.setVisibility(View.GONE);
                                pullToRefresh.setEnableLoadMore(false);
                                llEmpty.setVisibility(View.VISIBLE);
                            }
                        }

                        //失败的回调
                        @Override
                        public void onFailure(HttpInfo info) throws IOException {
                            // Toasts the failure detail only while a Context is still attached.
                            if (getContext() != null) {
                                Toast.makeText(getContext(), info.getRetDetail(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
    }


}
