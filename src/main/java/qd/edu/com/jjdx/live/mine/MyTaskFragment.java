/*
 * Shows the user's tasks for earning time currency in two lists, along with the current balance.
 * onCreateView binds the views and reads couresID from the arguments. initData gives each
 * RecyclerView its own MyTaskAdapter, backed by a list the fragment owns, and every onResume
 * queues two requests on the shared thread pool. The task response is split in place into the
 * weekly and special lists and both adapters are told to redraw, while the record response sets
 * the balance label. Tapping an unfinished task opens a screen chosen by its type, and the header
 * buttons close the fragment or open the balance details.
 */
package qd.edu.com.jjdx.live.mine;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.okhttplib.HttpInfo;
import com.okhttplib.callback.Callback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import qd.edu.com.jjdx.Constatue;
import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.bean.MyTaskBean;
import qd.edu.com.jjdx.bean.TimeDollarRecordBean;
import qd.edu.com.jjdx.live.base.BaseFragment;
import qd.edu.com.jjdx.thread.ThreadPoolManager;
import qd.edu.com.jjdx.utile.Preferences;

public class MyTaskFragment extends BaseFragment {


    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rc_week_task)
    RecyclerView rc_week_task;
    @BindView(R.id.rc_special_task)
    RecyclerView rc_special_task;
    @BindView(R.id.tv_task_timedellor)
    TextView tvTaskTimedellor;

    private MyTaskAdapter myWeekAdapter;
    private List<MyTaskBean.ObjBean> weekdata;
    private MyTaskAdapter mySpecialAdapter;
    private List<MyTaskBean.ObjBean> special;
    private String token;
    private String id;
    Unbinder unbinder;

    /**
     * Puts couresID into the arguments; the key is added after setArguments, which still works
     * because the fragment keeps a reference to the same Bundle object.
     */
    public static MyTaskFragment newInstance(String couresID) {
        Bundle bundle = new Bundle();
        MyTaskFragment myTaskFragment = new MyTaskFragment();
        myTaskFragment.setArguments(bundle);
        bundle.putString("couresID", couresID);
        return myTaskFragment;
    }


    @Override
    public void initUI() {
        tvTitle.setText("做任务赚时间币");
        // The token is read once here, sent as X-AUTH-TOKEN by both requests and passed to the
        // details screen; if none is stored it falls back to the empty string.
        token = Preferences.get(context, "token", "");

    }

    @Override
    public void initData() {

        // The adapters keep references to these exact lists, so the response handlers must change
        // them in place rather than assign new ones, or the adapters would go on showing stale
        // rows.
        weekdata = new ArrayList<>();
        myWeekAdapter = new MyTaskAdapter(context, weekdata);
        rc_week_task.setAdapter(myWeekAdapter);

        // Each RecyclerView needs its own layout manager, since one instance cannot be attached to
        // two views.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rc_week_task.setLayoutManager(layoutManager);

        special = new ArrayList<>();
        mySpecialAdapter = new MyTaskAdapter(context, special);
        rc_special_task.setAdapter(mySpecialAdapter);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rc_special_task.setLayoutManager(layoutManager1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder returned here is what onDestroyView releases. The couresID argument becomes
        // the userId sent by both requests and the id passed to the VIP and balance-details
        // screens.
        unbinder = ButterKnife.bind(this, view);
        id = getArguments().getString("couresID");

        return view;

    }

    @Override
    public void onResume() {
        super.onResume();
        // Both requests run again on every resume, so returning from a task screen refreshes the
        // lists and the balance; they are independent and may finish in either order.
        ThreadPoolManager.getInstance().execute(new onIntegralRecord());
        ThreadPoolManager.getInstance().execute(new onTask());
    }

    /**
     * Fetches the user's tasks and sorts them into the two lists; failures are ignored, leaving
     * the previous rows on screen.
     */
    private class onTask implements Runnable {

        @Override
        public void run() {
            Map<String, Object> map = new HashMap<>();
            map.put("userId", id);
            String param = new Gson().toJson(map);

            doHttpAsync(HttpInfo.Builder().setUrl("http://app.example:8888/api/integral/task")
                    .setContentType("application/json")
                    .setRequestEncoding("UTF-8")
                    .setRequestType(1)
                    .addHead("Content-type", "application/json")
                    .addHead("X-AUTH-TOKEN", token)
                    .addParamJson(param)
                    .build(), new Callback() {
                @Override
                public void onFailure(HttpInfo info) throws IOException {

                }

                @Override
                public void onSuccess(HttpInfo info) throws IOException {
                    MyTaskBean taskBean = info.getRetDetail(MyTaskBean.class);
                    List<MyTaskBean.ObjBean> obj = taskBean.getObj();
                    // Both lists are cleared before refilling, so a repeat resume replaces rows
                    // instead of appending duplicates. Example: tasks with frequencies 0, 1, 0
                    // give two weekly rows and one special row.
                    special.clear();
                    weekdata.clear();
                    // frequency 0 goes to the weekly list, everything else to the special list
                    for (int i = 0; i < obj.size(); i++) {
                        if (obj.get(i).getFrequency() == 0) {
                            weekdata.add(obj.get(i));
                        } else {
                            special.add(obj.get(i));
                        }
                    }
                    myWeekAdapter.notifyDataSetChanged();
                    mySpecialAdapter.notifyDataSetChanged();
                }
            });

        }
    }

    /**
     * Requests the first page of up to ten records only to read the balance totals; failures leave
     * the label unchanged.
     */
    private class onIntegralRecord implements Runnable {

        @Override
        public void run() {

            Map<String, Object> map = new HashMap<>();
            map.put("userId", id);
            map.put("page", 1);
            map.put("size", "10");
            String param = new Gson().toJson(map);

            doHttpAsync(HttpInfo.Builder().setUrl("http://app.example:8888/api/integral/record")
                    .setContentType("application/json")
                    .setRequestEncoding("UTF-8")
                    .setRequestType(1)
                    .addHead("Content-type", "application/json")
                    .addHead("X-AUTH-TOKEN", token)
                    .addParamJson(param)
                    .build(), new Callback() {
                @Override
                public void onSuccess(HttpInfo info) throws IOException {
                    TimeDollarRecordBean recordBean = info.getRetDetail(TimeDollarRecordBean.class);
                    // With no records the label keeps its layout text. The parentheses group the
                    // addition before the join with the empty string, so numeric totals of 30 and
                    // 20 show as 50, not 3020.
                    if (recordBean.getObj().getRecord().size() != 0) {
                        tvTaskTimedellor.setText("" + (recordBean.getObj().getIntegral() + recordBean.getObj().getTimeIntegral()));
                    }
                }

                @Override
                public void onFailure(HttpInfo info) throws IOException {

                }
            });


        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the bound fields and may run only once per binding, which holds because
        // onCreateView binds anew for each view.
        unbinder.unbind();
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_mytask;
    }

    /**
     * Renders one task per row from a list it shares with the fragment rather than copies, so
     * getItemCount and onBindViewHolder reflect the latest in-place changes.
     */
    public class MyTaskAdapter extends RecyclerView.Adapter<MyTaskAdapter.MyViewHolder> {

        private Context context;
        private List<MyTaskBean.ObjBean> list;

        public MyTaskAdapter(Context context, List<MyTaskBean.ObjBean> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(context, R.layout.item_mytask, null);
            MyViewHolder myViewHolder = new MyViewHolder(view);
            return myViewHolder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            final MyTaskBean.ObjBean objBean = list.get(position);
            holder.tvTask.setText("" + objBean.getName());
            holder.tvReward.setText("+" + objBean.getIntegral() + "币");
            // A finishTheTask of 1 greys out and disables the status label; any other value shows
            // it as still to do, in yellow.
            int type = objBean.getFinishTheTask();

            if (type == 1) {
                holder.tvFinsh.setText("已完成");
                holder.tvFinsh.setEnabled(false);
                holder.tvFinsh.setTextColor(Color.parseColor("#999999"));
            } else {
                holder.tvFinsh.setText("去完成");
                holder.tvFinsh.setEnabled(true);
                holder.tvFinsh.setTextColor(Color.parseColor("#F7B32D"));
                holder.tvFinsh.setBackground(context.getResources().getDrawable(R.drawable.bg_reservation_yellow));
            }
            // The icon is chosen by task type; types other than 0, 4, 10 and 11 keep whatever icon
            // the holder already shows.
            switch (objBean.getType()) {
                case 0:
                    holder.iv_task_imag.setImageDrawable(context.getResources().getDrawable(R.drawable.register));
                    break;
                case 4:
                    holder.iv_task_imag.setImageDrawable(context.getResources().getDrawable(R.drawable.recommendtassk));
                    break;
                case 10:
                    holder.iv_task_imag.setImageDrawable(context.getResources().getDrawable(R.drawable.messagestask));
                    break;
                case 11:
                    holder.iv_task_imag.setImageDrawable(context.getResources().getDrawable(R.drawable.moneytask));
                    break;
                default:
                    break;
            }

            // Only rows with finishTheTask 0 react to taps. The else branch clears the listener
            // because holders are reused, and a finished row could otherwise keep the listener of
            // an unfinished row bound to it earlier.
            if (objBean.getFinishTheTask() == 0)
                holder.item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (objBean.getType()) {
                            case 4://我要推荐
                                startActivity(getFragmentIntent(Constatue.INVITEFRIENDS_FRAGMENT));
                                break;
                            case 10://资讯
                                startActivity(getFragmentIntent(Constatue.EDIT_FRAGMENT));
                                break;
                            case 11://会员
                                // Both values are written to preferences before startVIP runs.
                                Preferences.put(context, "couresID", id);
                                Preferences.put(context, "jump", 2);
                                startVIP(id);
                                break;
                            default:
                                break;
                        }

                    }
                });
            else
                holder.item.setOnClickListener(null);

        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Looks up the row's views once, when the holder is created, so binding a recycled row
         * needs no view searches.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            private View view;
            private TextView tvTask;
            private TextView tvReward;
            private TextView tvFinsh;
            private RelativeLayout item;
            private ImageView iv_task_imag;

            public MyViewHolder(View itemView) {
                super(itemView);
                view = itemView;
                tvTask = (TextView) this.view.findViewById(R.id.tvTask);
                this.tvReward = (TextView) this.view.findViewById(R.id.tvReward);
                tvFinsh = (TextView) this.view.findViewById(R.id.tvFinsh);
                item = (RelativeLayout) this.view.findViewById(R.id.item);
                iv_task_imag = (ImageView) view.findViewById(R.id.iv_task_imag);
            }
        }
    }

    /**
     * The binding class wires both buttons to this method. Back closes via finish, and details
     * opens the record screen with the same id and token the requests use.
     */
    @OnClick({R.id.back, R.id.tv_timedellor_details})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_timedellor_details:
                startTimeDollar(id, token);
                break;
            default:
                break;
        }

    }
}
