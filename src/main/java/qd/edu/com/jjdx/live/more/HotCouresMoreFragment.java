/*
 * Shows a paged course list fetched from the server and lets the user refresh it or load further
 * pages. initUI reads the user id, queues the first fetch on the thread pool, and creates the data
 * list and its adapter. initData wires pull-to-refresh and load-more, which change page and queue
 * getCoures again. getCoures posts page, size, type and user id as JSON. Its callback appends each
 * batch to data, switches between the list, empty and finished views, and keeps load-more on only
 * while the total is a positive multiple of 10; page, obj and data are shared between the
 * listeners and the callback.
 */
package qd.edu.com.jjdx.live.more;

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
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.bean.HomeNewCouresMoreBean;
import qd.edu.com.jjdx.live.adapter.HomeMoreAdapter;
import qd.edu.com.jjdx.live.base.BaseFragment;
import qd.edu.com.jjdx.thread.ThreadPoolManager;
import qd.edu.com.jjdx.utile.Preferences;

public class HotCouresMoreFragment extends BaseFragment {


    @BindView(R.id.tvTitle) TextView tvTitle;
    @BindView(R.id.rcMorCoures) RecyclerView rcMorCoures;
    @BindView(R.id.pull_to_refresh) SmartRefreshLayout pullToRefresh;
    @BindView(R.id.back) LinearLayout back;
    @BindView(R.id.refresh) TextView refresh;
    @BindView(R.id.tvEmpty) TextView tvEmpty;
    @BindView(R.id.llEmpty) LinearLayout llEmpty;
    @BindView(R.id.tvFinsh) TextView tvFinsh;
    Unbinder unbinder;
    /**
     * One-based page number: refresh resets it, load-more moves it, and onFailure steps it back by
     * one so a retry asks for the same page again.
     */
    private int page=1;
    /**
     * Sent as the page size; the checks against 10 in onLoadMore and onSuccess assume this value.
     */
    private int size=10;
    /**
     * Passed to the adapter in initUI; every batch received since the last refresh is appended
     * here.
     */
    private List<HomeNewCouresMoreBean.ObjBean> data;
    private HomeMoreAdapter homeMoreAdapter;
    /**
     * Holds only the latest batch, and stays null until the first reply with a list arrives, which
     * onLoadMore checks.
     */
    private List<HomeNewCouresMoreBean.ObjBean> obj;
    private String id;

    public static HotCouresMoreFragment newInstance() {
        Bundle args = new Bundle();
        HotCouresMoreFragment fragment = new HotCouresMoreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.frgment_more;
    }

    @Override
    public void initUI() {
        tvTitle.setText("更多推荐");
        rcMorCoures.setNestedScrollingEnabled(false);
        id = Preferences.get(context, "userID", "");
        ThreadPoolManager.getInstance().execute(new getCoures());
        data = new ArrayList<>();
        homeMoreAdapter = new HomeMoreAdapter(getContext(), data);
        rcMorCoures.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rcMorCoures.setAdapter(homeMoreAdapter);
    }

    @Override
    public void initData() {
        pullToRefresh.setEnableFooterFollowWhenLoadFinished(false);
        pullToRefresh.setRefreshHeader(new ClassicsHeader(getContext()));
        pullToRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh empties the list and redraws before refetching, so old rows vanish at
                // once; finishRefresh(0) closes the header without waiting for the response.
                page=1;
                data.clear();
                homeMoreAdapter.notifyDataSetChanged();
                ThreadPoolManager.getInstance().execute(new getCoures());
                refreshLayout.finishRefresh(0);
            }
        });
        pullToRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (obj == null) {
                    // the first page has not answered yet
                    refreshLayout.finishLoadMore(0);
                    return;
                }
                // Picks the next page from the last batch: a batch of 10 while on page 2 asks for
                // page 3, while a shorter batch sets page back to 1.
                if (obj.size() >= 10) {
                    page = page + 1;
                } else {
                    page = 1;
                }
                ThreadPoolManager.getInstance().execute(new getCoures());
                // The footer closes at once; new rows arrive later through the callback.
                refreshLayout.finishLoadMore(0);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding needs the view created by super, and the unbinder kept here is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.back)
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * Reads page, size and id when it runs, so each listener sets page before queuing it.
     */
    private class getCoures implements Runnable{

        @Override
        public void run() {
            Map<String,Object> map=new HashMap<>();
            map.put("page",page);
            map.put("size",size);
            map.put("type","2");
            map.put("userId",id);
           final String json = new Gson().toJson(map);
            // The body is the JSON built above, and the token stored in preferences goes in the
            // X-AUTH-TOKEN header.
            doHttpAsync(
                    HttpInfo.Builder().setUrl("http://app.campus.example:8888/api/course/pageable")
                            .setContentType("application/json").setRequestEncoding("UTF-8")
                            .setRequestType(1)
                            .addParamJson(json)
                            .addHead("X-AUTH-TOKEN", Preferences.get(getActivity(), "token", ""))
                            .addHead("Content-type", "application/json")
                            .build(), new Callback() {

                        @Override
                        public void onSuccess(HttpInfo info) throws IOException {
                            // pullToRefresh is null after unbind, so a response that arrives once
                            // the view is gone touches no views.
                            if (pullToRefresh == null) return;
                            final HomeNewCouresMoreBean retDetail = info.getRetDetail(HomeNewCouresMoreBean.class);
                            // A reply with no body or no list is handled as a failure, which rolls
                            // page back and shows a toast.
                            if (retDetail == null || retDetail.getObj() == null) {
                                onFailure(info);
                                return;
                            }
                            obj = retDetail.getObj();
                            if (obj.size()==0){
                                // Only page picks the branch, because the inner checks repeat the
                                // outer one: an empty page 3 turns load-more off and shows the
                                // finished label, while an empty page 1 hides the list and shows
                                // the empty layout.
                                if (obj.size()==0 && page>=2){
                                    pullToRefresh.setEnableLoadMore(false);
                                    homeMoreAdapter.notifyDataSetChanged();
                                    tvFinsh.setVisibility(View.VISIBLE);
                                }else if (obj.size()==0){
                                    pullToRefresh.setVisibility(View.GONE);
                                    pullToRefresh.setEnableLoadMore(false);
                                    llEmpty.setVisibility(View.VISIBLE);
                                }

                            }else{
                                pullToRefresh.setVisibility(View.VISIBLE);
                                llEmpty.setVisibility(View.GONE);
                                data.addAll(obj);
                                //部分数据
                                if (data.size() != 0) {
                                    // Totals of 10, 20 or 30 keep load-more on, since a full last
                                    // page may have more behind it; totals such as 7 or 25 turn it
                                    // off and show the finished label. A final page of exactly 10
                                    // is closed by the next reply, which comes back empty.
                                    if (data.size() >= 10 && data.size()%10 == 0) {
                                        homeMoreAdapter.notifyDataSetChanged();
                                        pullToRefresh.setEnableLoadMore(true);
                                        tvFinsh.setVisibility(View.GONE);
                                    } else {
                                        pullToRefresh.setEnableLoadMore(false);
                                        homeMoreAdapter.notifyDataSetChanged();
                                        tvFinsh.setVisibility(View.VISIBLE);
                                    }
                                }

                            }

                        }

                        @Override
                        public void onFailure(HttpInfo info) throws IOException {
                            // Example: a failed page 3 sets page to 2; obj still holds the last
                            // full batch, so the next load-more asks for page 3 again.
                            if (page > 1) {
                                page = page - 1;
                            }
                            // getContext() is null once the fragment is detached, and then no
                            // toast is shown.
                            if (getContext() != null) {
                                Toast.makeText(getContext(), "加载失败，请重试", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
    }

}
