/*
 * Shows a paged list of the user's collected courses, with pull-to-refresh and load-more. initUI
 * sets up the list and hands the first onCollect request to ThreadPoolManager. onCollect posts
 * userId, page and size as JSON along with the stored token. On success it appends the returned
 * page to the shared data list that the adapter reads, and switches load-more, the end marker or
 * the empty view on or off. The fields page, obj and data are shared by the refresh listener, the
 * load-more listener and the request callback.
 */
package qd.edu.com.jjdx.live.fragment_item;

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
import qd.edu.com.jjdx.bean.CollectBean;
import qd.edu.com.jjdx.live.adapter.CCouresAdapter;
import qd.edu.com.jjdx.live.base.BaseFragment;
import qd.edu.com.jjdx.thread.ThreadPoolManager;
import qd.edu.com.jjdx.utile.Preferences;

public class CCouresItemFragment extends BaseFragment {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rcMorCoures)
    RecyclerView rcMorCoures;
    @BindView(R.id.pull_to_refresh)
    SmartRefreshLayout pullToRefresh;
    @BindView(R.id.refresh)
    TextView refresh;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;
    @BindView(R.id.tvFinsh)
    TextView tvFinsh;
    Unbinder unbinder;
    private CCouresAdapter cCouresAdapter;
    /**
     * Backing list given to the adapter; the callbacks clear it or add to it and then notify the
     * adapter, so it has to stay the same instance.
     */
    private List<CollectBean.ObjBean> data;
    /**
     * Page number sent with each request, starting at 1; refresh sets it back to 1 and load-more
     * changes it.
     */
    private int page = 1;
    private int size = 10;
    /**
     * Most recent page returned by the server; null until the first response arrives, which the
     * load-more listener checks for.
     */
    private List<CollectBean.ObjBean> obj;

    public static CCouresItemFragment newInstance() {
        Bundle args = new Bundle();
        CCouresItemFragment fragment = new CCouresItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initUI() {
        tvTitle.setText("我的收藏");
        rcMorCoures.setNestedScrollingEnabled(false);
        ThreadPoolManager.getInstance().execute(new onCollect());
        // The adapter keeps this same list, so later addAll calls appear once notifyDataSetChanged
        // is called.
        data = new ArrayList<>();
        cCouresAdapter = new CCouresAdapter(getContext(),data);
        rcMorCoures.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false));
        rcMorCoures.setAdapter(cCouresAdapter);
    }

    @Override
    public void initData() {
        pullToRefresh.setRefreshHeader(new ClassicsHeader(getContext()));
        pullToRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh starts over from page 1 with an empty list; the new response is then
                // appended to the cleared list.
                page=1;
                data.clear();
                cCouresAdapter.notifyDataSetChanged();
                ThreadPoolManager.getInstance().execute(new onCollect());
                // The header closes at once with no delay; the list refills later, when the
                // callback arrives.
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
                // A page of 10 or more items means the next page is requested, e.g. 10 items on
                // page 2 leads to page 3; a shorter page sets page back to 1 before the request.
                if (obj.size()>=10){
                    page++;
                }else{
                    page=1;
                }
                ThreadPoolManager.getInstance().execute(new onCollect());
                refreshLayout.finishLoadMore(0);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields to views in the inflated root; the unbinder is kept so
        // onDestroyView can release them.
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; it pairs with the bind in onCreateView, and a second unbind
        // throws.
        unbinder.unbind();
    }

    @OnClick({R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_ccoures;
    }

    private class onCollect implements Runnable {

        @Override
        public void run() {
            Map<String, Object> map = new HashMap<>();
            // userId is read from stored preferences with an empty default, so a missing value is
            // sent as an empty string.
            map.put("userId", Preferences.get(getContext(),"userID",""));
            map.put("page",page);
            map.put("size",size);
            Gson gson = new Gson();
            String json = gson.toJson(map);
            doHttpAsync(HttpInfo.Builder()
                    .setUrl("http://app.example:8888/api/course/myCollect")
                    .setContentType("application/json")
                    .setRequestEncoding("UTF-8")
                    .setRequestType(1)
                    .addHead("Content-type", "application/json")
                    .addHead("X-AUTH-TOKEN",Preferences.get(getActivity(), "token", ""))
                    .addParamJson(json)
                    .build(), new Callback() {
                @Override
                public void onSuccess(HttpInfo info) throws IOException {
                    CollectBean retDetail = info.getRetDetail(CollectBean.class);
                    obj = retDetail.getObj();
                    // An empty page after the first means the list is complete: load-more is
                    // turned off and the end marker is shown. An empty first page hides the list
                    // and shows the empty view instead.
                    if (obj.size()==0){
                        if (obj.size()==0&&page>=2){
                            pullToRefresh.setEnableLoadMore(false);
                            cCouresAdapter.notifyDataSetChanged();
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
                        // This tests the total list, not the latest page: 20 items (two full
                        // pages) keep load-more on, while 25 turn it off and show the end marker.
                        if (data.size()==0){

                        }else if (data.size()>=10&&data.size()%10==0){
                            // only full pages may have more to load
                            cCouresAdapter.notifyDataSetChanged();
                            pullToRefresh.setEnableLoadMore(true);
                        }else{
                            cCouresAdapter.notifyDataSetChanged();
                            pullToRefresh.setEnableLoadMore(false);
                            tvFinsh.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void onFailure(HttpInfo info) throws IOException {
                    // The fragment may be detached by the time the failure arrives, and then
                    // getContext is null, so the toast is skipped.
                    if (getContext() != null) {
                        Toast.makeText(getContext(), info.getRetDetail(), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }
}
