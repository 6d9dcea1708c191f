/*
 * Lists the signed-in user's course viewing history in a paged vertical list and lets the user
 * select entries and delete them on the server. initUI reads the stored user id and token, builds
 * the adapter over `obj`, and starts LookHistory on the thread pool. Edit mode lives in the
 * adapter's `editing` flag, toggled by btnEditList; select-all and select-none flip the check flag
 * on each item's course. Deleting collects checked course ids into `deletelist` and runs
 * DeleteLookHistory, whose success clears the list, resets `page` to 1 and reloads from the first
 * page.
 */
package qd.edu.com.jjdx.live.more;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import qd.edu.com.jjdx.bean.HistoryLookBean;
import qd.edu.com.jjdx.live.adapter.HistoryLookAdapter;
import qd.edu.com.jjdx.live.base.BaseFragment;
import qd.edu.com.jjdx.thread.ThreadPoolManager;
import qd.edu.com.jjdx.utile.Preferences;

public class HistoryMemoryFragment extends BaseFragment {
    @BindView(R.id.rcHistoryMemory)
    RecyclerView rcHistoryMemory;
    private String id;
    /**
     * The latest page returned by the server, kept apart from the accumulated `obj` list.
     */
    private List<HistoryLookBean.ObjBean> detailObj;
    private HistoryLookAdapter historyLookAdapter;
    /**
     * Accumulated history shown by the adapter; it is also the list whose check flags the select
     * and delete actions read and write.
     */
    private List<HistoryLookBean.ObjBean> obj;
    @BindView(R.id.tvEdit)
    TextView tvEdit;
    @BindView(R.id.delete)
    Button delete;
    @BindView(R.id.edit)
    LinearLayout edit;
    @BindView(R.id.all)
    Button all;
    Unbinder unbinder;
    /**
     * Value passed to setFlag on the next "all" click; setFlag stores its inverse, so successive
     * clicks alternate between selecting and clearing.
     */
    private boolean tag = false;
    private String token;
    @BindView(R.id.pull_to_refresh)
    SmartRefreshLayout pullToRefresh;
    private Map<String, Object> argument;
    /**
     * Course ids chosen for deletion, filled by btnOperateList just before DeleteLookHistory reads
     * it.
     */
    private String[] deletelist = {};
    private int page = 1;
    private int size = 10;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.cVisibility)
    LinearLayout cVisibility;

    public static HistoryMemoryFragment newInstance() {
        Bundle bundle = new Bundle();
        HistoryMemoryFragment fragment = new HistoryMemoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initUI() {
        rcHistoryMemory.setNestedScrollingEnabled(false);
        // The user id and token are read once here and reused by both request tasks.
        id = Preferences.get(context, "userID", "");
        token = Preferences.get(context, "token", "");
        obj = new ArrayList();
        historyLookAdapter = new HistoryLookAdapter(context, obj);
        rcHistoryMemory.setAdapter(historyLookAdapter);
        rcHistoryMemory.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        tvTitle.setText(getResources().getString(R.string.course_histoey));
        argument = new HashMap<>();
        ThreadPoolManager.getInstance().execute(new LookHistory());
    }

    @Override
    public void initData() {
        pullToRefresh.setRefreshHeader(new ClassicsHeader(this.getContext()));
        pullToRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // Refresh restarts from page 1 with an emptied list, so earlier pages are not
                // duplicated.
                page = 1;
                obj.clear();
                historyLookAdapter.notifyDataSetChanged();
                ThreadPoolManager.getInstance().execute(new LookHistory());
                refreshlayout.finishRefresh(0);
            }
        });
        pullToRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                if (obj != null) {
                    // A previous list of ten or more items advances the page; a shorter one goes
                    // back to page 1.
                    if (obj.size() >= 10) {
                        page++;
                    } else {
                        page = 1;
                    }
                    ThreadPoolManager.getInstance().execute(new LookHistory());
                    refreshLayout.finishLoadMore(0);
                }

            }
        });
    }

    /**
     * Acts only in edit mode; it marks every loaded course as checked and redraws.
     */
    public void btnSelectAllList() {
        if (historyLookAdapter.editing) {
            for (int i = 0; i < obj.size(); ++i) {
                obj.get(i).getCourse().setIsCheck(true);
            }
            historyLookAdapter.notifyDataSetChanged();
        }
    }

    public void btnNoList() {
        if (historyLookAdapter.editing) {
            for (int i = 0; i < obj.size(); ++i) {
                obj.get(i).getCourse().setIsCheck(false);
            }
            historyLookAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Traced from edit mode with items checked: the delete request starts, editing goes false, the
     * first btnEditList turns it true, setFlag(true) unchecks everything, and the last btnEditList
     * turns it false again. In edit mode with nothing checked, editing ends true. Outside edit
     * mode, only the final btnEditList runs with effect, turning editing on.
     */
    public void btnOperateList() {
        List<String> stringList = new ArrayList<>();
        if (historyLookAdapter.editing) {
            for (int i = 0; i < obj.size(); ++i) {
                if (obj.get(i).getCourse().isIsCheck()) {
                    stringList.add(obj.get(i).getCourse().getId());
                }
            }
            // Converted to an array so Gson serialises it as a JSON array of ids.
            deletelist = stringList.toArray(new String[0]);
            if (deletelist.length != 0) {
                ThreadPoolManager.getInstance().execute(new DeleteLookHistory());
                rcHistoryMemory.setAdapter(historyLookAdapter);
                historyLookAdapter.editing = !historyLookAdapter.editing;
                historyLookAdapter.notifyDataSetChanged();
            }
            btnEditList(tvEdit, cVisibility);
        }
        setFlag(true);
        btnEditList(tvEdit, cVisibility);
    }

    /**
     * true clears every check and relabels the button, false checks every item and relabels it;
     * both depend on edit mode through btnNoList and btnSelectAllList.
     */
    private void setFlag(boolean tag) {
        if (tag) {
            all.setText("全选");
            btnNoList();
        } else {
            all.setText("全不选");
            btnSelectAllList();
        }
        this.tag = !tag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @OnClick({R.id.back, R.id.delete, R.id.tvEdit, R.id.all})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.delete:
                btnOperateList();
                break;
            case R.id.tvEdit:
                btnEditList(tvEdit, cVisibility);
                break;
            case R.id.all:
                setFlag(tag);
                break;

        }
    }

    /**
     * Flips edit mode, updates the label and the visibility of the selection bar, then asks the
     * adapter to redraw with the new mode; the two parameters are not read.
     */
    public void btnEditList(View view, View view1) {
        historyLookAdapter.editing = !historyLookAdapter.editing;
        if (historyLookAdapter.editing) {
            tvEdit.setText("取消");
            cVisibility.setVisibility(View.VISIBLE);
        } else {
            tvEdit.setText("编辑");
            cVisibility.setVisibility(View.GONE);
        }
        historyLookAdapter.notifyData();
    }

    /**
     * Requests the current page of history for the stored user id; the paging rules match the book
     * list, but an empty first page only hides the list.
     */
    private class LookHistory implements Runnable {
        @Override
        public void run() {
            Map<String, Object> argument = new HashMap<>();
            argument.put("page", page);
            argument.put("size", size);
            argument.put("userId", id);
            Gson gson = new Gson();
            String data = gson.toJson(argument);
            OkHttpUtil.Builder().setCacheType(1).build(getActivity()).doAsync(HttpInfo.Builder().setUrl("http://app.example:8888/api/course/myHistory").setContentType("application/json").setRequestEncoding("UTF-8").setRequestType(1).addParamJson(data).addHead("X-AUTH-TOKEN", token).addHead("Content-type", "application/json").build(), new Callback() {
                @Override
                public void onSuccess(HttpInfo info) throws IOException {
                    // Returns if the view has been unbound, since the bound views are then null.
                    if (pullToRefresh == null) return;
                    HistoryLookBean historyLookBean = info.getRetDetail(HistoryLookBean.class);
                    detailObj = historyLookBean.getObj();
                    if (detailObj.size() != 0) {
                        pullToRefresh.setVisibility(View.VISIBLE);
                        obj.addAll(detailObj);
                        if (obj.size() != 0) {
                            // A total that is a multiple of ten, such as 20, keeps load-more on;
                            // any other total, such as 17, turns it off.
                            if (obj.size() >= 10 && obj.size() % 10 == 0) {
                                historyLookAdapter.notifyDataSetChanged();
                                pullToRefresh.setEnableLoadMore(true);
                            } else {
                                pullToRefresh.setEnableLoadMore(false);
                                historyLookAdapter.notifyDataSetChanged();
                            }
                        }

                    } else if (detailObj.size() == 0 && page >= 2) {
                        pullToRefresh.setEnableLoadMore(false);
                        historyLookAdapter.notifyDataSetChanged();

                    } else if (detailObj.size() == 0) {
                        pullToRefresh.setVisibility(View.GONE);
                        pullToRefresh.setEnableLoadMore(false);
                    }
                }

                @Override
                public void onFailure(HttpInfo info) throws IOException {
                    // The toast needs an attached activity.
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), info.getRetDetail(), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragmment_historymemory;
    }

    /**
     * Sends the ids in `deletelist` with the user id; the local list is not changed until the
     * server answers.
     */
    private class DeleteLookHistory implements Runnable {
        @Override
        public void run() {
            Map<String, Object> argument = new HashMap<>();
            argument.put("courseIds", deletelist);
            argument.put("userId", id);
            Gson gson = new Gson();
            String ids = gson.toJson(argument);
            OkHttpUtil.Builder().setCacheType(1).build(getActivity()).doAsync(HttpInfo.Builder().setUrl("http://app.example:8888/api/course/historyDelete").setContentType("application/json").setRequestEncoding("UTF-8").setRequestType(1).addParamJson(ids).addHead("X-AUTH-TOKEN", token).addHead("Content-type", "application/json").build(), new Callback() {
                @Override
                public void onSuccess(HttpInfo info) throws IOException {
                    HistoryLookBean historyLookBean = info.getRetDetail(HistoryLookBean.class);
                    // After a successful delete the whole list is reloaded from page 1 rather than
                    // removing the rows locally.
                    obj.clear();
                    historyLookAdapter.notifyDataSetChanged();
                    page = 1;
                    ThreadPoolManager.getInstance().execute(new LookHistory());
                }

                // A failed delete is ignored, leaving the list and edit state as they are.
                @Override
                public void onFailure(HttpInfo info) throws IOException {

                }
            });
        }
    }

}
