/*
 * Shows a list of hot practice exercises with a back button and a title, and no pull-to-refresh.
 * initUI creates the request map, reads the stored user id and queues one getHotDataList task on
 * the shared thread pool. The task posts page 1 and size 10 with the saved token; on success it
 * sets a fresh HotPracticeAdapter over the returned items. Tapping a card hands the user id and
 * the practice id to startPracticeDetails. Views are bound in onCreateView and unbound in
 * onDestroyView, so the callback first checks that the list view still exists.
 */
package qd.edu.com.jjdx.live.exercise;

import android.content.Context;
import android.os.Bundle;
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
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.Callback;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import qd.edu.com.jjdx.Constatue;
import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.bean.HotPracticeListBean;
import qd.edu.com.jjdx.live.base.BaseFragment;
import qd.edu.com.jjdx.live.util.DateUtil;
import qd.edu.com.jjdx.thread.ThreadPoolManager;
import qd.edu.com.jjdx.utile.Preferences;

public class HotPracticeFragment extends BaseFragment {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rcHotPractice)
    RecyclerView rcHotPractice;
    Unbinder unbinder;
    /**
     * User id read in initUI, sent along with each tapped practice.
     */
    private String id;
    /**
     * Request body map. It must exist before any getHotDataList runs, which is why initUI creates
     * it before queueing, and each run rewrites the same two keys.
     */
    private Map<String,String> map;

    @Override
    public int getRootViewId() {
        return R.layout.fragment_hotpractice;
    }

    public static HotPracticeFragment newInstance() {
        Bundle bundle = new Bundle();
        HotPracticeFragment fragment = new HotPracticeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initUI() {
        map = new HashMap<>();
        tvTitle.setText("热门习题");
        id = Preferences.get(context, "userID", "");
        // Cache type 1 is handed on to the HTTP client builder.
        ThreadPoolManager.getInstance().execute(new getHotDataList(1));
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * One card per practice, inflated from the course item layout.
     */
    public class HotPracticeAdapter extends RecyclerView.Adapter<HotPracticeAdapter.MyViewHolder> {

        private Context context;
        private List<HotPracticeListBean.ObjBean> list;

        public HotPracticeAdapter(Context context, List<HotPracticeListBean.ObjBean> list) {
            this.context = context;
            this.list = list;

        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(context, R.layout.item_coures, null);
            return new MyViewHolder(view);

        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            final HotPracticeListBean.ObjBean practice = list.get(position);
            holder.tvTitle.setText("" + practice.getTitle());
            holder.tvSubtitle.setText(practice.getIntroduce());
            holder.tvCompany.setText(practice.getCompany());
            holder.tvPosition.setText(practice.getPosition());
            // Counts become text such as "5人被评为优秀" (5 rated excellent) and "8人答题" (8 answered).
            holder.Excellent.setText(practice.getGoodCount() + "人被评为优秀");
            holder.Looker.setText(practice.getAnswersCount() + "人答题");
            // createTime is formatted by DateUtil with the yyyy-MM-dd pattern.
            holder.tvTime.setText(DateUtil.getDateToString(practice.getCreateTime(),"yyyy-MM-dd"));
            // Wraps the course name in book-title brackets after "published in course".
            holder.tvCourseName.setText("发布于课程《" + practice.getCourseName() + "》");
            holder.tvName.setText(practice.getPublisherName());
            // The publisher portrait goes into the avatar view held as ivActivity, with the
            // default avatar shown until it loads.
            Glide.with(context)
                    .load(practice.getPublisherPortrait())
                    .placeholder(R.drawable.defaultavatar)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(holder.ivActivity);

            // Opens details with the user id, the practice id and the course-exercise constant
            // rather than the answers-details one.
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startPracticeDetails(id, practice.getId(),Constatue.COURESEXERCISE_FRAGMENT);

                }
            });

        }

        @Override
        public int getItemCount() {
            // A null list gives zero rows.
            return list == null ? 0 : list.size();
        }

        /**
         * Looks up the card's subviews once per holder; the title is found under the id tvTile.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {

            private TextView tvPosition;
            private TextView tvCompany;
            private TextView tvTitle;
            private TextView tvTime;
            private TextView tvName;
            private TextView tvSubtitle;
            private ImageView ivActivity;
            private TextView Looker;
            private View view;
            private TextView tvCourseName;
            private TextView Excellent;

            public MyViewHolder(View itemView) {
                super(itemView);
                this.view = itemView;
                tvTitle = itemView.findViewById(R.id.tvTile);
                tvTime = itemView.findViewById(R.id.tvTime);
                tvName = itemView.findViewById(R.id.tvName);
                tvSubtitle = itemView.findViewById(R.id.tvSubtitle);
                ivActivity = itemView.findViewById(R.id.ivAvatar);
                Looker = itemView.findViewById(R.id.Looker);
                tvCourseName = itemView.findViewById(R.id.tvCourseName);
                Excellent = itemView.findViewById(R.id.Excellent);
                tvPosition = itemView.findViewById(R.id.tvPosition);
                tvCompany = itemView.findViewById(R.id.tvCompany);

            }
        }

    }


    private class getHotDataList implements Runnable {
        /**
         * Fixed per task and passed to OkHttpUtil's builder before the client is built.
         */
        int Cachetype;

        public getHotDataList(int cachetype) {
            this.Cachetype = cachetype;
        }

        @Override
        public void run() {
            // Writes into the shared map, so every run sends the same body: page "1" and size
            // "10", both as JSON strings.
            map.put("page","1");
            map.put("size","10");
            String s = new Gson().toJson(map);
            OkHttpUtil.Builder().setCacheType(Cachetype)
                    .build(getActivity()).doAsync(HttpInfo.Builder().setUrl("http://app.example:8888/api/practice/hotPracticesList")
                    .setContentType("application/json")
                    .setRequestEncoding("UTF-8")
                    .setRequestType(1)
                    .addParamJson(s)
                    .addHead("X-AUTH-TOKEN", Preferences.get(getContext(), "token", ""))
                    .addHead("Content-type", "application/json")
                    .build(), new Callback() {
                @Override
                public void onSuccess(HttpInfo info) throws IOException {
                    // Checked before parsing, so a reply that arrives after onDestroyView is
                    // ignored.
                    if (rcHotPractice == null) {
                        return;
                    }
                    HotPracticeListBean listBean = info.getRetDetail(HotPracticeListBean.class);
                    // No empty check here; an empty list yields zero rows, and a null one also
                    // gives zero through getItemCount.
                    List<HotPracticeListBean.ObjBean> bean = listBean.getObj();
                    rcHotPractice.setAdapter(new HotPracticeAdapter(getContext(),bean));
                    rcHotPractice.setLayoutManager(new GridLayoutManager(getContext(),1,RecyclerView.VERTICAL,false));

                }

                @Override
                public void onFailure(HttpInfo info) throws IOException {
                    if (getContext() != null) {
                        // Shows the failure text that the HTTP info reports, only while attached.
                        Toast.makeText(getContext(), info.getRetDetail(), Toast.LENGTH_SHORT).show();
                    }
                }
            });

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields to the view BaseFragment built and keeps the Unbinder.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, rcHotPractice is null, which the success callback checks.
        unbinder.unbind();
    }

}
