/*
 * Shows a membership screen where the user picks a yearly or monthly plan and pays for it in time
 * coins. initUI reads the token, course id and return target from preferences and starts
 * background fetches of the user profile and the plan list. It also fills in expiry labels one
 * year and one month ahead. The fetch callbacks store retDetail and viPinfoBean, which the join
 * button and selectVIP depend on; until they arrive, plan clicks do nothing and the join button
 * disables itself. Joining runs a consume request, then on success an integral submit request, and
 * leaving routes to a screen chosen by the stored jump value.
 */
package qd.edu.com.jjdx.live.pay;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import qd.edu.com.jjdx.Constatue;
import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.bean.ResponseBean;
import qd.edu.com.jjdx.bean.User;
import qd.edu.com.jjdx.bean.VIPinfoBean;
import qd.edu.com.jjdx.live.activity.ContentActivity;
import qd.edu.com.jjdx.live.base.BaseFragment;
import qd.edu.com.jjdx.live.player.ui.VideoViewActivity;
import qd.edu.com.jjdx.thread.ThreadPoolManager;
import qd.edu.com.jjdx.utile.Preferences;

public class VIPFragment extends BaseFragment {

    /**
     * Request body shared by onConsume and onSubmitTask. Entries put by one stay in the map for
     * the other.
     */
    private Map<String, Object> argment;
    /**
     * id is the user id used in URLs and bodies, and token goes in the X-AUTH-TOKEN header of
     * every request. coures comes from the couresID preference and is passed to the screens opened
     * on exit and to the pay-success screen.
     */
    private String id, token, coures;
    /**
     * Stays null until the user request succeeds; the join button checks it before offering the
     * dialog.
     */
    private User retDetail;
    private VIPinfoBean viPinfoBean;
    /**
     * typevip and prices describe the selected plan and stay at 1 and 0 until selectVIP runs with
     * loaded plan data. jump picks the screen to return to and is 0 when the preference is absent.
     */
    private int typevip = 1, jump, prices;
    private Unbinder unbinder;
    @BindView(R.id.tvTitle)
    TextView  tvTitle;
    @BindView(R.id.ivAvatar)
    CircleImageView  ivAvatar;
    @BindView(R.id.tvUsername)
    TextView  tvUsername;
    @BindView(R.id.tvSignature)
    TextView  tvSignature;
    @BindView(R.id.tvTime)
    TextView  tvTime;
    @BindView(R.id.tvPrice)
    TextView  tvPrice;
    @BindView(R.id.btnJoin)
    Button  btnJoin;
    @BindView(R.id.tvMTime)
    TextView tvMTime;
    @BindView(R.id.tvMPrice)
    TextView tvMPrice;
    @BindView(R.id.chooseYear)
    RelativeLayout  chooseYear;
    @BindView(R.id.chooseMonth)
    RelativeLayout  chooseMonth;

    /**
     * id goes both into the arguments bundle and straight into the field, so it is usable
     * immediately and can also be recovered from the bundle after recreation.
     */
    public static VIPFragment newInstance(String id) {
        Bundle args = new Bundle();
        VIPFragment fragment = new VIPFragment();
        args.putString("id", id);
        fragment.setArguments(args);
        fragment.id = id;
        return fragment;
    }

    @Override
    public void initUI() {
        argment = new HashMap<>();
        // All three values have defaults, so a missing preference yields an empty token or course
        // id and a jump of 0 rather than null.
        token = Preferences.get(context, "token", "");
        coures = Preferences.get(context, "couresID", "");
        jump = Preferences.get(context, "jump", 0);
        // 获取用户信息和会员信息
        ThreadPoolManager.getInstance().execute(new UserInfo());
        // initData starts the same two fetches; a repeated run just overwrites the stored result
        // and labels.
        ThreadPoolManager.getInstance().execute(new GetVIPinfo());
        tvTitle.setText("加入究竟大学");
        //设置有效期
        SimpleDateFormat s = new SimpleDateFormat("yyyy年MM月dd日");
        Date date = new Date(System.currentTimeMillis());
        // getDateBefore adds years, so this label shows one year from now; getDateMBefore below
        // adds one month.
        Date dateBefore = getDateBefore(date, 1);
        tvTime.setText("有效期至" + s.format(dateBefore));
        dateBefore = getDateMBefore(date, 1);
        tvMTime.setText("有效期至" + s.format(dateBefore));
    }

    /**
     * @param date  起始日期
     * @param Month N年后
     * @return N年后的日期
     */
    public static Date getDateBefore(Date date, int Month) {
        Calendar now = Calendar.getInstance();
        now.setTime(date);
        // Only the YEAR field changes. Because the default Calendar is lenient, a day that does
        // not exist in the target year rolls forward: the 29th of February plus one year into a
        // non-leap year becomes the 1st of March.
        now.set(Calendar.YEAR, now.get(Calendar.YEAR) + Month);//+n为n年后
        return now.getTime();
    }

    /**
     * @param date  起始日期
     * @param Month N月后
     * @return N月后的日期
     */
    public static Date getDateMBefore(Date date, int Month) {
        Calendar now = Calendar.getInstance();
        now.setTime(date);
        // MONTH is zero-based and the Calendar is lenient, so month 11 plus 1 becomes month 0 of
        // the next year. A day past the end of the new month spills over, so the 31st moved into a
        // 30-day month becomes the 1st of the month after.
        now.set(Calendar.MONTH, now.get(Calendar.MONTH) + Month);
        return now.getTime();
    }


    @Override
    public void initData() {
        // 用户信息
        ThreadPoolManager.getInstance().execute(new UserInfo());
        // vip信息
        ThreadPoolManager.getInstance().execute(new GetVIPinfo());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Restores id from the arguments when the fragment is recreated and the field set by
        // newInstance is gone; the current field value is the fallback.
        if (getArguments() != null) id = getArguments().getString("id", id);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding has to follow view creation because every @BindView field is null before this.
        // The returned Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        // Routes the hardware back key through the same kind of jump-based navigation as the back
        // view.
        view.setOnKeyListener(backListener);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and click listeners; each binding can be unbound only once.
        unbinder.unbind();
    }

    @OnClick({R.id.back, R.id.btnJoin, R.id.chooseYear, R.id.chooseMonth})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                Intent intent = new Intent();
                // jump comes from preferences. 1 returns to the video player for coures. 2 and 3
                // open ContentActivity on the task or reservation fragment, with coures as the
                // userID extra. 0 only finishes.
                switch (jump) {
                    case 0:
                        finish();
                        break;
                    case 1:
                        intent.setClass(context, VideoViewActivity.class);
                        intent.putExtra("couresID", coures);
                        startActivity(intent);
                        break;
                    case 2:
                        intent.setClass(context, ContentActivity.class);
                        intent.putExtra("key_fragment", Constatue.MYTASK_FRAGMENT);
                        intent.putExtra("userID", coures);
                        startActivity(intent);
                        break;
                    case 3:
                        intent.setClass(context, ContentActivity.class);
                        intent.putExtra("key_fragment", Constatue.RESERVATION_FRAGMENT);
                        intent.putExtra("userID", coures);
                        startActivity(intent);
                        break;
                }
                // finish runs after the switch for every jump value, including values with no
                // case, so this branch always closes the page.
                finish();
                break;
            case R.id.btnJoin:
                // The dialog appears only for a loaded user whose member flag is 0. If the profile
                // has not arrived or the user is already a member, the button is disabled instead.
                if (retDetail != null && retDetail.getObj().getMember() == 0) {
                    // 加入究竟大学
                    showNormalDialog();
                } else {
                    btnJoin.setEnabled(false);
                }
                break;
            case R.id.chooseYear:
                //选择一年
                selectVIP(true);
                break;
            case R.id.chooseMonth:
                //选择月度
                selectVIP(false);
                break;
        }
    }

    /**
     * Index 0 of the plan list is treated as the yearly plan and index 1 as the monthly one, so
     * the list needs at least two entries. The chosen entry's type and price become the values
     * used by the dialog and the consume request, and the highlighted background moves to the
     * chosen row.
     */
    private void selectVIP(boolean yearOrMonth) {
        // Clicks before the plan list has loaded are ignored and leave the defaults in place.
        if (viPinfoBean == null) return;
        typevip = viPinfoBean.getObj().get(yearOrMonth ? 0 : 1).getType();
        prices = viPinfoBean.getObj().get(yearOrMonth ? 0 : 1).getPrice();
        chooseYear.setBackground(getActivity().getResources().getDrawable(yearOrMonth ? R.drawable.bg_vip : R.drawable.bg_vip_no));
        chooseMonth.setBackground(getActivity().getResources().getDrawable(yearOrMonth ? R.drawable.bg_vip_no : R.drawable.bg_vip));
    }


    private class GetVIPinfo implements Runnable {
        @Override
        public void run() {
            // Cache type 1 is set only for the plan request; the user request below uses the
            // helper's default.
            OkHttpUtil.Builder()
                    .setCacheType(1)//缓存类型
                    .build(getActivity())
                    .doGetAsync(
                            HttpInfo.Builder()
                                    .setUrl("http://app.school.example:8888/api/pay/vipInfo")
                                    .setRequestType(2)
                                    .addHead("X-AUTH-TOKEN", token)
                                    .build()
                            , new Callback() {
                                @Override
                                public void onSuccess(HttpInfo info) throws IOException {
                                    // Calling selectVIP here makes the yearly plan the default
                                    // selection as soon as the data arrives.
                                    viPinfoBean = info.getRetDetail(VIPinfoBean.class);
                                    selectVIP(true);
                                    // Both price labels are filled from the same two list entries
                                    // that selectVIP reads.
                                    tvPrice.setText("" + ((VIPinfoBean.ObjBean) viPinfoBean.getObj().get(0)).getPrice());
                                    tvMPrice.setText("" + ((VIPinfoBean.ObjBean) viPinfoBean.getObj().get(1)).getPrice());
                                }

                                // A failed request leaves viPinfoBean null, so plan clicks stay
                                // ignored.
                                @Override
                                public void onFailure(HttpInfo info) throws IOException {

                                }
                            });

        }

    }

    private class UserInfo implements Runnable {
        @Override
        public void run() {
            OkHttpUtil.Builder()
                    .build(getActivity())
                    .doGetAsync(
                            HttpInfo.Builder()
                                    .setUrl("http://app.school.example:8888/api/user/" + id)
                                    .setRequestType(2)
                                    .addHead("X-AUTH-TOKEN", token)
                                    .build()
                            , new Callback() {
                                @Override
                                public void onSuccess(HttpInfo info) throws IOException {
                                    retDetail = info.getRetDetail(User.class);
                                    // A member flag of 0 means the user has not joined, so the
                                    // join button is enabled. Any other value marks the user as a
                                    // member and disables the button with a joined label.
                                    if (retDetail.getObj().getMember() == 0) {
                                        tvSignature.setText("尚未加入");
                                        btnJoin.setEnabled(true);
                                    } else {
                                        tvSignature.setText("究竟大学会员");
                                        btnJoin.setEnabled(false);
                                        btnJoin.setText("您已加入究竟大学");
                                    }
                                    tvUsername.setText(retDetail.getObj().getName());
                                    // The default avatar drawable is shown both when the portrait
                                    // URL is null (fallback) and when loading fails (error).
                                    Glide.with(getActivity())
                                            .load(retDetail.getObj().getPortrait())
                                            .fallback(R.drawable.defaultavatar)
                                            .error(R.drawable.defaultavatar)
                                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                            .into(ivAvatar);
                                }

                                // On failure retDetail stays null, which makes the join button
                                // disable itself when tapped.
                                @Override
                                public void onFailure(HttpInfo info) throws IOException {

                                }
                            });

        }
    }


    private void showNormalDialog() {
        final AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(getActivity());
        normalDialog.setTitle("提示");
        // prices is whatever selectVIP last stored, or 0 if no plan has been selected yet.
        normalDialog.setMessage("您要用" + prices + "个时间币加入究竟大学");
        normalDialog.setPositiveButton("我要入学",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 开始消费  通过消费开通
                        ThreadPoolManager.getInstance().execute(new onConsume());
                    }
                });
        normalDialog.setNegativeButton("再想想",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        // 显示
        normalDialog.show();
    }

    /**
     * Sends the selected plan to the consume endpoint as a JSON body and branches on the server's
     * success flag.
     */
    private class onConsume implements Runnable {

        @Override
        public void run() {
            // 开始消费  通过消费开通
            argment.put("userId", id);
            argment.put("type", "3");
            argment.put("typeId", typevip);
            Gson gson = new Gson();
            String json = gson.toJson(argment);
            doHttpAsync(HttpInfo.Builder()
                            .setUrl("http://app.school.example:8888/api/pay/consume")
                            .setContentType("application/json")
                            .setRequestEncoding("UTF-8")
                            .setRequestType(1)
                            .addHead("X-AUTH-TOKEN", token)
                            .addHead("Content-type", "application/json")
                            .addParamJson(json)
                            .build(), new Callback() {
                        @Override
                        public void onSuccess(HttpInfo info) throws IOException {
                            ResponseBean retDetail = info.getRetDetail(ResponseBean.class);
                            // On success the integral submit runs in the background and the
                            // pay-success screen opens with coures, the membership label and the
                            // price. Otherwise the server message is shown and the recharge screen
                            // opens with the user id, the token, 1 and the price.
                            if (retDetail.isSuccess()) {
                                ThreadPoolManager.getInstance().execute(new onSubmitTask());
                                startPaySuccess(coures,"究竟大学会员",prices);
                            } else {
                                qd.edu.com.jjdx.utile.Lg.T.showShort(context,retDetail.getMsg());
                                startRecharge(id,token,1,prices);
                            }
                        }

                        @Override
                        public void onFailure(HttpInfo info) throws IOException {
                            // Transport failures are only printed; no screen changes.
                            System.out.println("onFailure  ===" + info.toString());
                        }
                    }
            );
        }
    }

    private class onSubmitTask implements Runnable {

        @Override
        public void run() {
            // type is overwritten with "11" in the shared map and userId is rewritten with the
            // same value. typeId from the consume step remains, so the body holds all three keys.
            argment.put("userId", id);
            argment.put("type", "11");
            Gson gson = new Gson();
            String json = gson.toJson(argment);
            doHttpAsync(HttpInfo.Builder()
                            .setUrl("http://app.school.example:8888/api/integral/submit")
                            .setRequestType(1)
                            .addHead("X-AUTH-TOKEN", token)
                            .addParamJson(json)
                            .addHead("Content-type", "application/json")
                            .build(), new Callback() {
                        @Override
                        public void onSuccess(HttpInfo info) throws IOException {
                            ResponseBean retDetail = info.getRetDetail(ResponseBean.class);
                        }

                        @Override
                        public void onFailure(HttpInfo info) throws IOException {
                        }
                    }
            );
        }
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_vip;
    }

    private View.OnKeyListener backListener = new View.OnKeyListener() {
        /**
         * 点击手机回退按钮
         */
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only the key-down of the back key is handled and consumed. The key-up and every
            // other key return false and pass on to other handlers.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                // 按下键退出当前页面
                Intent intent = new Intent();
                // There is no case 0 here, so jump 0 or any unlisted value only finishes the page.
                switch (jump) {
                    case 1:
                        intent.setClass(context, VideoViewActivity.class);
                        intent.putExtra("couresID", coures);
                        startActivity(intent);
                        break;
                    case 2:
                        intent.setClass(context, ContentActivity.class);
                        intent.putExtra("key_fragment", Constatue.MYTASK_FRAGMENT);
                        intent.putExtra("userID", coures);
                        startActivity(intent);
                        break;
                    case 3:
                        intent.setClass(context, ContentActivity.class);
                        intent.putExtra("key_fragment", Constatue.RESERVATION_FRAGMENT);
                        intent.putExtra("userID", coures);
                        startActivity(intent);
                        break;
                }
                finish();
                return true;
            } else {
                return false;
            }
        }
    };

}
