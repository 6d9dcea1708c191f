/*
 * Shows a paged, one-column list of practice items, fetched as JSON over HTTP on a thread pool.
 * initUI reads the user id, token and directory id from preferences, gives the adapter the shared
 * data list and queues the first fetch. initData wires pull-down refresh and pull-up load-more,
 * and each of them queues another fetch. Each fetch runs GetDataList, which writes the current
 * page and size into the shared map, sends it, and in its callback appends the reply to data and
 * turns load-more on or off.
 */
package qd.edu.com.jjdx.live.video;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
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

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.bean.ExerciseCouresBean;
import qd.edu.com.jjdx.live.adapter.LiveExerciseAdapter;
import qd.edu.com.jjdx.live.base.BaseFragment;
import qd.edu.com.jjdx.notwork.base.networkstate.NetworkUtil;
import qd.edu.com.jjdx.thread.ThreadPoolManager;
import qd.edu.com.jjdx.utile.Preferences;

public class mExerciseFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.ivAvatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvSubtitle)
    TextView tvSubtitle;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    /**
     * Items from the most recent successful reply; load-more checks its size to decide whether to
     * move to the next page.
     */
    private List<ExerciseCouresBean.ObjBean> obj;
    private String id;
    private String token;
    /**
     * One request-body map reused by every fetch; each run overwrites all four keys before it
     * serializes the map.
     */
    private Map<String, String> map;
    private List<ExerciseCouresBean.ObjBean> data;
    private LiveExerciseAdapter liveExerciseAdapter;
    /**
     * Page length sent to the server, and also the divisor used to decide whether another page may
     * exist.
     */
    private int size = 10;
    /**
     * Page number starting at 1; each fetch reads it when it runs, not when it is queued.
     */
    private int page = 1;
    private String directoryId;

    /**
     * The arguments bundle is empty; the fragment takes all its inputs from preferences.
     */
    public static mExerciseFragment newInstance() {
        Bundle args = new Bundle();
        mExerciseFragment fragment = new mExerciseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.item_fragment_mexercise;
    }

    @Override
    public void initUI() {
        // Turns off nested scrolling for the list, so it does not pass nested scroll events to its
        // parent.
        rcLiveCoures.setNestedScrollingEnabled(false);
        // Missing preference values fall back to an empty string, which is then sent unchanged in
        // the request body.
        id = Preferences.get(getActivity(), "userID", "");
        token = Preferences.get(getActivity(), "token", "");
        directoryId = Preferences.get(getContext(), "directoryId", "");
        data = new ArrayList<>();
        // The adapter is given data, the same list that fetches later append to and refresh
        // clears.
        liveExerciseAdapter = new LiveExerciseAdapter(getContext(), data);
        rcLiveCoures.setAdapter(liveExerciseAdapter);
        rcLiveCoures.setLayoutManager(new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false));

        map = new HashMap<>();
        // Cache type 2 is used when no network is reported and 1 otherwise; the value goes
        // unchanged to the HTTP builder.
        if (!NetworkUtil.isNetworkAvailable(getContext())) {
            ThreadPoolManager.getInstance().execute(new GetDataList(2));
        } else {
            ThreadPoolManager.getInstance().execute(new GetDataList(1));
        }
    }

    @Override
    public void initData() {
        pullToRefresh.setEnableFooterFollowWhenLoadFinished(false);
        ClassicsHeader classicsHeader = new ClassicsHeader(getContext());
        pullToRefresh.setRefreshHeader(classicsHeader);
        pullToRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh goes back to page 1 and empties the list before fetching, so the reply
                // does not land after the old rows. The spinner closes at once instead of waiting
                // for the reply.
                page = 1;
                data.clear();
                liveExerciseAdapter.notifyDataSetChanged();
                ThreadPoolManager.getInstance().execute(new GetDataList(1));
                refreshlayout.finishRefresh(0);
            }
        });
        pullToRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Moves to the next page only when the last reply filled a whole page. With size
                // 10, a reply of 10 items moves page 1 to 2, while a reply of 7 or a null obj sets
                // page back to 1.
                if (obj != null && obj.size() >= size) {
                    page++;
                } else {
                    page = 1;
                }
                ThreadPoolManager.getInstance().execute(new GetDataList(1));
                refreshlayout.finishLoadMore(0);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder returned here is released in onDestroyView, which clears the bound view
        // fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Runnable for the thread pool that builds and sends one list request; Cachetype selects the
     * HTTP library's cache mode for that request.
     */
    private class GetDataList implements Runnable {
        int Cachetype;

        public GetDataList(int Cachetype) {
            this.Cachetype = Cachetype;
        }

        @Override
        public void run() {
            // Values are read at run time, so if page changes after queueing but before running,
            // the new value is sent.
            map.put("directoryId", directoryId);
            map.put("userId", id);
            map.put("page", "" + page);
            map.put("size", "" + size);
            Gson gson = new Gson();
            String json = gson.toJson(map);

            // Sends the serialized map as a JSON body with the token in the X-AUTH-TOKEN header.
            // doAsync returns at once, and the result comes back through the callback below.
            OkHttpUtil.Builder().setCacheType(Cachetype).build(getActivity()).doAsync(
                    HttpInfo.Builder().setUrl("http://api.example:8888/api/practice/list")
                            .addParamJson(json)
                            .setContentType("application/json")
                            .setRequestEncoding("UTF-8")
                            .setRequestType(1)
                            .addHead("X-AUTH-TOKEN", token)
                            .addHead("Content-type", "application/json")
                            .build(),
                    new Callback() {
                        @Override
                        public void onSuccess(HttpInfo info) throws IOException {
                            // obj is replaced by this reply's items before any checks, so the next
                            // load-more sees the latest page's size.
                            ExerciseCouresBean retDetail = info.getRetDetail(ExerciseCouresBean.class);
                            obj = retDetail.getObj();
                            if (obj.size() != 0) {
                                pullToRefresh.setVisibility(View.VISIBLE);
                                data.addAll(obj);
                                if (data.size() != 0) {
                                    // Load-more stays on only while the total is a whole number of
                                    // pages. With size 10, totals of 10 and 20 turn it on, while a
                                    // total of 14 (a page of 4 after 10) turns it off.
                                    if (data.size() >= size && data.size() % size == 0) {
                                        liveExerciseAdapter.notifyDataSetChanged();
                                        pullToRefresh.setEnableLoadMore(true);
                                    } else {
                                        pullToRefresh.setEnableLoadMore(false);
                                        liveExerciseAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    return;
                                }
                            } else if (obj.size() == 0 && page >= 2) {
                                pullToRefresh.setEnableLoadMore(false);
                                liveExerciseAdapter.notifyDataSetChanged();
                            } else if (obj.size() == 0) {
                                pullToRefresh.setEnableLoadMore(false);
                            }
                        }

                        @Override
                        public void onFailure(HttpInfo info) throws IOException {
                            // A failure only calls Erro(); data, obj and page keep their values.
                            Erro();

                        }
                    });
        }

    }
    /**
     * Bound by ButterKnife along with the fields above; both are null after onDestroyView unbinds.
     */
    @BindView(R.id.rcLiveCoures)
    RecyclerView rcLiveCoures;
    @BindView(R.id.pull_to_refresh)
    SmartRefreshLayout pullToRefresh;
}
