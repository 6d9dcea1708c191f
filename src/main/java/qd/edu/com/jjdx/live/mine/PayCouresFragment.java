/*
 * Lists the courses the myCourse endpoint returns for the user id and token kept in Preferences,
 * as a paged list that pull-down restarts and pull-up extends. Each load queues an onPayCoures
 * Runnable on ThreadPoolManager. It posts the user id, page and size as JSON, and its success
 * callback appends the returned rows to data, the list the adapter renders. The callback then
 * chooses between the list, the end-of-list label tvFinsh and the empty placeholder llEmpty. The
 * refresh listener, the load-more listener and that callback share page, data and obj, and tapping
 * a row opens VideoViewActivity for its course.
 */
package qd.edu.com.jjdx.live.mine;

import android.content.Context;
import android.content.Intent;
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

import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.bean.MyPayCouresBean;
import qd.edu.com.jjdx.live.base.BaseFragment;
import qd.edu.com.jjdx.live.player.ui.VideoViewActivity;
import qd.edu.com.jjdx.thread.ThreadPoolManager;
import qd.edu.com.jjdx.utile.Preferences;

public class PayCouresFragment extends BaseFragment {


    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rcMorCoures)
    RecyclerView rcMorCoures;
    @BindView(R.id.pull_to_refresh)
    SmartRefreshLayout pullToRefresh;
    @BindView(R.id.tvFinsh)
    TextView tvFinsh;
    Unbinder unbinder;
    @BindView(R.id.refresh)
    TextView refresh;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;
    /**
     * Rows gathered across every page loaded since the last refresh; the adapter is given this
     * same list object, so addAll or clear here followed by notifyDataSetChanged is what changes
     * the screen.
     */
    private List<MyPayCouresBean.ObjBean> data;
    private MyPayCouresAdapter myPayCouresAdapter;
    /**
     * Page number the next request sends; each queued Runnable reads it when it runs, not when it
     * is created.
     */
    private int page = 1;
    /**
     * Rows asked for per page; the load-more listener and the success callback test against a
     * literal 10, so those tests must change together with this value.
     */
    private int size = 10;
    /**
     * Rows of the latest response, kept so load-more can tell whether that page came back full.
     */
    private List<MyPayCouresBean.ObjBean> obj;

    /**
     * Builds the fragment with an empty argument Bundle; this class reads no arguments.
     */
    public static PayCouresFragment newInstance() {
        Bundle args = new Bundle();
        PayCouresFragment fragment = new PayCouresFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initUI() {
        tvTitle.setText("我的课程");
        // Queues the first request, for page 1, on the shared pool.
        ThreadPoolManager.getInstance().execute(new onPayCoures());

        data = new ArrayList<>();
        myPayCouresAdapter = new MyPayCouresAdapter(getContext(), data);
        rcMorCoures.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rcMorCoures.setAdapter(myPayCouresAdapter);
    }

    @Override
    public void initData() {

        // Header and footer are the visible indicators for the pull-down and pull-up gestures.
        pullToRefresh.setRefreshHeader(new ClassicsHeader(getContext()));
        pullToRefresh.setRefreshFooter(new ClassicsFooter(getContext()));

        //监听刷新
        pullToRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-down starts over: it goes back to page 1 and draws an emptied list at once,
                // so the fresh response is appended to nothing.
                page = 1;
                data.clear();
                myPayCouresAdapter.notifyDataSetChanged();
                ThreadPoolManager.getInstance().execute(new onPayCoures());
                // The indicator closes immediately rather than when the response arrives.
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
                // Moves to the next page only when the last response was a full 10 rows; for
                // example, page 2 answered with 10 rows, so the next request asks for page 3.
                if (obj.size() >= 10) {
                    page += 1;
                } else {
                    page = 1;
                }
                ThreadPoolManager.getInstance().execute(new onPayCoures());
                // The footer closes at once; the new rows arrive later through onSuccess.
                refreshlayout.finishLoadMore(0);
            }
        });


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife fills the @BindView fields and wires the back click on the root view
        // returned by super; the Unbinder is kept for onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets every bound view field to null, which is why the network callback checks
        // pullToRefresh before touching views.
        unbinder.unbind();
    }

    @Override
    public int getRootViewId() {
        // Layout that must hold every id bound here, since each binding is required.
        return R.layout.fragment_paycoures;
    }


    @OnClick(R.id.back)
    public void onClick(View view) {
        // Only R.id.back is routed here by the binding, so back is the only branch a bound click
        // takes.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Fetches one page; a fresh instance is queued for the first load, for every refresh and for
     * every load-more.
     */
    private class onPayCoures implements Runnable {

        @Override
        public void run() {
            Map<String, Object> map = new HashMap<>();
            map.put("userId", Preferences.get(getActivity(), "userID", ""));
            map.put("page", page);
            map.put("size", size);
            Gson gson = new Gson();
            // Gson serializes the map into a single JSON object with userId, page and size; a
            // HashMap leaves the key order unfixed.
            String s = gson.toJson(map);
            // The stored token goes in the X-AUTH-TOKEN header and the JSON string goes in the
            // body.
            doHttpAsync(HttpInfo.Builder()
                            .setUrl("http://app.example:8888/api/course/myCourse")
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
                            // A response arriving after the view is destroyed finds pullToRefresh
                            // null and is ignored.
                            if (pullToRefresh == null) return;
                            MyPayCouresBean retDetail = info.getRetDetail(MyPayCouresBean.class);
                            // Kept in obj for the next load-more decision.
                            obj = retDetail.getObj();
                            if (obj.size() != 0) {
                                pullToRefresh.setVisibility(View.VISIBLE);
                                llEmpty.setVisibility(View.GONE);
                                data.addAll(obj);

                                if (data.size() != 0) {
                                    // Load-more stays on only while the total row count is a
                                    // multiple of 10: two full pages give 20 and keep it on, while
                                    // 10 then 5 give 15, which turns it off and shows tvFinsh.
                                    if (data.size() >= 10 && data.size() % 10 == 0) {
                                        myPayCouresAdapter.notifyDataSetChanged();
                                        pullToRefresh.setEnableLoadMore(true);
                                        tvFinsh.setVisibility(View.GONE);
                                    } else {

                                        pullToRefresh.setEnableLoadMore(false);//不能加载
                                        myPayCouresAdapter.notifyDataSetChanged();
                                        tvFinsh.setVisibility(View.VISIBLE);
                                    }
                                }

                            } else if (obj.size() == 0 && page >= 2) {
                                // An empty page after the first means the list has ended; rows
                                // already shown stay visible.
                                pullToRefresh.setEnableLoadMore(false);
                                myPayCouresAdapter.notifyDataSetChanged();
                                tvFinsh.setVisibility(View.VISIBLE);
                            } else if (obj.size() == 0) {
                                pullToRefresh.setVisibility(View.GONE);
                                pullToRefresh.setEnableLoadMore(false);
                                llEmpty.setVisibility(View.VISIBLE);
                            }
                        }
                        //失败的回调
                        @Override
                        public void onFailure(HttpInfo info) throws IOException {
                            // The failure detail is toasted only while the fragment still has a
                            // Context.
                            if (getContext() != null) {
                                Toast.makeText(getContext(), info.getRetDetail(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
    }

    /**
     * Renders each course row from the shared list and opens the player screen on tap.
     */
    public class MyPayCouresAdapter extends RecyclerView.Adapter<MyPayCouresAdapter.MyViewHolder> {

        private List<MyPayCouresBean.ObjBean> list;
        private Context context;

        public MyPayCouresAdapter(Context context, List<MyPayCouresBean.ObjBean> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates item_paycoures with no parent view.
            View view = View.inflate(context, R.layout.item_paycoures, null);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            final MyPayCouresBean.ObjBean objBean = list.get(position);

            // The price gets the yuan suffix 元; tvTitles and tvCoures both show the subtitle.
            holder.tvPrice.setText(objBean.getCourse().getPrice() + "元");
            holder.tvTitle.setText("" + objBean.getCourse().getTitle());
            holder.tvTitles.setText(objBean.getCourse().getSubtitle());
            holder.tvCoures.setText(objBean.getCourse().getSubtitle());
            // Glide loads the medium image and keeps the downloaded source on disk.
            Glide.with(context).load(objBean.getCourse().getImgMedium()).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.ivBitmap);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, VideoViewActivity.class);
                    // The course id is passed under the extra key couresID, spelled exactly this
                    // way.
                    intent.putExtra("couresID", objBean.getCourse().getId());
                    context.startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // The count follows the shared list, so it changes as pages are appended or cleared.
            return list.size();
        }

        /**
         * Finds the row's views once per holder so that binding only sets values; the title lives
         * under id tvTilt.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            private View view;
            private TextView tvTitle;
            private TextView tvTitles;
            private ImageView ivBitmap;
            private TextView tvPrice;
            private TextView tvCoures;

            public MyViewHolder(View itemView) {
                super(itemView);
                this.view = itemView;
                tvTitle = (TextView) this.view.findViewById(R.id.tvTilt);
                tvTitles = (TextView) this.view.findViewById(R.id.tvTilts);
                ivBitmap = (ImageView) this.view.findViewById(R.id.ivBitmap);
                tvPrice = (TextView) this.view.findViewById(R.id.tvPrice);
                tvCoures = (TextView) this.view.findViewById(R.id.tvCoures);

            }
        }
    }

}
