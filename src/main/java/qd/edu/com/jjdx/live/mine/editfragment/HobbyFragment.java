/*
 * Lets the user pick hobbies from two fixed grids, everyday interests and knowledge areas, and
 * saves the choice. initData fills both HobbyBean lists and gives each RecyclerView its own
 * MyHobbyAdapter in a four-column grid. Both adapters share the fragment's selectList: each tap
 * flips the bean's flag and adds or removes its text. Tapping back or the right-hand action joins
 * selectList into one string and sends it with the user id and stored token as JSON. On success
 * the string is stored under mineLike and the edit screen reopens; a user-does-not-exist reply
 * leads to LoginActivity.
 */
package qd.edu.com.jjdx.live.mine.editfragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import qd.edu.com.jjdx.bean.HobbyBean;
import qd.edu.com.jjdx.bean.ResponseBean;
import qd.edu.com.jjdx.live.activity.LoginActivity;
import qd.edu.com.jjdx.live.base.BaseFragment;
import qd.edu.com.jjdx.utile.Lg;
import qd.edu.com.jjdx.utile.Preferences;

public class HobbyFragment extends BaseFragment {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivRight)
    TextView ivRight;
    @BindView(R.id.rcLifeHobby)
    RecyclerView rcLifeHobby;
    @BindView(R.id.rcKnowledge)
    RecyclerView rcKnowledge;
    Unbinder unbinder;

    /**
     * hobby is rebuilt on each click as the joined text with a leading separator; hobbys is that
     * text with the separator cut off, which is the value actually sent.
     */
    private String hobby = "";
    private String id;
    private String hobbys;

    private List<HobbyBean> HobbyList = new ArrayList<>();
    private List<HobbyBean> knowledgeList = new ArrayList<>();

    /**
     * Holds the texts of the selected hobbies in the order they were tapped; it starts empty for
     * each new fragment, so nothing is preselected.
     */
    private List<String> selectList = new ArrayList<>();

    public static HobbyFragment newInstance(String id) {//构造方法
        Bundle args = new Bundle();
        HobbyFragment fragment = new HobbyFragment();
        args.putString("id", id);
        fragment.setArguments(args);
        // Kept in the field as well as the arguments; onSaveInfo prefers the argument and falls
        // back to this field.
        fragment.id =id;
        return fragment;
    }

    @Override
    public void initUI() {//初始化布局样式
        tvTitle.setText("我的爱好");
    }

    @Override
    public void initData() {//初始化数据
        AddArgment();
        rcLifeHobby.setAdapter(new MyHobbyAdapter(context, HobbyList));
        // Four columns, vertical scroll: the eight everyday hobbies fill two rows, and the
        // fourteen knowledge areas fill four rows, with two cells in the last.
        rcLifeHobby.setLayoutManager(new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false));

        rcKnowledge.setAdapter(new MyHobbyAdapter(context, knowledgeList));
        rcKnowledge.setLayoutManager(new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false));
    }

    /**
     * Every entry starts unselected. No text appears in both lists, which matters because
     * selectList removes entries by text.
     */
    private void AddArgment() {
        HobbyList.add(new HobbyBean("学习", false));
        HobbyList.add(new HobbyBean("娱乐", false));
        HobbyList.add(new HobbyBean("旅游", false));
        HobbyList.add(new HobbyBean("运动", false));
        HobbyList.add(new HobbyBean("交友", false));
        HobbyList.add(new HobbyBean("健康", false));
        HobbyList.add(new HobbyBean("美食", false));
        HobbyList.add(new HobbyBean("大自然", false));

        knowledgeList.add(new HobbyBean("管理", false));
        knowledgeList.add(new HobbyBean("营销", false));
        knowledgeList.add(new HobbyBean("运营", false));
        knowledgeList.add(new HobbyBean("产品", false));
        knowledgeList.add(new HobbyBean("哲学", false));
        knowledgeList.add(new HobbyBean("商业", false));
        knowledgeList.add(new HobbyBean("创业", false));
        knowledgeList.add(new HobbyBean("战略", false));
        knowledgeList.add(new HobbyBean("财务", false));
        knowledgeList.add(new HobbyBean("组织", false));
        knowledgeList.add(new HobbyBean("科学", false));
        knowledgeList.add(new HobbyBean("技术", false));
        knowledgeList.add(new HobbyBean("设计", false));
        knowledgeList.add(new HobbyBean("金融", false));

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

    //当前布局的id
    @Override
    public int getRootViewId() {
        return R.layout.fragment_hobby;
    }

    @OnClick({R.id.back, R.id.ivRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                hobby = "";
                // Each selected text is appended after two spaces, e.g. tapping 学习 then 运动 gives "
                // 学习  运动". substring(2) below then removes the leading two spaces, giving "学习
                // 运动".
                for (int i = 0; i < selectList.size(); i++) {
                    String value = selectList.get(i);
                    hobby = hobby + "  " + value;
                }
                // With nothing selected hobby stays empty and substring(2) would throw, so this
                // branch sends an empty string instead.
                if (hobby.equals("")) {
                    hobbys = "";
                    Log.d("", "onClick: 输出爱好" + hobbys);
                    onSaveInfo(hobbys);
                } else {
                    hobbys = hobby.substring(2);
                    Log.d("", "onClick: 输出爱好" + hobbys);
                    onSaveInfo(hobbys);
                }
                break;
            // Same joining and saving as back, so both exits submit the current selection.
            case R.id.ivRight:
                hobby = "";
                for (int i = 0; i < selectList.size(); i++) {
                    String value = selectList.get(i);
                    hobby = hobby + "  " + value;
                }
                if (hobby.equals("")) {
                    hobbys = "";
                    Log.d("", "onClick: 输出爱好" + hobbys);
                    onSaveInfo(hobbys);
                } else {
                    hobbys = hobby.substring(2);
                    Log.d("", "onClick: 输出爱好" + hobbys);
                    onSaveInfo(hobbys);
                }
                break;
        }
    }

    private void onSaveInfo(final String hobby) {
        Map<String, String> map = new HashMap<>();
        // Bundle.getString with a default returns the field id when the argument is missing or
        // null, and the field alone is used when there are no arguments.
        map.put("id", getArguments() != null ? getArguments().getString("id", id) : id);
        map.put("hobby", hobby);

        Gson gson = new Gson();
        String json = gson.toJson(map);
        HttpInfo httpInfo = HttpInfo.Builder().setUrl("http://app.example:8888/api/user/editInfo")
                .setRequestType(1)
                .addHead("X-AUTH-TOKEN", Preferences.get(getActivity(), "token", ""))
                .addParamJson(json)
                .addHead("Content-type", "application/json")
                .build();
        doHttpAsync(httpInfo, new Callback() {//设置网络请求回调
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                ResponseBean detail = info.getRetDetail(ResponseBean.class);
                // Same handling as in CompanyFragment: end the screen, show the message, set
                // isLogin to true and open LoginActivity, without storing anything.
                if (detail.getMsg().equals("用户不存在")){
                    finish();
                    Lg.T.showShort(getActivity(),detail.getMsg());
                    Preferences.put(getActivity(),"isLogin",true);
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                // The parameter hobby hides the field of the same name, so HobbyFragment.this is
                // needed to reset the field; the parameter, the joined text, is what gets stored
                // under mineLike.
                HobbyFragment.this.hobby="";
                //将添加爱好的值传递到界面中去
                Preferences.put(context, "mineLike", hobby);
                finish();
                startActivity(getFragmentIntent(Constatue.EDIT_FRAGMENT));
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                Lg.T.showShort(getActivity(), "保存失败，请重试");
            }
        });

    }

    //适配器
    public class MyHobbyAdapter extends RecyclerView.Adapter<MyHobbyAdapter.MyViewHolder> {
        /**
         * The adapter keeps the list it was given, not a copy, so taps change the fragment's own
         * HobbyBean objects.
         */
        private List<HobbyBean> list;
        private Context context;

        public MyHobbyAdapter(Context context, List<HobbyBean> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public MyHobbyAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View item = View.inflate(context, R.layout.hobby_item, null);
            return new MyViewHolder(item);
        }

        /**
         * The background follows the bean's flag on every bind, so a recycled holder never keeps
         * the look of the item it showed before.
         */
        @Override
        public void onBindViewHolder(final MyHobbyAdapter.MyViewHolder holder, final int position) {
            //取出当前的positionBean赋值给变量
            final HobbyBean positionBean = list.get(position);
            //把当前爱好名称赋值给文本
            holder.tvText.setText(positionBean.getText());
            //判断当前的select是不是被选中状态
            if (positionBean.isSelcet) {
                holder.tvText.setBackground(context.getResources().getDrawable(R.drawable.bg_position_pressed));

            } else {
                holder.tvText.setBackground(context.getResources().getDrawable(R.drawable.bg_position));

            }
            holder.tvText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The click works on the bean captured at bind time. It toggles the flag and
                    // keeps selectList in step, removing the first equal text on deselect.
                    // notifyItemChanged then rebinds the item so its background switches.
                    if (positionBean.isSelcet) {
                        //如果是选中状态，则取消选中
                        positionBean.setSelcet(false);
                        selectList.remove(positionBean.getText());

                    } else {
                        //如果是没有选中状态，则设为选中
                        positionBean.setSelcet(true);
                        selectList.add(positionBean.getText());
                    }
                    //刷新当前条目
                    notifyItemChanged(position);
                }

            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            private View view;
            private TextView tvText;

            public MyViewHolder(View itemView) {
                super(itemView);
                this.view = itemView;
                // Each hobby_item layout must contain a tvText TextView, which shows the name and
                // takes the taps.
                tvText = (TextView) this.view.findViewById(R.id.tvText);

            }
        }
    }
}
