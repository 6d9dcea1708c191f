/*
 * Lets the user pick one job title from a fixed list and posts it to the user-info edit endpoint.
 * newInstance stores the user id in the arguments. initData fills the list with eight options and
 * attaches MyPositionAdapter, where tapping an item makes it the only selection and records its
 * label in the fragment's positon field. The back and right-hand buttons both send that label
 * through onSaveInfo. Success stores it in Preferences and starts the edit screen again, while a
 * missing-user message leads to the login screen.
 */
package qd.edu.com.jjdx.live.mine.editfragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import qd.edu.com.jjdx.bean.PositionBean;
import qd.edu.com.jjdx.bean.ResponseBean;
import qd.edu.com.jjdx.live.activity.LoginActivity;
import qd.edu.com.jjdx.live.base.BaseFragment;
import qd.edu.com.jjdx.utile.Lg;
import qd.edu.com.jjdx.utile.Preferences;

/**
 * 职位编辑
 */
public class PositionFragment extends BaseFragment {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rcPosition)
    RecyclerView rcPosition;
    Unbinder unbinder;
    private String id;
    /**
     * Label of the tapped option, written by the adapter's click listener; it stays null until an
     * item is tapped and is passed on as null in that case.
     */
    private String positon;
    /**
     * Shared with the adapter by reference, so the selection flags the adapter changes live in
     * this same list.
     */
    private List<PositionBean> PosititonList = new ArrayList<>();

    /**
     * 初始化Fragment
     */
    public static PositionFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putString("id", id);
        PositionFragment fragment = new PositionFragment();
        fragment.setArguments(args);
        fragment.id = id;
        return fragment;
    }

    @Override
    public void initUI() {
        tvTitle.setText("我的职位");
    }

    @Override
    public void initData() {
        // The list is filled before the adapter is built, and the adapter reads its size and items
        // from this list.
        AddArgment();
        MyPositionAdapter adapter = new MyPositionAdapter(context, PosititonList);
        rcPosition.setAdapter(adapter);
        rcPosition.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    /**
     * 初始化数据
     */
    private void AddArgment() {
        // Every option starts unselected, so no item is highlighted until the user taps one, even
        // if a position was saved earlier.
        PosititonList.add(new PositionBean("创始人/合伙人/董事", false));
        PosititonList.add(new PositionBean("投资人", false));
        PosititonList.add(new PositionBean("总裁/CEO", false));
        PosititonList.add(new PositionBean("高级管理(VIP等)", false));
        PosititonList.add(new PositionBean("中层管理(总监、部门经理)", false));
        PosititonList.add(new PositionBean("基层管理", false));
        PosititonList.add(new PositionBean("普通员工", false));
        PosititonList.add(new PositionBean("神秘职位", false));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Reads id back from the arguments so it is restored after the system recreates the
        // fragment.
        if (getArguments() != null) {
            id = getArguments().getString("id");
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

    /**
     * 保存个人信息
     */
    private void onSaveInfo(String positon) {
        // Same request as on the nickname screen, but with the key "position"; for example id "42"
        // and the label "投资人" give an object with those two pairs.
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("position", positon);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        HttpInfo info = HttpInfo.Builder().setUrl("http://api.example:8888/api/user/editInfo")
                .setRequestType(1)
                .addHead("X-AUTH-TOKEN", Preferences.get(getActivity(), "token", ""))
                .addParamJson(json)
                .addHead("Content-type", "application/json")
                .build();
        doHttpAsync(info, new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                ResponseBean bean = info.getRetDetail(ResponseBean.class);
                // Only the exact missing-user message leads to the login screen; any other message
                // counts as a successful save.
                if (bean.getMsg().equals("用户不存在")) {
                    finish();
                    Lg.T.showShort(getActivity(), bean.getMsg());
                    //不存在就退出到登录界面
                    Preferences.put(getActivity(), "isLogin", true);
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    // Stores the saved label locally under "minePosition".
                    Preferences.put(context, "minePosition", positon);
                    finish();
                    startActivity(getFragmentIntent(Constatue.EDIT_FRAGMENT));
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                // Shows a fixed failure text rather than the response detail.
                Lg.T.showShort(getActivity(), "保存失败");
            }
        });
    }

    @OnClick({R.id.back, R.id.ivRight})
    public void onClick(View view) {
        // Both buttons save the current selection, so going back also submits it.
        switch (view.getId()) {
            case R.id.back:
                onSaveInfo(positon);
                break;
            case R.id.ivRight:
                onSaveInfo(positon);
                break;
        }
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_position;
    }


    /**
     * 职业list适配器
     */
    public class MyPositionAdapter extends RecyclerView.Adapter<MyPositionAdapter.MyViewHolder> {
        private Context context;
        private List<PositionBean> list;

        /**
         * As an inner class, the adapter can write the fragment's positon field from its click
         * listener.
         */
        public MyPositionAdapter(Context context, List<PositionBean> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(context, R.layout.position_item, null);
            MyViewHolder myViewHolder = new MyViewHolder(view);
            return myViewHolder;
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {
            final PositionBean positionBean = list.get(position);
            holder.tvPosition.setText(positionBean.getPostitoner());
            // The background follows the flag on every bind, so a recycled holder never keeps a
            // highlight from another row.
            if (positionBean.isSeleced) {
                holder.tvPosition.setBackground(context.getResources().getDrawable(R.drawable.bg_position_pressed));
            } else {
                holder.tvPosition.setBackground(context.getResources().getDrawable(R.drawable.bg_position));
            }

            // A new listener is set on each bind and captures this row's bean rather than the
            // holder position.
            holder.tvPosition.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Single choice: every flag is cleared before this one is set. For example,
                    // with 总裁/CEO (index 2) selected, tapping 投资人 (index 1) clears all eight
                    // flags, sets index 1, stores "投资人" in positon, and notifyDataSetChanged
                    // rebinds every row so only index 1 shows the pressed background.
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setSeleced(false);
                    }
                    positionBean.setSeleced(true);
                    positon = positionBean.getPostitoner();
                    notifyDataSetChanged();

                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            private TextView tvPosition;
            private View view;

            public MyViewHolder(View itemView) {
                super(itemView);
                view = itemView;
                // The label view is looked up once per holder, so binding does not search the
                // item's views again.
                tvPosition = (TextView) view.findViewById(R.id.tvPosition);
            }
        }
    }

}
