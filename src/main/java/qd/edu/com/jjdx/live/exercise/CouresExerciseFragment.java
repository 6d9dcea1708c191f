/*
 * Shows one course practice question with its publisher header and a list of highlighted answers,
 * and lets the user answer it or open a single answer. initUI reads the two ids from the fragment
 * arguments and the saved token. initData then submits two Runnables to the shared thread pool;
 * each posts a JSON body with userId, page, size and practiceId, and puts the token in an
 * X-AUTH-TOKEN header. Their async callbacks write into bound views, so each first checks one
 * bound field for null, since onDestroyView unbinds and clears them. The answer list is fetched
 * again on every onResume, and pull-to-refresh and load-more both request only the practice
 * details.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import qd.edu.com.jjdx.Constatue;
import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.bean.PracticeDetailsBean;
import qd.edu.com.jjdx.bean.WonderfulAnswerBean;
import qd.edu.com.jjdx.live.base.BaseFragment;
import qd.edu.com.jjdx.live.util.DateUtil;
import qd.edu.com.jjdx.notwork.base.networkstate.NetworkUtil;
import qd.edu.com.jjdx.thread.ThreadPoolManager;
import qd.edu.com.jjdx.utile.Preferences;

/**
 * 课程练习 的界面
 */
public class CouresExerciseFragment extends BaseFragment {


    /**
     * Views bound by ButterKnife in onCreateView. They become null again when onDestroyView calls
     * unbind, which is why the network callbacks test for null before writing.
     */
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.ivHead)
    CircleImageView ivHead;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvCompany)
    TextView tvCompany;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvTile)
    TextView tvTile;
    @BindView(R.id.tvSubtitle)
    TextView tvSubtitle;
    @BindView(R.id.Looker)
    TextView Looker;
    @BindView(R.id.tvSum)
    TextView tvSum;
    @BindView(R.id.rcAnswer)
    RecyclerView rcAnswer;
    @BindView(R.id.tvPosition)
    TextView tvPosition;
    @BindView(R.id.tvCourseName)
    TextView tvCourseName;
    @BindView(R.id.Excellent)
    TextView Excellent;
    @BindView(R.id.btAnswer)
    Button btAnswer;
    /**
     * Read from Preferences under "token" with an empty-string default, and sent unchanged as the
     * X-AUTH-TOKEN header of both requests.
     */
    private String token;
    private Map<String, Object> map;
    /**
     * Page size sent by the details request as a JSON number; the answer request sends its own
     * literal "10" as a string, and page is always "1".
     */
    private int size = 10;
    private String practiceid;
    @BindView(R.id.pull_to_refresh)
    PullToRefreshLayout pullToRefresh;
    /**
     * Kept from ButterKnife.bind so onDestroyView can release the bindings.
     */
    Unbinder unbinder;

    private String id;

    /**
     * Stores both ids in the arguments Bundle under "id" and "practiceid" and also sets the fields
     * directly; initUI overwrites the fields from the arguments, so the Bundle copy is the one the
     * requests use.
     */
    public static CouresExerciseFragment newInstance(String id,String getPopularId) {
        Bundle bundle = new Bundle();
        CouresExerciseFragment userInformationFragment = new CouresExerciseFragment();
        bundle.putString("id", id);
        bundle.putString("practiceid", getPopularId);
        userInformationFragment.setArguments(bundle);
        userInformationFragment.id = id;
        userInformationFragment.practiceid = getPopularId;
        return userInformationFragment;

    }

    @Override
    public void initUI() {
        tvTitle.setText("课程练习");
        //获得token
        token = Preferences.get(context, "token", "");
        // Requires arguments to be set, as newInstance does; a fragment created without them fails
        // here on a null Bundle.
        id = getArguments().getString("id");
        practiceid = getArguments().getString("practiceid");
        map = new HashMap<>();
    }

    @Override
    public void initData() {
        //通过线程池获取练习详情
        ThreadPoolManager.getInstance().execute(new getPracticeDatails());
        //获取精彩回答
        ThreadPoolManager.getInstance().execute(new getWonderfulAnswer());
        //下拉刷新
        pullToRefresh.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // A zero delay still posts the work to the looper of the thread that called
                // refresh, so it runs after the current message finishes. finishRefresh is called
                // right after the task is submitted, so the spinner stops before the response
                // arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Both outcomes of the network check submit the same details request.
                        if (NetworkUtil.isNetworkAvailable(getContext()) == false) {
                            ThreadPoolManager.getInstance().execute(new getPracticeDatails());
                        } else {
                            ThreadPoolManager.getInstance().execute(new getPracticeDatails());
                        }
                        pullToRefresh.finishRefresh();
                    }
                }, 0);
            }

            //上拉加载
            @Override
            public void loadMore() {
                // Load-more repeats the page-1 details request; no page counter is advanced, and
                // the answer list is not reloaded.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (NetworkUtil.isNetworkAvailable(getContext()) == false) {
                            ThreadPoolManager.getInstance().execute(new getPracticeDatails());
                        } else {
                            ThreadPoolManager.getInstance().execute(new getPracticeDatails());
                        }
                        pullToRefresh.finishLoadMore();
                    }
                }, 0);
            }
        });
    }

    @Override
    public void onResume() {
        // Requests the answer list again each time the fragment resumes, on top of the request
        // made in initData, so returning from another screen shows current answers.
        super.onResume();
        //获取精彩回答
        ThreadPoolManager.getInstance().execute(new getWonderfulAnswer());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the annotated fields against the root view returned by the base class; this must
        // happen before initUI or initData touch any bound view.
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    /**
     * Back closes the screen; the answer button opens the MYANSWER_FRAGMENT page with the user id
     * and the practice id.
     */
    @OnClick({R.id.back, R.id.btAnswer})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btAnswer:    //回答
                startPracticeDetails(id,practiceid, Constatue.MYANSWER_FRAGMENT);
                break;
        }
    }

    //练习详情获得
    private class getPracticeDatails implements Runnable {
        @Override
        public void run() {
            // A fresh local map is built on every run, shadowing the field. With size 10 Gson
            // yields a body such as {"userId":"…","page":"1","size":10,"practiceId":"…"}, with key
            // order not fixed because it is a HashMap.
            Map<String, Object> map = new HashMap<>();
            map.put("userId", id);
            map.put("page", "1");
            map.put("size", size);
            map.put("practiceId", practiceid);
            Gson gson = new Gson();
            String param = gson.toJson(map);
            OkHttpUtil.Builder()
                    .build(getActivity())
                    .doAsync(
                            HttpInfo.Builder()
                                    .setUrl("http://app.campus.example:8888/api/practice/practiceDetails")
                                    .setContentType("application/json")
                                    .setRequestEncoding("UTF-8")
                                    .setRequestType(1)
                                    .addParamJson(param)
                                    .addHead("X-AUTH-TOKEN", token)
                                    .addHead("Content-type", "application/json")
                                    .build(),
                            new Callback() {
                                @Override
                                public void onSuccess(HttpInfo info) throws IOException {
                                    // Parses the response body into a PracticeDetailsBean.
                                    PracticeDetailsBean retDetail = info.getRetDetail(PracticeDetailsBean.class);
                                    retDetail.getObj().getAnswers().size();
                                    //头部

                                    if (tvName != null && retDetail.getObj().getPractice() != null) {
                                        PracticeDetailsBean.ObjBean.PracticeBean practice = retDetail.getObj().getPractice();
                                        tvName.setText(practice.getPublisherName());

                                        tvPosition.setText(practice.getPosition());  //职位

                                        try {
                                            // createTime is turned into a Date using the given
                                            // pattern, then getTimeFormatText renders it as
                                            // display text. A ParseException is only logged and
                                            // the time view keeps its previous text.
                                            Date date = DateUtil.longToDate(practice.getCreateTime(), "yyyy-MM-dd HH:mm:ss");
                                            tvTime.setText(DateUtil.getTimeFormatText(date));//时间
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }

                                        tvCompany.setText(practice.getCompany());

                                        // For a course named A the label reads 发布于课程《A》.
                                        tvCourseName.setText("发布于课程《"+practice.getCourseName()+"》");

                                        tvTile.setText(practice.getTitle());
                                        // A goodCount of 3 gives "3人被评为优秀"; the answer count below
                                        // follows the same pattern with "人答题".
                                        Excellent.setText(practice.getGoodCount() + "人被评为优秀");

                                        Looker.setText(practice.getAnswersCount() + "人答题");

                                        tvSubtitle.setText(practice.getIntroduce());
                                        //头像
                                        Glide.with(context).load(practice.getPublisherPortrait()).placeholder(R.drawable.defaultavatar).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivHead);
                                    }

                                }

                                // Failures are ignored, so the header keeps whatever it showed
                                // before.
                                @Override
                                public void onFailure(HttpInfo info) throws IOException {

                                }
                            });
        }
    }

    //精彩回答
    private class getWonderfulAnswer implements Runnable {

        @Override
        public void run() {
            Map<String, Object> map = new HashMap<>();
            map.put("userId", id);
            map.put("page", "1");
            map.put("size", "10");
            map.put("practiceId", practiceid);
            Gson gson = new Gson();
            String json = gson.toJson(map);
            OkHttpUtil.Builder()
                    .build(getActivity())
                    .doAsync(
                            HttpInfo.Builder()
                                    .setUrl("http://app.campus.example:8888/api/practice/wonderfulAnswer")
                                    .setContentType("application/json")
                                    .setRequestEncoding("UTF-8")
                                    .setRequestType(1)
                                    .addParamJson(json)
                                    .addHead("X-AUTH-TOKEN", token)
                                    .addHead("Content-type", "application/json")
                                    .build(),
                            new Callback() {
                                @Override
                                public void onSuccess(HttpInfo info) throws IOException {
                                    // Returns early when the view has already been unbound.
                                    if (rcAnswer == null) {
                                        return;
                                    }
                                    WonderfulAnswerBean retDetail = info.getRetDetail(WonderfulAnswerBean.class);
                                    // Each response installs a new adapter and layout manager,
                                    // replacing the previous list entirely. A GridLayoutManager
                                    // with one column and VERTICAL orientation lays items out as a
                                    // single vertical list.
                                    rcAnswer.setAdapter(new WonderfulAnswerAdapter(context, retDetail.getObj()));
                                    rcAnswer.setLayoutManager(new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false));
                                }

                                @Override
                                public void onFailure(HttpInfo info) throws IOException {

                                }
                            });
        }
    }



    //精彩回答适配器
    public class WonderfulAnswerAdapter extends RecyclerView.Adapter<WonderfulAnswerAdapter.MyViewHolder> {

        /**
         * Holds the answer list as passed by the caller; getItemCount reads its size directly.
         */
        private Context context;
        private List<WonderfulAnswerBean.ObjBean> answer;

        public WonderfulAnswerAdapter(Context context, List<WonderfulAnswerBean.ObjBean> answer) {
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
            // Declared final so the click listener below can capture this row's bean.
            final WonderfulAnswerBean.ObjBean bean = answer.get(position);
            holder.tvTitle.setText(bean.getTitle());
            holder.tvSubtitle.setText(bean.getContent());
            holder.tvName.setText(bean.getAnswerName());
            holder.tvCompany.setText("挑战了" + bean.getTeacherName() + "的练习题");
            holder.Looker.setText(bean.getWatchCount() + "人看过");
            holder.Excellent.setText(bean.getCommentCount() + "人评论");
            //判断是否是会员
            if (bean.getMember() == 0) {
                holder.tvTime.setText("非会员");
            } else {//是会员
                holder.tvTime.setText("星河学院会员");
            }
            Glide.with(context).load(bean.getPortrait()).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.defaultavatar).into(holder.ivAvatar);
            //点击事件，跳转
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the answer-details page with the user id and this answer's own id, not
                    // the practice id.
                    startPracticeDetails(id, bean.getId(), Constatue.ANSWERSDETAILS_FRAGMENT);
                }
            });
        }

        @Override
        public int getItemCount() {
            return answer.size();
        }

        /**
         * Looks up each row view once per created holder so binding only sets values; the layout's
         * tvTile id is stored in the tvTitle field.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {

            private TextView tvCompany;
            private TextView tvName;
            private ImageView ivAvatar;
            private TextView tvTime;
            private TextView tvTitle;
            private TextView tvSubtitle;
            private TextView Looker;
            private View view;
            private TextView Excellent;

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
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound field to null; the callbacks' null checks depend on this.
        unbinder.unbind();
    }
    @Override
    public int getRootViewId() {
        // Layout the base class inflates as this fragment's root view.
        return R.layout.item_couresexercise;
    }
}
