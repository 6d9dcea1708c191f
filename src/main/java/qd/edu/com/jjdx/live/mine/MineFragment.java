/*
 * Fills the user profile tab and sends its taps on to other screens. Each time the fragment
 * resumes, a pool thread fetches the user record, and the reply sets the avatar, name and
 * membership badge and copies profile fields into preferences. If the profile is complete, the
 * reply also starts a submit request whose answer may open a dialog. The id and token that initUI
 * reads from preferences feed both requests and most click cases. A successful fetch replaces id
 * and fills retDetail, which the coupon row waits for. View fields exist only between bind in
 * onCreateView and unbind in onDestroyView, so late replies must check them.
 */
package qd.edu.com.jjdx.live.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import qd.edu.com.jjdx.Constatue;
import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.bean.SubBean;
import qd.edu.com.jjdx.bean.User;
import qd.edu.com.jjdx.live.activity.LoginActivity;
import qd.edu.com.jjdx.live.base.BaseView;
import qd.edu.com.jjdx.live.util.DateUtil;
import qd.edu.com.jjdx.live.util.MyDialog;
import qd.edu.com.jjdx.notwork.base.networkstate.NetworkUtil;
import qd.edu.com.jjdx.thread.ThreadPoolManager;
import qd.edu.com.jjdx.utile.Lg.T;
import qd.edu.com.jjdx.utile.Preferences;
import qd.edu.com.jjdx.utile.StringUtils;

public class MineFragment extends BaseView {


    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivAvatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tvUsername)
    TextView tvUsername;
    @BindView(R.id.tvSignature)
    TextView tvSignature;
    @BindView(R.id.tvVIPTime)
    TextView tvVIPTime;
    @BindView(R.id.btEdit)
    Button btEdit;
    @BindView(R.id.tvCredit)
    TextView tvCredit;
    @BindView(R.id.tvIntegral)
    TextView tvIntegral;
    @BindView(R.id.tvTimeDollar)
    TextView tvTimeDollar;
    @BindView(R.id.tvPractice)
    TextView tvPractice;
    @BindView(R.id.mCourse)
    RelativeLayout mCourse;
    /**
     * Handle returned by ButterKnife.bind; onDestroyView unbinds through it, and a second unbind
     * throws IllegalStateException.
     */
    Unbinder unbinder;
    @BindView(R.id.mApply)
    RelativeLayout mApply;
    @BindView(R.id.mEaring)
    RelativeLayout mEaring;
    @BindView(R.id.mCollect)
    RelativeLayout mCollect;
    @BindView(R.id.xPenseTracker)
    RelativeLayout xPenseTracker;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.dAtaCache)
    RelativeLayout dAtaCache;
    @BindView(R.id.mHelp)
    RelativeLayout mHelp;
    @BindView(R.id.mSet)
    RelativeLayout mSet;
    @BindView(R.id.Rlinvite)
    RelativeLayout Rlinvite;
    @BindView(R.id.mTimeDollar)
    RelativeLayout mTimeDollar;
    @BindView(R.id.mCoupon)
    RelativeLayout mCoupon;
    @BindView(R.id.ivVip)
    ImageView ivVip;
    @BindView(R.id.ID_Card)
    TextView IDCard;
    /**
     * Starts as the "userID" preference and is replaced by the server's id after each successful
     * fetch; click handlers and the submit body read whichever value is current.
     */
    private String id;

    /**
     * Read once in initUI and used only for the student card label.
     */
    private String studentId;
    /**
     * Null until the first successful fetch; the coupon case does nothing while it is null, and a
     * failed fetch leaves the previous reply in place.
     */
    private User retDetail;
    /**
     * Sent as the X-AUTH-TOKEN header of the user fetch and passed to several click helpers; the
     * submit request reads the token from preferences again instead of using this field.
     */
    private String token;

    @Override
    public int getRootViewId() {
        // Layout resource id handed to BaseView through this override.
        return R.layout.fragmment_mine;

    }

    /**
     * The Bundle is empty, and nothing in this class reads fragment arguments.
     */
    public static MineFragment newInstance() {
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Nothing is loaded here; the user data is fetched in onResume.
     */
    @Override
    public void initData() {


    }

    @Override
    public void initUI() {

        // Preferences default to the empty string, so with no saved login both id and token are ""
        // and are sent that way.
        id = Preferences.get(getActivity(), "userID", "");
        token = Preferences.get(getActivity(), "token", "");
        tvTitle.setText("我的");
        studentId = Preferences.get(getActivity(), "StudentId", "");
        // For example, a StudentId of 2019001 shows the label, two spaces, then 2019001; an empty
        // preference leaves only the label.
        IDCard.setText("学生证号:  " + studentId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // Binding has to use the view that the base class returns, because the @BindView ids are
        // looked up inside it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    /**
     * One handler serves fifteen ids, and the switch picks the action from the clicked view's id.
     */
    @OnClick({R.id.btEdit, R.id.ivEdit, R.id.mTask, R.id.tvInvited, R.id.mCourse, R.id.mCoupon, R.id.mApply, R.id.mTimeDollar, R.id.Rlinvite, R.id.mCollect, R.id.xPenseTracker, R.id.dAtaCache, R.id.mHelp, R.id.mSet, R.id.mEaring})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivEdit:
                startActivity(getFragmentIntent(Constatue.EDIT_FRAGMENT));
                break;
            // btEdit has no case of its own and falls through to mTask, so both open the task
            // screen with the current id.
            case R.id.btEdit:
            case R.id.mTask:
                startFragments(id, Constatue.MYTASK_FRAGMENT);
                break;
            case R.id.tvInvited:
                startActivity(getFragmentIntent(Constatue.INVITEFRIENDS_FRAGMENT));
                break;
            case R.id.mCourse:
                startActivity(getFragmentIntent(Constatue.PAYCOURES_FRAGMENT));
                break;
            // Until the first successful fetch sets retDetail, a tap here is silently ignored.
            case R.id.mCoupon:
                // user info not loaded yet
                if (retDetail == null) {
                    break;
                }
                // The coupon screen opens only when the loaded user id is not empty; it receives
                // that id and the count 0.
                if (!retDetail.getObj().getId().equals("")&&!"".equals(retDetail.getObj().getId())){
                    String userId = retDetail.getObj().getId();
                    Integer integer = 0;
                    onIntentCoupon(Constatue.COUPON_FRAGMENT, userId, integer);
                }
                break;
            case R.id.mApply:
                startActivity(getFragmentIntent(Constatue.MINERESERVATION_FRAGMENT));
                break;
            // These helpers get the current id and token; once a fetch has succeeded, id is the
            // server's value, not the stored preference.
            case R.id.mTimeDollar:
                startTimeDollar(id, token);
                break;
            case R.id.Rlinvite:
                startPosition("");
                break;
            case R.id.mCollect:
                startActivity(getFragmentIntent(Constatue.COLLECT_FRAGMENT));
                break;
            case R.id.xPenseTracker:
                startActivity(getFragmentIntent(Constatue.PENSETRACKER_FRAGMENT));
                break;
            case R.id.dAtaCache:
                // These two rows only show a fixed message and open no screen.
                T.showShort(getContext(), "此功能暂未开启");
                break;
            case R.id.mHelp:
                T.showShort(getContext(), "帮助中心");
                break;
            case R.id.mSet:
                startLogout(id, token);
                break;
            case R.id.mEaring:
                startEarning(id, token);
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new GetInfo runs on each resume: cache type 2 when no network is available, 1
        // otherwise.
        if (!NetworkUtil.isNetworkAvailable(getContext())) {
            ThreadPoolManager.getInstance().execute(new GetInfo(2));
        } else {
            ThreadPoolManager.getInstance().execute(new GetInfo(1));
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view and click listener; GetInfo's reply checks ivVip against null
        // for this reason.
        unbinder.unbind();
    }


    /**
     * Wraps one user fetch; forceNetwork is passed unchanged to OkHttpUtil's setCacheType.
     */
    private class GetInfo implements Runnable {
        int forceNetwork;

        public GetInfo(int forceNetwork) {
            this.forceNetwork = forceNetwork;
        }

        @Override
        public void run() {
            // The user id is appended to the path, so the request depends on id as it stands when
            // run() executes.
            OkHttpUtil.Builder().setCacheType(forceNetwork).build(getActivity()).doGetAsync(
                    HttpInfo.Builder().setUrl( "http://api.campus.example:8888/api/user/"+id)
                            .setRequestType(2)
                            .addHead("X-AUTH-TOKEN", token)
                            .build(), new Callback() {
                        @Override
                        public void onSuccess(HttpInfo info) throws IOException {
                            // The parsed reply is kept in the fragment field so that the coupon
                            // click can use it later.
                            retDetail = info.getRetDetail(User.class);
                            retDetail = info.getRetDetail(User.class);
                            // When the server message equals the not-found text, the screen is
                            // finished, "isLogin" is stored as true and LoginActivity is started;
                            // no views are touched in this branch.
                            if (retDetail.getMsg().equals("用户不存在")){
                                finish();
                                T.showShort(getActivity(), retDetail.getMsg());
                                Preferences.put(getActivity(), "isLogin",true);
                                startActivity(new Intent(getActivity(), LoginActivity.class));
                            }else {
                                // Adopts the server's id for later clicks and for the submit body.
                                id = retDetail.getObj().getId();
                                // The fragment's view may already be unbound when the reply
                                // arrives; returning here skips every view update, the preference
                                // writes and the submit.
                                if (ivVip == null) {
                                    return;
                                }
                                // A member value of 0 shows the off badge and an empty expiry; any
                                // other value shows the on badge and memberEnd formatted as
                                // yyyy-MM-dd after the expiry prefix.
                                if (retDetail.getObj().getMember() == 0) {
                                    ivVip.setImageDrawable(context.getResources().getDrawable(R.drawable.vipoff));
                                    tvVIPTime.setText("");
                                } else {
                                    ivVip.setImageDrawable(context.getResources().getDrawable(R.drawable.vip));
                                    tvVIPTime.setText("有效期至" + DateUtil.getDateToString(retDetail.getObj().getMemberEnd(),"yyyy-MM-dd"));
                                }
                                // The profile is copied into preferences under fixed keys; note
                                // that "minePet" holds the user's name.
                                Preferences.put(context, "mineLike",
                                        retDetail.getObj().getHobby());
                                Preferences.put(context, "mineCity",
                                        retDetail.getObj().getCity());
                                Preferences.put(context, "minePet",
                                        retDetail.getObj().getName());
                                Preferences.put(context, "mSex",
                                        retDetail.getObj().getSex());
                                Preferences.put(context, "minePosition",
                                        retDetail.getObj().getPosition());
                                Preferences.put(context, "mineCompany",
                                        retDetail.getObj().getCompany());
                                Preferences.put(context, "head",
                                        retDetail.getObj().getPortrait());
                                Preferences.put(context, "callphone",
                                        retDetail.getObj().getCellphone());
                                tvUsername.setText(retDetail.getObj().getName());

                                // Glide falls back to the default avatar when loading fails, and
                                // DiskCacheStrategy.SOURCE caches the original downloaded data.
                                Glide.with(getActivity()).load(retDetail.getObj().getPortrait()).error(R.drawable.defaultavatar)
                                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivAvatar);


                                // The submit runs only when sex is non-zero and name, position,
                                // company, hobby and city are all non-empty; a complete profile
                                // therefore submits again after every successful resume fetch.
                                if (retDetail.getObj().getSex()!=0) {
                                    if (!StringUtils.isEmpty(retDetail.getObj().getName())) {
                                        if (!StringUtils.isEmpty(retDetail.getObj().getPosition())) {
                                            if (!StringUtils.isEmpty(retDetail.getObj().getCompany())) {
                                                if (!StringUtils.isEmpty(retDetail.getObj().getHobby())) {
                                                    if (!StringUtils.isEmpty(retDetail.getObj().getCity())) {
                                                        ThreadPoolManager.getInstance().execute(new onSubmitTask());
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // Failures are ignored: the views keep their old contents and retDetail
                        // keeps its previous value.
                        @Override
                        public void onFailure(HttpInfo info) throws IOException {

                        }
                    });
        }
    }

    /**
     * 请求网络，提交任务
     *
     */
    private class onSubmitTask implements Runnable {
        /**
         * Posts the current id with type "10" as JSON to the submit endpoint; for id 42 the body
         * holds userId "42" and type "10".
         */
        @Override
        public void run() {
            Map<String, Object> map = new HashMap<>();

            map.put("userId", id);
            map.put("type",
                    "10");
            // A HashMap gives no key order, so the key order in the JSON is not fixed.
            String json = new Gson().toJson(map);
            // The token is read from preferences again here, and Content-type is set to
            // application/json to match the JSON body.
            doHttpAsync(
                    HttpInfo.Builder()
                            .setUrl( "http://api.campus.example:8888/api/integral/submit")
                            .setRequestType(1)
                            .addHead("X-AUTH-TOKEN",
                                    Preferences.get(getActivity(), "token", ""))
                            .addParamJson(json)
                            .addHead("Content-type",
                                    "application/json")
                            .build(), new Callback() {
                        @Override
                        public void onSuccess(HttpInfo info) throws IOException {
                            // This local variable shadows the fragment's retDetail, so the user
                            // data stays unchanged.
                            SubBean retDetail = info.getRetDetail(SubBean.class);

                            // The dialog opens only when the reply has an obj; it shows obj's name
                            // and integral through the activity's support fragment manager.
                            if (retDetail.getObj() != null) {
                                MyDialog.newInstance(retDetail.getObj().getName(), retDetail.getObj().getIntegral()).show(getActivity().getSupportFragmentManager(), "");

                            }

                        }

                        // Submit failures are ignored and show nothing.
                        @Override
                        public void onFailure(HttpInfo info) throws IOException {

                        }
                    });
        }
    }
}
