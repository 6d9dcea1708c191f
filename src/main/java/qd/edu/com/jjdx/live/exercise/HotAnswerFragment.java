/*
 * Shows the hot-answers screen: a back button, a title and a pull-to-refresh RecyclerView of
 * answer cards. initUI reads the stored user id and queues a getHotDataList task on the shared
 * thread pool. That task posts a JSON body with page and size and the saved token; on success it
 * replaces answersBeen and installs a fresh HotAnswerAdapter. Pulling down re-runs the same
 * request, while pulling up first widens size by ten, so the list is fetched again from page one
 * with more rows. ButterKnife binds the views in onCreateView and clears them in onDestroyView,
 * which is why the callback checks for a null list view.
 */
package qd.edu.com.jjdx.live.exercise;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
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
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import qd.edu.com.jjdx.Constatue;
import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.bean.PracticeListBean;
import qd.edu.com.jjdx.live.base.BaseFragment;
import qd.edu.com.jjdx.notwork.base.networkstate.NetworkUtil;
import qd.edu.com.jjdx.thread.ThreadPoolManager;
import qd.edu.com.jjdx.utile.Preferences;

public class HotAnswerFragment extends BaseFragment {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rcHotAnswer)
    RecyclerView rcHotAnswer;
    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView calls unbind on it, after
     * which every bound view field is null.
     */
    Unbinder unbinder;
    @BindView(R.id.pull_to_refresh)
    PullToRefreshLayout pullToRefresh;
    /**
     * Number of rows asked for in each request. It starts at 10 and grows by 10 on each load-more
     * that follows a non-empty result, and nothing resets it, so a later pull-down also asks for
     * the wider count.
     */
    private int size = 10;

    /**
     * Latest answers from the server, written in onSuccess; load-more reads it to decide whether
     * to widen size.
     */
    private List<PracticeListBean.ObjBean.AnswersBean> answersBeen;
    /**
     * User id read from Preferences in initUI with an empty-string default, passed along with an
     * answer's id when a card is tapped.
     */
    private String id;


    /**
     * Creates the fragment with an empty argument Bundle, so it takes no parameters.
     */
    public static HotAnswerFragment newInstance() {
        Bundle bundle = new Bundle();
        HotAnswerFragment fragment = new HotAnswerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initUI() {
        tvTitle.setText("热门答题");
        id = Preferences.get(context, "userID", "");
        ThreadPoolManager.getInstance().execute(new getHotDataList());
    }

    @Override
    public void initData() {
        // Both gestures post their work through a Handler with zero delay, so it runs after the
        // current gesture callback returns, and then queue a new getHotDataList on the pool.
        pullToRefresh.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                //下拉刷新操作写在这里
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!NetworkUtil.isNetworkAvailable(getContext())){
                            ThreadPoolManager.getInstance().execute(new getHotDataList());
                        } else {
                            ThreadPoolManager.getInstance().execute(new getHotDataList());
                        }

                        // Ends the refresh animation as soon as the task is queued, not when the
                        // response arrives.
                        pullToRefresh.finishRefresh();
                    }
                }, 0);
            }

            @Override
            public void loadMore() {
                //上拉加载操作
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Widens the request only when the last result had rows. For example, with
                        // 10 rows shown, size becomes 20 and the next call asks page 1 for 20
                        // rows; with no result yet, size stays the same.
                        if (answersBeen == null || answersBeen.size() == 0) {
                            size = size + 0;
                        } else {
                            size = size + 10;
                        }

                        if (!NetworkUtil.isNetworkAvailable(getContext())){
                            ThreadPoolManager.getInstance().execute(new getHotDataList());
                        } else {
                            ThreadPoolManager.getInstance().execute(new getHotDataList());
                        }

                        // Likewise stops the load-more indicator right after queueing.
                        pullToRefresh.finishLoadMore();
                    }
                }, 0);
            }
        });
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_hotanswer;
    }

    /**
     * Wired to the back view by the ViewBinding and calls the base fragment's finish().
     */
    @OnClick({R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Lets BaseFragment build the view, then binds the annotated fields to it; the Unbinder is
        // kept for onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields after the base teardown; network callbacks that arrive afterwards
        // see rcHotAnswer as null.
        unbinder.unbind();
    }

    /**
     * Shows one card per answer from the list it was given, holding that list by reference.
     */
    public class HotAnswerAdapter extends RecyclerView.Adapter<HotAnswerAdapter.MyViewHolder> {

        private Context context;
        private List<PracticeListBean.ObjBean.AnswersBean> list;

        public HotAnswerAdapter(Context context, List<PracticeListBean.ObjBean.AnswersBean> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(context, R.layout.item_answer, null);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // Fills the title, content, answerer name, teacher line and counts; for example, a
            // watch count of 12 becomes "12人看过" (12 people viewed).
            final PracticeListBean.ObjBean.AnswersBean answersBean = list.get(position);
            holder.tvTitle.setText(answersBean.getTitle());
            holder.tvSubtitle.setText(answersBean.getContent());
            holder.tvName.setText(answersBean.getAnswerName());
            // Reads as "challenged <teacher>'s exercise".
            holder.tvCompany.setText("挑战了" + answersBean.getTeacherName() + "的练习题");
            holder.Looker.setText(answersBean.getWatchCount() + "人看过");
            holder.Excellent.setText(answersBean.getCommentCount() + "人评论");
            // A member value of 0 shows the non-member label; any other value shows the member
            // label.
            if (answersBean.getMember() == 0) {
                holder.tvTime.setText("非会员");
            } else {
                holder.tvTime.setText("会员");
            }
            // Loads the portrait into the avatar and shows the default avatar until it arrives;
            // SOURCE caches the downloaded original on disk.
            Glide.with(context)
                    .load(answersBean.getPortrait())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.defaultavatar)
                    .into(holder.ivAvatar);
            // Tapping anywhere on the card passes the user id, this answer's id and the
            // answers-details constant to startPracticeDetails.
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startPracticeDetails(id, answersBean.getId(),Constatue.ANSWERSDETAILS_FRAGMENT);
                }
            });


        }

        @Override
        public int getItemCount() {
            // A null list gives zero rows.
            return list == null ? 0 : list.size();
        }

        /**
         * Looks up the card's subviews once per holder; view is the whole card and serves as the
         * tap target.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {

            private View view;
            private TextView tvCompany;
            private TextView tvTitle;
            private TextView tvName;
            private TextView tvTime;
            private ImageView ivAvatar;
            private TextView tvSubtitle;
            private TextView Looker;
            private TextView Excellent;

            public MyViewHolder(View itemView) {
                super(itemView);
                this.view = itemView;
                tvCompany = itemView.findViewById(R.id.tvCompany);
                tvName = itemView.findViewById(R.id.tvName);
                ivAvatar = itemView.findViewById(R.id.ivAvatar);
                tvTime = itemView.findViewById(R.id.tvTime);
                tvTitle = itemView.findViewById(R.id.tvTile);
                tvSubtitle = itemView.findViewById(R.id.tvSubtitle);
                Looker = itemView.findViewById(R.id.Looker);
                Excellent = itemView.findViewById(R.id.Excellent);

            }
        }

    }

    /**
     * Fetch task run on the thread pool: it builds the JSON body and sends it asynchronously with
     * the stored token.
     */
    private class getHotDataList implements Runnable {
        @Override
        public void run() {
            Map<String,Object> map = new HashMap<>();
            // Page stays "1"; paging works by raising size, so each response holds every row up to
            // size.
            map.put("page","1");
            // size is read when the task runs, so a load-more increase is already in effect; as an
            // Integer, Gson writes it as a JSON number, e.g. 20, unlike the string page.
            map.put("size",size);
            String s = new Gson().toJson(map);
            OkHttpUtil.Builder()
                    .build(getActivity()).doAsync(HttpInfo.Builder().setUrl("http://app.example:8888/api/practice/hotList")
                    .setContentType("application/json")
                    .setRequestEncoding("UTF-8")
                    .setRequestType(1)
                    .addParamJson(s)
                    .addHead("X-AUTH-TOKEN", Preferences.get(getContext(), "token", ""))
                    .addHead("Content-type", "application/json").build(), new com.okhttplib.callback.Callback() {
                @Override
                public void onSuccess(HttpInfo info) throws IOException {
                    PracticeListBean detail = info.getRetDetail(PracticeListBean.class);
                    // Overwrites the shared answersBeen even with an empty list, which then stops
                    // load-more from widening size.
                    answersBeen = detail.getObj().getAnswers();
                    // An empty result leaves the previous adapter and rows on screen.
                    if (answersBeen.size() == 0) {
                        return;
                    }
                    // Null once onDestroyView has unbound the views, so a late reply is dropped.
                    if (rcHotAnswer == null) {
                        return;
                    }
                    // Each success installs a new adapter and a one-column vertical grid,
                    // replacing what was shown.
                    rcHotAnswer.setAdapter(new HotAnswerAdapter(getContext(), answersBeen));
                    rcHotAnswer.setLayoutManager(new GridLayoutManager(getContext(), 1, RecyclerView.VERTICAL, false));

                }

                @Override
                public void onFailure(HttpInfo info) throws IOException {
                    // With no context the fragment is detached, so the toast ("Load failed") is
                    // skipped.
                    if (getContext() != null) {
                        Toast.makeText(getContext(), "加载失败", Toast.LENGTH_SHORT).show();
                    }
                }
            });


        }
    }

}
