/*
 * Shows a three-column grid of recommended books fetched page by page from the server, with
 * pull-to-refresh and load-more. initUI creates the adapter over the shared `data` list and starts
 * the first getBook request on the thread pool. initData wires the refresh and load-more
 * listeners, which change `page` and run getBook again. getBook posts the page number and size as
 * JSON with the stored token. Its success callback appends the returned page to `data` and decides
 * whether load-more stays enabled, whether the finished label shows, or whether the empty view
 * replaces the list.
 */
package qd.edu.com.jjdx.live.more;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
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
import com.okhttplib.OkHttpUtil;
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
import qd.edu.com.jjdx.bean.MoreBookBean;
import qd.edu.com.jjdx.live.adapter.BookMoreAdapter;
import qd.edu.com.jjdx.live.base.BaseFragment;
import qd.edu.com.jjdx.thread.ThreadPoolManager;
import qd.edu.com.jjdx.utile.Preferences;

public class BookMoreFragment extends BaseFragment {
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.rcMorCoures)
    RecyclerView rcMorCoures;
    /**
     * Backing list handed to BookMoreAdapter; it accumulates every page loaded since the last
     * refresh, so the adapter must be notified after each change.
     */
    private List<MoreBookBean.ObjBean> data;
    /**
     * One-based page index sent to the server; refresh resets it to 1 and load-more advances it.
     */
    private int page = 1;
    private int size = 10;
    private BookMoreAdapter BookMoreAdapter;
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
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    /**
     * Only the most recent page returned by the server, not the accumulated list; load-more reads
     * its size to decide the next page number.
     */
    private List<MoreBookBean.ObjBean> obj;
    Unbinder unbinder;

    public static BookMoreFragment newInstance() {
        Bundle bundle = new Bundle();
        BookMoreFragment fragment = new BookMoreFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initUI() {
        tvTitle.setText("推荐书籍");
        rcMorCoures.setNestedScrollingEnabled(false);
        ThreadPoolManager.getInstance().execute(new getBook());
        data = new ArrayList();
        BookMoreAdapter = new BookMoreAdapter(getContext(), data);
        // Three books per row.
        GridLayoutManager manager = new GridLayoutManager(context, 3);
        rcMorCoures.setLayoutManager(manager);
        rcMorCoures.setAdapter(BookMoreAdapter);
    }

    /**
     * Builds the request body from the current `page` and `size` fields, so those must be set
     * before the task is executed.
     */
    private class getBook implements Runnable {
        @Override
        public void run() {
            Map<String, Object> map = new HashMap<>();
            map.put("page", page);
            map.put("size", size);
            Gson gson = new Gson();
            String json = gson.toJson(map);
            OkHttpUtil.Builder().build(getActivity()).doAsync(HttpInfo.Builder().setUrl("http://app.example:8888/api/book").setRequestType(1).addHead("X-AUTH-TOKEN", Preferences.get(context, "token", "")).addParamJson(json).addHead("Content-type", "application/json").build(), new Callback() {
                @Override
                public void onSuccess(HttpInfo info) throws IOException {
                    // unbind nulls every bound view, so a response arriving after the view is
                    // destroyed stops here instead of touching released views.
                    if (pullToRefresh == null) {
                        return;
                    }
                    MoreBookBean moreBookBean = info.getRetDetail(MoreBookBean.class);
                    obj = moreBookBean.getObj();
                    // A non-empty page means content exists, so the list is shown and the empty
                    // layout hidden before appending.
                    if (obj.size() != 0) {
                        pullToRefresh.setVisibility(View.VISIBLE);
                        llEmpty.setVisibility(View.GONE);
                        data.addAll(obj);
                        if (data.size() != 0) {
                            // A total that is a multiple of ten suggests another full page may
                            // exist: 20 items keeps load-more on, while 23 turns it off and shows
                            // the finished label.
                            if (data.size() >= 10 && data.size() % 10 == 0) {
                                BookMoreAdapter.notifyDataSetChanged();
                                pullToRefresh.setEnableLoadMore(true);
                                tvFinsh.setVisibility(View.GONE);
                            } else {
                                pullToRefresh.setEnableLoadMore(false);
                                BookMoreAdapter.notifyDataSetChanged();
                                tvFinsh.setVisibility(View.VISIBLE);
                            }
                        }
                    } else if (obj.size() == 0 && page >= 2) {
                        pullToRefresh.setEnableLoadMore(false);
                        BookMoreAdapter.notifyDataSetChanged();
                        tvFinsh.setVisibility(View.VISIBLE);
                    } else if (obj.size() == 0) {
                        pullToRefresh.setVisibility(View.GONE);
                        pullToRefresh.setEnableLoadMore(false);
                        llEmpty.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(HttpInfo info) throws IOException {
                    if (pullToRefresh == null) {
                        return;
                    }
                    // The toast needs a context, and the fragment may already be detached when the
                    // failure arrives.
                    if (getContext() != null) {
                        Toast.makeText(getContext(), info.getRetDetail(), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    @Override
    public void initData() {
        pullToRefresh.setRefreshHeader(new ClassicsHeader(this.getContext()));
        pullToRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // Refresh starts over: the page resets to 1 and the accumulated list is cleared
                // before refetching, so old and new items never mix.
                page = 1;
                data.clear();
                BookMoreAdapter.notifyDataSetChanged();
                ThreadPoolManager.getInstance().execute(new getBook());
                // The indicator is closed at once; the request finishes later in its own callback.
                refreshlayout.finishRefresh(0);
            }
        });
        pullToRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                if (obj != null) {
                    // If the last page was full (10 or more items) the next page is requested;
                    // otherwise the page goes back to 1 before fetching.
                    if (obj.size() >= 10) {
                        page++;
                    } else {
                        page = 1;
                    }
                    ThreadPoolManager.getInstance().execute(new getBook());
                }
                // Closed immediately whether or not a request was started, so the footer never
                // stays spinning.
                refreshLayout.finishLoadMore(0);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the fields after the base class inflates the view; the returned Unbinder is
        // released in onDestroyView.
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
        switch (view.getId()) {
            case R.id.back:
                // The back row closes this screen through the base class's finish.
                finish();
                break;
        }
    }

    @Override
    public int getRootViewId() {
        return R.layout.frgment_more;
    }
}
