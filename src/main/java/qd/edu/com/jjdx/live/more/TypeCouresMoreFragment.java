/*
 * Lists the courses of one category, chosen by the id and title passed to newInstance, with
 * paging, pull-to-refresh and two sort orders. initUI requests the first page and attaches the
 * adapter to the shared data list. Refresh, load-more and the two sort buttons each change page or
 * typeId and then call onCourse again. onCourse numbers every request with requestSeq, so only the
 * answer to the latest request updates obj, data and the list state. A failure toast is also shown
 * only for that latest request.
 */
package qd.edu.com.jjdx.live.more;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import qd.edu.com.jjdx.bean.TypeCoures;
import qd.edu.com.jjdx.live.adapter.TypeCouresMoreAdapter;
import qd.edu.com.jjdx.live.base.BaseFragment;
import qd.edu.com.jjdx.utile.Preferences;

public class TypeCouresMoreFragment extends BaseFragment {
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ck_Time)
    RelativeLayout ckTime;
    @BindView(R.id.ck_Hot)
    RelativeLayout ckHot;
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
    private TypeCouresMoreAdapter typeCouresMoreAdapter;
    /**
     * Holds all items received since the last reset. The adapter shows this same list, so it is
     * cleared and appended in place.
     */
    private List<TypeCoures.ObjBean> data;
    /**
     * Holds the latest page returned. It stays null until the first answer, which load-more checks
     * before paging.
     */
    private List<TypeCoures.ObjBean> obj;
    private String id, title;
    private int page = 1;
    private int size = 10;
    /**
     * Sort type sent as "type": "1" for the time order and "2" for the hot order, set by the two
     * buttons.
     */
    private String typeId = "1";
    /**
     * Counts the requests made. A response whose number differs from the current count belongs to
     * a superseded request and is dropped.
     */
    private int requestSeq;

    public static TypeCouresMoreFragment newInstance(String id, String title) {
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("title", title);
        TypeCouresMoreFragment fragment = new TypeCouresMoreFragment();
        fragment.setArguments(args);
        // Sets the fields here for direct use and also stores them in the arguments, so
        // onCreateView can restore them when the fragment is recreated without this call.
        fragment.id = id;
        fragment.title = title;
        return fragment;
    }

    @Override
    public void initUI() {
        tvTitle.setText(title);
        rcMorCoures.setNestedScrollingEnabled(false);
        onCourse(id, typeId, page);
        data = new ArrayList<>();
        typeCouresMoreAdapter = new TypeCouresMoreAdapter(getContext(), data);
        rcMorCoures.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false));
        rcMorCoures.setAdapter(typeCouresMoreAdapter);
    }

    @Override
    public void initData() {
        pullToRefresh.setEnableFooterFollowWhenLoadFinished(false);
        pullToRefresh.setRefreshHeader(new ClassicsHeader(getContext()));
        pullToRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //下拉刷新的操作
                page = 1;
                data.clear();
                typeCouresMoreAdapter.notifyDataSetChanged();
                onCourse(id, typeId, page);
                refreshLayout.finishRefresh(0);
            }
        });
        pullToRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //上拉加载更多
                if (obj == null) {
                    // the first page has not answered yet
                    refreshLayout.finishLoadMore(0);
                    return;
                }
                // A full page of 10 asks for the next page; a shorter one sends page 1 again.
                if (obj.size() >= 10) {
                    page++;
                } else {
                    page = 1;
                }
                onCourse(id, typeId, page);
                refreshLayout.finishLoadMore(0);
            }
        });
    }

    /**
     * Posts one page request for the given category id and sort type. page arrives as a parameter,
     * while size comes from the field.
     */
    private void onCourse(String id, String typeId, int page) {
        Map<String, Object> param = new HashMap<>();
        param.put("page", page);
        param.put("size", size);
        param.put("sortId", id);
        param.put("type", typeId);
        String strRequestDetail = new Gson().toJson(param);
        // Example: tapping hot while a time-ordered page is pending gives the new call seq 3. The
        // older call holds seq 2, which no longer matches, so its items are not mixed into the
        // cleared list.
        final int seq = ++requestSeq;
        HttpInfo info = HttpInfo.Builder()
                .setUrl("http://app.courses.example:8888/api/sort/pageableSort")
                .setRequestType(1).addHead("X-AUTH-TOKEN", Preferences.get(getActivity(),
                        "token", ""))
                .addParamJson(strRequestDetail)
                .addHead("Content-type", "application/json").build();
        OkHttpUtil.Builder().build(getActivity()).doAsync(info, new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                // Also returns once pullToRefresh is null, which happens after the views are
                // unbound.
                if (pullToRefresh == null || seq != requestSeq) {
                    return;
                }
                TypeCoures home = info.getRetDetail(TypeCoures.class);
                obj = home.getObj();
                if (obj.size() != 0) {
                    pullToRefresh.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.GONE);
                    data.addAll(obj);
                    if (data.size() != 0) {
                        // Load-more stays on only while the total is a nonzero multiple of 10. For
                        // example, 30 items keep it on and hide the end marker, while 23 turn it
                        // off and show the marker.
                        if (data.size()>=10&&data.size() % 10 == 0) {
                            typeCouresMoreAdapter.notifyDataSetChanged();
                            pullToRefresh.setEnableLoadMore(true);
                            tvFinsh.setVisibility(View.GONE);
                        } else {
                            pullToRefresh.setEnableLoadMore(false);
                            typeCouresMoreAdapter.notifyDataSetChanged();
                            tvFinsh.setVisibility(View.VISIBLE);
                            typeCouresMoreAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // An empty page after page 1 only marks the end of the list. An empty first
                    // page replaces the list with the empty view.
                    if (obj.size() == 0 && page >= 2) {
                        pullToRefresh.setEnableLoadMore(false);
                        typeCouresMoreAdapter.notifyDataSetChanged();
                        tvFinsh.setVisibility(View.VISIBLE);
                    } else if (obj.size() == 0) {
                        pullToRefresh.setVisibility(View.GONE);
                        pullToRefresh.setEnableLoadMore(false);
                        llEmpty.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                // getActivity returns null once the fragment is detached, so the toast is skipped
                // then. The text shown is whatever detail the HTTP result carries.
                if (getActivity() != null && seq == requestSeq) {
                    Toast.makeText(getActivity(), info.getRetDetail(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments take precedence over the fields set in newInstance, so id and title survive
        // recreation.
        if (getArguments() != null) {
            id = getArguments().getString("id");
            title = getArguments().getString("title");
        }
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @OnClick({R.id.back, R.id.ck_Time, R.id.ck_Hot})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // Switching the sort restarts at page 1 with an empty list. The new request raises
            // requestSeq, so a late answer for the old order is dropped.
            case R.id.ck_Time:
                typeId = "1";
                page = 1;
                data.clear();
                // The chosen button gets bg_time and the other gets bg_time_close, which marks the
                // active sort.
                ckTime.setBackground(getResources().getDrawable(R.drawable.bg_time));
                ckHot.setBackground(getResources().getDrawable(R.drawable.bg_time_close));
                onCourse(id, typeId, page);
                typeCouresMoreAdapter.notifyDataSetChanged();
                break;
            case R.id.ck_Hot:
                typeId = "2";
                page = 1;
                data.clear();
                ckTime.setBackground(getResources().getDrawable(R.drawable.bg_time_close));
                ckHot.setBackground(getResources().getDrawable(R.drawable.bg_time));
                onCourse(id, typeId, page);
                typeCouresMoreAdapter.notifyDataSetChanged();
                break;
        }
    }


    @Override
    public int getRootViewId() {
        return R.layout.fragment_typecoures_more;
    }
}
