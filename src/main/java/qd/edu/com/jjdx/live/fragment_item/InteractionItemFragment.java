/*
 * Shows a course's interaction messages in a pull-to-refresh list and lets the user post new ones.
 * initUI reads the course id, user id and token from Preferences and queues a
 * getInteractionMessage task on the thread pool. Refresh, load-more and a successful send queue
 * that same task. Each task builds a JSON body and posts it with OkHttpUtil, passing the token in
 * the X-AUTH-TOKEN header. A response replaces the whole list, and callbacks first check a bound
 * view for null because onDestroyView may already have unbound the views.
 */
package qd.edu.com.jjdx.live.fragment_item;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.Callback;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.bean.InteractionBean;
import qd.edu.com.jjdx.bean.ResponseBean;
import qd.edu.com.jjdx.live.adapter.InteractionAdapter;
import qd.edu.com.jjdx.live.base.BaseFragment;
import qd.edu.com.jjdx.live.util.MyEditText;
import qd.edu.com.jjdx.thread.ThreadPoolManager;
import qd.edu.com.jjdx.utile.Lg.T;
import qd.edu.com.jjdx.utile.Preferences;

public class InteractionItemFragment extends BaseFragment {
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.et_send)
    MyEditText etSend;
    @BindView(R.id.rc_interaction)
    RecyclerView rcInteraction;
    @BindView(R.id.pull_to_refresh)
    PullToRefreshLayout pullToRefresh;

    /**
     * Returned by ButterKnife.bind in onCreateView. Calling unbind in onDestroyView sets the four
     * view fields to null, and the network callbacks use that as their check that the view still
     * exists.
     */
    Unbinder unbinder;
    private String couresId;
    private Map<String, String> map;
    private String id;
    private String token;
    /**
     * Trimmed input, captured on the UI thread by onClick and read later by sendMessage on a pool
     * thread.
     */
    private String msg;
    /**
     * Items from the latest list response; loadMore checks it to decide whether to grow size.
     */
    private List<InteractionBean.ObjBean> obj;
    private InteractionAdapter interactionAdapter;
    /**
     * Sent as the page number and never changed here, so more items are fetched by growing size
     * instead.
     */
    private int page = 1;
    /**
     * Number of items requested. It starts at 10 and grows by 10 on each load-more after a
     * non-empty result, so after two such pulls the request asks for page 1 with size 30.
     */
    private int size = 10;

    /**
     * The arguments bundle stays empty; every input is read from Preferences in initUI.
     */
    public static InteractionItemFragment newInstance() {
        Bundle args = new Bundle();
        InteractionItemFragment fragment = new InteractionItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initUI() {
        rcInteraction.setNestedScrollingEnabled(false);//禁止滑动
        // A missing key yields an empty string, which is then sent unchanged in the request
        // bodies.
        couresId = Preferences.get(getContext(), "couresID", "");
        id = Preferences.get(getContext(), "userID", "");
        token = Preferences.get(getContext(), "token", "");
        map = new HashMap<>();
        ThreadPoolManager.getInstance().execute(new getInteractionMessage());
    }

    @Override
    public void initData() {
        pullToRefresh.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // With zero delay the work is posted to the current thread's Looper queue.
                // finishRefresh is called right after the request is queued, so the indicator
                // closes before the response arrives.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        ThreadPoolManager.getInstance().execute(new getInteractionMessage());
                       pullToRefresh.finishRefresh();
                    }
                }, 0);
            }

            @Override
            public void loadMore() {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // An empty or missing last result leaves size unchanged, so pulling again
                        // repeats the same request.
                        if (obj == null || obj.size() == 0)
                            size += 0;
                        else
                            size += 10;

                        ThreadPoolManager.getInstance().execute(new getInteractionMessage());
                        pullToRefresh.finishLoadMore();
                    }
                }, 0);

            }
        });
    }


    @OnClick(R.id.tv_send)
    public void onClick(View view) {
        //发送信息
        msg = etSend.getText().toString().trim();
        // The check runs after trim, so whitespace-only input is rejected too.
        if (msg.equals("")) {
            T.showShort(getContext(), "内容不能为空");
        } else {
            ThreadPoolManager.getInstance().execute(new sendMessage());
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ADJUST_PAN shifts the window rather than resizing it, keeping the focused input visible
        // above the soft keyboard.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding needs the inflated view, so it runs after the base class creates it.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, the bound view fields are null, which is what the callbacks test.
        unbinder.unbind();
    }

    private class sendMessage implements Runnable {

        @Override
        public void run() {
            //发送信息
            Map<String, String> map = new HashMap<>();
            // msg is the value onClick stored just before queuing this task.
            map.put("content", msg);
            map.put("courseId", couresId);
            map.put("userId", id);
            Gson gson = new Gson();
            String json = gson.toJson(map);
            OkHttpUtil.Builder().setCacheType(1).build(this)
                    .doAsync(HttpInfo.Builder().setUrl("http://service.example:8888/api/interaction/message").setContentType("application/json")
                                    .setRequestEncoding("UTF-8")
                                    .setRequestType(1)
                                    .addHead("X-AUTH-TOKEN", token)
                                    .addHead("Content-type", "application/json")
                                    .addParamJson(json)
                                    .build(),
                            new Callback() {
                                @Override
                                public void onFailure(HttpInfo info) throws IOException {
                                    // Stops here once the view has been unbound.
                                    if (etSend == null) return;
                                    T.showShort(getContext(), info.getRetDetail());
                                }

                                @Override
                                public void onSuccess(HttpInfo info) throws IOException {
                                    if (etSend == null) return;
                                    // The server message is shown whether or not sending
                                    // succeeded.
                                    ResponseBean retDetail = info.getRetDetail(ResponseBean.class);
                                    T.showShort(getContext(), retDetail.getMsg());
                                    if (retDetail.isSuccess()) {
                                        //发送成功刷新数据
                                        etSend.setText("");//置空编辑框
                                        // Reloads the list with the current page and size, so the
                                        // new message appears.
                                        ThreadPoolManager.getInstance().execute(new getInteractionMessage());
                                    }
                                }
                            });
        }
    }

    private class getInteractionMessage implements Runnable {

        @Override
        public void run() {
            Map<String, String> map = new HashMap<>();
            // Numbers are sent as strings because the map holds String values.
            map.put("page", "" + page);
            map.put("courseId", couresId);
            map.put("size", "" + size);
            Gson gson = new Gson();
            String json = gson.toJson(map);
            OkHttpUtil.Builder().setCacheType(1).build(this)
                    .doAsync(HttpInfo.Builder().setUrl("http://service.example:8888/api/interaction/course").setContentType("application/json")
                                    .setRequestEncoding("UTF-8")
                                    .setRequestType(1)
                                    .addHead("X-AUTH-TOKEN", token)
                                    .addHead("Content-type", "application/json")
                                    .addParamJson(json)
                                    .build(),
                            new Callback() {
                                @Override
                                public void onFailure(HttpInfo info) throws IOException {
                                    if (rcInteraction == null) return;
                                    T.showShort(getContext(), info.getRetDetail());
                                }

                                @Override
                                public void onSuccess(HttpInfo info) throws IOException {
                                    if (rcInteraction == null) return;
                                    //展示互动的数据
                                    InteractionBean retDetail = info.getRetDetail(InteractionBean.class);
                                    // Each response replaces the list and builds a new adapter and
                                    // layout manager instead of appending. That is why load-more
                                    // asks for a larger size.
                                    obj = retDetail.getObj();//设置的新的
                                    interactionAdapter = new InteractionAdapter(context, obj);
                                    rcInteraction.setAdapter(interactionAdapter);
                                    rcInteraction.setLayoutManager(new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false));
                                }
                            });
        }
    }

    @Override
    public int getRootViewId() {
        return R.layout.item_interaction;
    }
}
