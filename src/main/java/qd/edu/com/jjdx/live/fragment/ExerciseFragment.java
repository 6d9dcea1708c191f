/*
 * Shows an exercise screen with three short lists: the user's own practice items, hot practices
 * and hot answers, each capped at three rows. initUI reads the stored user id and token, then Type
 * queues two runnables on the shared ThreadPoolManager pool. Each runnable posts a JSON body with
 * page 1 and size 10 through OkHttpUtil, and its callback builds an adapter for one or two of the
 * bound RecyclerViews. When the user's own list comes back empty, a placeholder layout is shown
 * and the hot lists are fetched again. Pull-to-refresh repeats Type, and row or "more" clicks open
 * other screens through base class helpers.
 */
package qd.edu.com.jjdx.live.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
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
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.Callback;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import qd.edu.com.jjdx.Constatue;
import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.bean.AnswersBean;
import qd.edu.com.jjdx.bean.PracticeListBean;
import qd.edu.com.jjdx.live.base.BaseView;
import qd.edu.com.jjdx.live.util.DateUtil;
import qd.edu.com.jjdx.notwork.base.networkstate.NetworkUtil;
import qd.edu.com.jjdx.thread.ThreadPoolManager;
import qd.edu.com.jjdx.utile.Preferences;

/**
 * Fragment whose view fields are filled by ButterKnife in onCreateView and set back to null by the
 * unbinder in onDestroyView, so code outside that window must not touch them.
 */
public class ExerciseFragment extends BaseView {


    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.rcCoures)
    RecyclerView rcCoures;
    /**
     * Set from ButterKnife.bind in onCreateView and released in onDestroyView; it also holds the
     * click listeners for back and the two "more" links.
     */
    Unbinder unbinder;
    @BindView(R.id.pull_to_refresh)
    PullToRefreshLayout pullToRefresh;
    @BindView(R.id.rcHotList)
    RecyclerView rcHotList;
    @BindView(R.id.rcAnswers)
    RecyclerView rcAnswers;
    /**
     * Placeholder shown instead of rcCoures when the user's list comes back null or empty.
     */
    @BindView(R.id.show)
    LinearLayout show;
    @BindView(R.id.tvAnswerMore)
    TextView tvAnswerMore;
    @BindView(R.id.tvExerciseMore)
    TextView tvExerciseMore;
    /**
     * Read from Preferences in initUI, with empty-string defaults; the runnables and row click
     * handlers read them later, so initUI must set them before Type runs.
     */
    private String id, token;
    private Map<String, String> map;

    /**
     * Attaches an empty argument Bundle that nothing here reads; the public no-argument
     * constructor further down is what the system calls when it recreates the fragment.
     */
    public static ExerciseFragment newInstance() {
        Bundle args = new Bundle();

        ExerciseFragment fragment = new ExerciseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initUI() {
        // Disables nested scrolling on each list, so their scroll events are not dispatched to a
        // nested-scrolling parent.
        rcAnswers.setNestedScrollingEnabled(false);
        rcHotList.setNestedScrollingEnabled(false);
        rcCoures.setNestedScrollingEnabled(false);
        id = Preferences.get(getActivity(), "userID", "");
        token = Preferences.get(getActivity(), "token", "");
        tvTitle.setText("练习");
        map = new HashMap<>();
        // Starts loading only after id and token are set, because both runnables read these fields
        // when they build their requests.
        Type();
    }

    /**
     * Chooses the OkHttpUtil cache type from connectivity: 2 when NetworkUtil reports no network,
     * 1 otherwise. The same value goes to both runnables, which run on the pool in no guaranteed
     * order.
     */
    private void Type() {
        if (!NetworkUtil.isNetworkAvailable(getContext())) {
            ThreadPoolManager.getInstance().execute(new getDataList(2));
            ThreadPoolManager.getInstance().execute(new getHotDataList(2));
        } else {
            ThreadPoolManager.getInstance().execute(new getDataList(1));
            ThreadPoolManager.getInstance().execute(new getHotDataList(1));
        }
    }

    @Override
    public void initData() {
        // Only pull-down refresh is used; load-more is switched off, so the empty loadMore below
        // is not expected to run.
        pullToRefresh.setCanLoadMore(false);
        pullToRefresh.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // The zero-delay post runs the body on a later pass of the current thread's
                // message loop. finishRefresh runs right after the requests are queued, so the
                // indicator stops before new data arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Type();
                        pullToRefresh.finishRefresh();
                    }
                }, 0);
            }

            @Override
            public void loadMore() {


            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the annotated fields and click handlers to the view the base class returns, and
        // keeps the Unbinder for onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;


    }

    public ExerciseFragment() {
    }

    @OnClick({R.id.back, R.id.tvAnswerMore, R.id.tvExerciseMore})
    public void onClick(View view) {
        // back closes the host through finish. Each "more" link starts an activity for a fragment
        // key from Constatue: hot answers or hot practices.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tvAnswerMore:
                startActivity(getFragmentIntent(Constatue.HOTANSWER_FRAGMENT));
                break;
            case R.id.tvExerciseMore:
                startActivity(getFragmentIntent(Constatue.HOTPRACTICE_FRAGMENT));
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and the click listeners; a second call throws
        // IllegalStateException from the binding.
        unbinder.unbind();
    }

    /**
     * Loads the current user's practice list into rcCoures; Cachetype is the value Type chose from
     * connectivity.
     */
    private class getDataList implements Runnable {

        int Cachetype;

        public getDataList(int i) {
            Cachetype = i;
        }

        @Override
        public void run() {
            // A local map is built on each run and shadows the fragment's map field, so concurrent
            // runnables share no request state. With a user id of 42 the body holds userId "42",
            // page "1" and size "10", all as strings, in HashMap key order.
            Map<String, String> map = new HashMap<>();
            map.put("userId", id);
            map.put("page", "1");
            map.put("size", "10");
            String s = new Gson().toJson(map);
            // Each run builds its own OkHttpUtil bound to the current activity, with the cache
            // type given to the constructor.
            OkHttpUtil mHttpUtil2 = OkHttpUtil.Builder().setCacheType(Cachetype).build(getActivity());
            // 构建HttpInfo
            mHttpUtil2.doAsync(HttpInfo.Builder().setUrl("http://app.example:8888/api/practice/myList")
                    .setContentType("application/json").setRequestEncoding("UTF-8")
                    .setRequestType(1)
                    .addParamJson(s)
                    .addHead("X-AUTH-TOKEN", token)
                    .addHead("Content-type", "application/json")
                    .build(), new Callback() {
                @Override
                public void onSuccess(HttpInfo info) throws IOException {
                    AnswersBean retDetail = info.getRetDetail(AnswersBean.class);
                    List<AnswersBean.ObjBean> list = retDetail.getObj();
                    // A null or empty list hides rcCoures and shows the placeholder, and a
                    // non-empty one does the reverse. The adapter shows at most the first three of
                    // the ten items requested.
                    if (list != null && list.size() != 0) {
                        rcCoures.setVisibility(View.VISIBLE);
                        show.setVisibility(View.GONE);
                        rcCoures.setAdapter(new ExerciseAdapter(getContext(), list));
                        rcCoures.setLayoutManager(new GridLayoutManager(getContext(), 1, LinearLayoutManager.VERTICAL, false));
                    } else {
                        show.setVisibility(View.VISIBLE);
                        rcCoures.setVisibility(View.GONE);
                 // With none of the user's own items to show, the hot lists are fetched again
                 // using the same connectivity rule as Type, alongside the fetch Type already
                 // queued.
                 if(!NetworkUtil.isNetworkAvailable(getContext())){
                     ThreadPoolManager.getInstance().execute(new getHotDataList(2));
                 }else{
                     ThreadPoolManager.getInstance().execute(new getHotDataList(1));
                 }
                    }
                }

                @Override
                public void onFailure(HttpInfo info) throws IOException {
                    // getContext is null once the fragment is detached, so the toast of the
                    // response detail is skipped then.
                    if (getContext() != null) {
                        Toast.makeText(getContext(), info.getRetDetail(), Toast.LENGTH_SHORT).show();
                    }
                }
            });

        }
    }

    /**
     * Binds AnswersBean.ObjBean rows of the user's list into item_coures views; each click opens
     * practice details for that row's practice id.
     */
    public class ExerciseAdapter extends RecyclerView.Adapter<ExerciseAdapter.MyViewHolder> {
        private Context context;
        private List<AnswersBean.ObjBean> list;

        public ExerciseAdapter(Context context, List<AnswersBean.ObjBean> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(context, R.layout.item_coures, null);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            final AnswersBean.ObjBean obj = list.get(position);
            holder.tvTitle.setText(obj.getTitle() + "");
            holder.tvSubtitle.setText(obj.getContent());
            holder.tvCompany.setText(obj.getCompany());
            holder.tvPosition.setText(obj.getPosition());
            // Counts are joined with fixed suffixes: a good count of 5 shows "5人被评为优秀", and a
            // comment count of 12 shows "12人答题".
            holder.Excellent.setText(obj.getGood() + "人被评为优秀");
            holder.Looker.setText(obj.getCommentCount() + "人答题");
            // createTime is formatted by DateUtil with the pattern yyyy-MM-dd, so only the day is
            // shown.
            String time = DateUtil.getDateToString(obj.getCreateTime(), "yyyy-MM-dd");
            holder.tvTime.setText(time);
            holder.tvCourseName.setText("发布于课程《" + obj.getCourseName() + "》");
            holder.tvName.setText(obj.getAnswerName());
            // The default avatar shows until the portrait loads; DiskCacheStrategy.SOURCE keeps
            // the downloaded source data on disk.
            Glide.with(context)
                    .load(obj.getPortrait())
                    .placeholder(R.drawable.defaultavatar)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(holder.ivActivity);
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the stored user id, the row's practice id and the
                    // COURESEXERCISE_FRAGMENT key to the base class helper.
                    startPracticeDetails(id, obj.getPracticeId(), Constatue.COURESEXERCISE_FRAGMENT);

                }
            });
        }

        @Override
        public int getItemCount() {
            // Caps the rows at three: 10 items give 3, 2 give 2, and an empty list gives 0.
            // getDataList only builds this adapter for a non-empty list.
            return list.size() <= 3 ? list.size() : 3;
        }

        /**
         * Looks up the row views once per inflated item; R.id.tvTile feeds tvTitle and
         * R.id.ivAvatar feeds ivActivity.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {

            private TextView tvTitle;
            private TextView tvTime;
            private TextView tvCourseName;
            private TextView tvName;
            private ImageView ivActivity;
            private TextView tvSubtitle;
            private TextView Looker;
            private TextView Excellent;

            private TextView tvPosition;
            private TextView tvCompany;
            private View view;

            public MyViewHolder(View view) {
                super(view);
                this.view = view;
                tvCompany = view.findViewById(R.id.tvCompany);
                tvPosition = view.findViewById(R.id.tvPosition);
                Looker = view.findViewById(R.id.Looker);
                Excellent = view.findViewById(R.id.Excellent);
                tvCourseName = view.findViewById(R.id.tvCourseName);
                tvTitle = (TextView) view.findViewById(R.id.tvTile);
                tvTime = (TextView) view.findViewById(R.id.tvTime);
                tvName = (TextView) view.findViewById(R.id.tvName);
                tvSubtitle = (TextView) view.findViewById(R.id.tvSubtitle);
                ivActivity = (ImageView) view.findViewById(R.id.ivAvatar);
            }
        }
    }

    /**
     * Loads hot practices and hot answers in one request, with no user id in the body, and fills
     * rcHotList and rcAnswers.
     */
    private class getHotDataList implements Runnable {

        int Cachetype;

        public getHotDataList(int i) {
            Cachetype = i;
        }

        @Override
        public void run() {
            Map<String, String> map = new HashMap<>();
            map.put("page", "1");
            map.put("size", "10");
            String s = new Gson().toJson(map);
            OkHttpUtil mHttpUtil2 = OkHttpUtil.Builder().setCacheType(Cachetype).build(getActivity());
            // 构建HttpInfo
            mHttpUtil2.doAsync(HttpInfo.Builder().setUrl("http://app.example:8888/api/practice/hotList")
                    .setContentType("application/json").setRequestEncoding("UTF-8")
                    .setRequestType(1)
                    .addParamJson(s)
                    .addHead("X-AUTH-TOKEN", token)
                    .addHead("Content-type", "application/json")
                    .build(), new Callback() {
                @Override
                public void onSuccess(HttpInfo info) throws IOException {
                    PracticeListBean retDetail = info.getRetDetail(PracticeListBean.class);
                    PracticeListBean.ObjBean obj = retDetail.getObj();
                    // With no obj in the reply, both hot lists keep whatever adapters they already
                    // had, so a refresh that returns nothing leaves the old rows on screen.
                    if (obj == null) {
                        return;
                    }
                    List<PracticeListBean.ObjBean.PracticesBean> practices = obj.getPractices();
                    List<PracticeListBean.ObjBean.AnswersBean> answers = obj.getAnswers();
                    // Both lists come from the same reply, and each adapter again shows at most
                    // three rows.
                    rcAnswers.setAdapter(new AnswerAdapter(getContext(), answers));
                    rcAnswers.setLayoutManager(new GridLayoutManager(getContext(), 1, LinearLayoutManager.VERTICAL, false));
                    rcHotList.setAdapter(new HotExerciseAdapter(getContext(), practices));
                    rcHotList.setLayoutManager(new GridLayoutManager(getContext(), 1, LinearLayoutManager.VERTICAL, false));
                }

                @Override
                public void onFailure(HttpInfo info) throws IOException {

                }
            });

        }
    }

    /**
     * Uses the same row layout and three-row cap as ExerciseAdapter, but is fed from
     * PracticesBean. It shows introduce as the subtitle, the publisher's name and portrait as the
     * author, and goodCount and answersCount as the counters.
     */
    public class HotExerciseAdapter extends RecyclerView.Adapter<HotExerciseAdapter.MyViewHolder> {
        private Context context;
        private List<PracticeListBean.ObjBean.PracticesBean> practice;

        public HotExerciseAdapter(Context context, List<PracticeListBean.ObjBean.PracticesBean> practice) {
            this.context = context;
            this.practice = practice;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(context, R.layout.item_coures, null);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            final PracticeListBean.ObjBean.PracticesBean practicesBean = practice.get(position);
            holder.tvTitle.setText(practicesBean.getTitle() + "");
            holder.tvSubtitle.setText(practicesBean.getIntroduce());
            holder.tvCompany.setText(practicesBean.getCompany());
            holder.tvPosition.setText(practicesBean.getPosition());
            holder.Excellent.setText(practicesBean.getGoodCount() + "人被评为优秀");
            holder.Looker.setText(practicesBean.getAnswersCount() + "人答题");
            String time = DateUtil.getDateToString(practicesBean.getCreateTime(), "yyyy-MM-dd");
            holder.tvTime.setText(time);
            holder.tvCourseName.setText("发布于课程《" + practicesBean.getCourseName() + "》");
            holder.tvName.setText(practice.get(position).getPublisherName());
            Glide.with(context)
                    .load(practicesBean.getPublisherPortrait())
                    .placeholder(R.drawable.defaultavatar)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(holder.ivActivity);
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the same detail fragment key as the user's list, using this practice's
                    // own id.
                    startPracticeDetails(id, practicesBean.getId(), Constatue.COURESEXERCISE_FRAGMENT);

                }
            });
        }

        @Override
        public int getItemCount() {
            // Three-row cap as in ExerciseAdapter; the practices list from the reply must not be
            // null here.
            return practice.size() <= 3 ? practice.size() : 3;
        }

        class MyViewHolder extends RecyclerView.ViewHolder {

            private TextView tvTitle;
            private TextView tvTime;
            private TextView tvCourseName;
            private TextView tvName;
            private ImageView ivActivity;
            private TextView tvSubtitle;
            private TextView Looker;
            private TextView Excellent;
            private TextView tvPosition;
            private TextView tvCompany;
            private View view;

            public MyViewHolder(View view) {
                super(view);
                this.view = view;
                tvTitle = (TextView) view.findViewById(R.id.tvTile);
                tvTime = (TextView) view.findViewById(R.id.tvTime);
                tvName = (TextView) view.findViewById(R.id.tvName);
                tvSubtitle = (TextView) view.findViewById(R.id.tvSubtitle);
                ivActivity = (ImageView) view.findViewById(R.id.ivAvatar);
                Looker = (TextView) view.findViewById(R.id.Looker);
                tvCourseName = (TextView) view.findViewById(R.id.tvCourseName);
                Excellent = view.findViewById(R.id.Excellent);
                tvPosition = view.findViewById(R.id.tvPosition);
                tvCompany = view.findViewById(R.id.tvCompany);
            }
        }
    }

    /**
     * Shows hot answers in item_answer views; a click opens answer details by answer id with the
     * ANSWERSDETAILS_FRAGMENT key.
     */
    public class AnswerAdapter extends RecyclerView.Adapter<AnswerAdapter.MyViewHolder> {
        private Context context;
        private List<PracticeListBean.ObjBean.AnswersBean> answer;

        public AnswerAdapter(Context context, List<PracticeListBean.ObjBean.AnswersBean> answer) {
            this.context = context;
            this.answer = answer;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(context, R.layout.item_answer, null);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            final PracticeListBean.ObjBean.AnswersBean answersBean = answer.get(position);
            holder.tvTitle.setText(answersBean.getTitle());
            holder.tvSubtitle.setText(answersBean.getContent());
            holder.tvName.setText(answersBean.getAnswerName());
            // tvCompany here holds a sentence naming the teacher whose exercise was answered, and
            // the two counters show watch and comment counts.
            holder.tvCompany.setText("挑战了" + answersBean.getTeacherName() + "的练习题");
            holder.Looker.setText(answersBean.getWatchCount() + "人看过");
            holder.Excellent.setText(answersBean.getCommentCount() + "人评论");
            // A member value of 0 marks a non-member; any other value, not only 1, shows the
            // member label in tvTime.
            if (answersBean.getMember() == 0) {
                holder.tvTime.setText("非会员");
            } else {
                holder.tvTime.setText("示例学院会员");
            }
            Glide.with(context)
                    .load(answersBean.getPortrait())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.defaultavatar)
                    .into(holder.ivAvatar);
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startPracticeDetails(id, answersBean.getId(), Constatue.ANSWERSDETAILS_FRAGMENT);
                }
            });
        }

        @Override
        public int getItemCount() {

            return answer.size() <= 3 ? answer.size() : 3;
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            private TextView tvName;
            private TextView tvSubtitle;
            private TextView tvTitle;
            private TextView tvTime;
            private TextView tvCompany;
            private TextView Looker;
            private TextView Excellent;
            private ImageView ivAvatar;
            private View view;

            public MyViewHolder(View view) {
                super(view);
                this.view = view;
                tvCompany = view.findViewById(R.id.tvCompany);
                tvName = view.findViewById(R.id.tvName);
                ivAvatar = view.findViewById(R.id.ivAvatar);
                tvTime = view.findViewById(R.id.tvTime);
                tvTitle = view.findViewById(R.id.tvTile);
                tvSubtitle = view.findViewById(R.id.tvSubtitle);
                Looker = view.findViewById(R.id.Looker);
                Excellent = view.findViewById(R.id.Excellent);

            }
        }
    }
    @Override
    public int getRootViewId() {
        // Layout id handed to the base class; it must contain every view id bound by ButterKnife,
        // or binding throws.
        return R.layout.fragmment_exercise;
    }
}
