/*
 * Shows a course checkout screen and submits either a purchase or an offline reservation paid in
 * time coins. initData reads the user and course from the argument Bundle, fills the views, sets
 * price and asks the server how many coupons are usable. onResume applies a coupon saved as JSON
 * under "CouponJson" by the coupon picker, and onDestroyView clears that key. Tapping pay opens a
 * confirmation dialog that computes the charged amount into over, then calls offLine when
 * intentType is 2 or onPay otherwise. A server refusal opens the inherited recharge screen, and
 * success opens the pay-success screen.
 */
package qd.edu.com.jjdx.live.pay;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import qd.edu.com.jjdx.Constatue;
import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.bean.ConponsBean;
import qd.edu.com.jjdx.bean.CouponvalidNumberBean;
import qd.edu.com.jjdx.bean.LiveCouresInfoBean;
import qd.edu.com.jjdx.bean.ResponseBean;
import qd.edu.com.jjdx.live.activity.ContentActivity;
import qd.edu.com.jjdx.live.base.BaseFragment;
import qd.edu.com.jjdx.utile.Lg;
import qd.edu.com.jjdx.utile.Preferences;

public class PayCouresFragment extends BaseFragment {


    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.Pay_Coures_ivCoures)
    ImageView PayCouresIvCoures;
    @BindView(R.id.Pay_Coures_tvTitle)
    TextView PayCouresTvTitle;
    @BindView(R.id.Pay_Coures_tvSubTitle)
    TextView PayCouresTvSubTitle;
    @BindView(R.id.Pay_Coures_tvPosition)
    TextView PayCouresTvPosition;
    @BindView(R.id.Pay_Coures_tvName)
    TextView PayCouresTvName;
    @BindView(R.id.Pay_Coures_Coupon_tvNumber)
    TextView PayCouresCouponTvNumber;
    @BindView(R.id.Pay_Coures_TimeDellor_tvPrice)
    TextView PayCouresTimeDellorTvPrice;

    @BindView(R.id.Pay_Coures_TimeDellor_tvSum)
    TextView PayCouresTimeDellorTvSum;
    @BindView(R.id.Pay_Coures_btPay)
    Button PayCouresBtPay;
    Unbinder unbinder;

    /**
     * Purchase category from the "type" argument. It is sent to the consume endpoint and picks the
     * success title ("1", "2" or "3").
     */
    private String type;
    /**
     * Set directly by newInstance. After the fragment is recreated it is null, and initData falls
     * back to getArguments, which hold a copy of the same values.
     */
    private Bundle bundle;
    private String mCouresId;
    private String userId;
    @BindView(R.id.Pay_Coures_TimeDellor_tvPayPrice)
    TextView PayCouresTimeDellorTvPayPrice;
    /**
     * A value of 2 selects the offline reservation request and the underLineIntegral price.
     */
    private int intentType;

    /**
     * Base course price in time coins, before any coupon. It is set once in initData.
     */
    private int price;
    /**
     * Amount actually charged after the coupon, never below 0. onResume and showNormalDialog both
     * recompute it.
     */
    private int over;
    private String title;
    /**
     * Coupon chosen in the picker. Gson returns null for the empty string, so null means no
     * coupon.
     */
    private ConponsBean.ObjBean.CouponBean couponBean;

    public static PayCouresFragment newInstance(Bundle bundle) {
        Bundle args = new Bundle();
        args.putAll(bundle);
        PayCouresFragment fragment = new PayCouresFragment();
        fragment.setArguments(args);
        fragment.bundle = bundle;

        return fragment;
    }

    @Override
    public void initUI() {
        tvTitle.setText("课程购买");

    }

    @Override
    public void initData() {
        // Reading the arguments keeps initData working after the fragment is recreated without
        // newInstance.
        if (bundle == null) {
            bundle = getArguments();
        }

        userId = bundle.getString("userID");
        type = bundle.getString("type");
        mCouresId = bundle.getString("couresID");
        intentType = bundle.getInt("IntentType");
        String isReservation = bundle.getString("isReservation", "");

        LiveCouresInfoBean info = (LiveCouresInfoBean) bundle.getSerializable("VideoInfo");

        // Reservations and offline courses are priced by underLineIntegral. For example,
        // intentType 2 uses it even when isReservation is absent and defaults to "".
        if (isReservation.equals("yes") || intentType == 2) {
            price = info.getObj().getCourse().getUnderLineIntegral();
        } else {
            price = info.getObj().getCourse().getPrice();
        }
        title = info.getObj().getCourse().getTitle();
        // An empty title or subtitle leaves the layout's own text in place.
        if (!info.getObj().getCourse().getTitle().equals("")) {
            PayCouresTvTitle.setText(info.getObj().getCourse().getTitle());
        }
        if (!info.getObj().getCourse().getSubtitle().equals("")) {
            PayCouresTvSubTitle.setText(info.getObj().getCourse().getSubtitle());
        }
        // The size check comes before get(0), so a course with no teachers does not throw
        // IndexOutOfBoundsException.
        if (info.getObj().getTeachers().size() != 0 && !info.getObj().getTeachers().get(0).getName().equals("")) {
            PayCouresTvName.setText(info.getObj().getTeachers().get(0).getName());
        }

        if (info.getObj().getTeachers().size() != 0 && !info.getObj().getTeachers().get(0).getPosition().equals("")) {
            PayCouresTvPosition.setText(info.getObj().getTeachers().get(0).getPosition());
        }

        if (!info.getObj().getCourse().getImgMedium().equals("")) {
            Glide
                    .with(getActivity())
                    .load(info.getObj().getCourse().getImgMedium())
                    .error(R.drawable.livemore)//失败时显示的图
                    .placeholder(R.drawable.livemore)//站位图
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(PayCouresIvCoures);
        }
        // Both labels start at the full price. onResume may later overwrite the payable one with
        // the coupon-adjusted amount.
        PayCouresTimeDellorTvPrice.setText(price + "时间币");
        PayCouresTimeDellorTvPayPrice.setText(price + "");


        // The coupon count is queried with the base price, not a discounted one.
        onCouponsNumber(userId, price, intentType);

    }

    /**
     * Posts userId, price and type as JSON to the coupon-count endpoint with the saved token. On
     * success it shows the usable count and the returned integral; failures are ignored.
     */
    private void onCouponsNumber(String userId, int price, int intentType) {

        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("price", price);
        params.put("type", intentType);
        Gson gson = new Gson();
        String json = gson.toJson(params);
        String url = "http://app.campus.example:8888/api/coupons/validNumber";
        HttpInfo info = HttpInfo.Builder()
                .setUrl(url)
                .setRequestType(1)
                .addHead("X-AUTH-TOKEN", Preferences.get(getActivity(), "token", ""))
                .addParamJson(json)
                .addHead("Content-type", "application/json")
                .build();

        doHttpAsync(info, new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                // A null button means unbind already ran while the request was pending. Returning
                // avoids writing to cleared view fields.
                if (PayCouresBtPay == null) return;
                CouponvalidNumberBean couponvalidNumberBean = info.getRetDetail(CouponvalidNumberBean.class);
                // A reply without obj leaves both labels unchanged.
                if (couponvalidNumberBean.getObj() != null) {
                    PayCouresCouponTvNumber.setText(couponvalidNumberBean.getObj().getValidNumber() + "张可用");
                    PayCouresTimeDellorTvSum.setText(couponvalidNumberBean.getObj().getIntegral() + "");
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so returning from the coupon picker applies the coupon that
        // was just chosen.
        couponBean = new Gson().fromJson(Preferences.get(getActivity(), "CouponJson", ""), ConponsBean.ObjBean.CouponBean.class);
        if (couponBean != null) {
            // Type 4 is shown as a full exchange that costs 0. Other coupons subtract couponMoney,
            // clamped at 0: price 50 and coupon 20 give 30, while price 30 and coupon 50 give 0.
            if (couponBean.getType() == 4) {
                PayCouresCouponTvNumber.setText("兑换券");
                PayCouresTimeDellorTvPayPrice.setText(0 + "时间币");
            } else {
                over = price - couponBean.getCouponMoney();
                if (over < 0) {
                    over = 0;
                }
                PayCouresCouponTvNumber.setText("-" + couponBean.getCouponMoney() + "时间币");
                PayCouresTimeDellorTvPayPrice.setText(over + "时间币");
            }
        }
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
        // Clearing the saved coupon here keeps a choice from carrying over to the next checkout
        // screen.
        Preferences.put(getActivity(), "CouponJson", "");

    }

    @OnClick({R.id.back, R.id.Pay_Coures_btPay, R.id.Pay_Coures_Intent})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.Pay_Coures_btPay:
                // Without a coupon an empty id is sent to the server.
                String mCouponId = "";
                if (couponBean == null) {
                    mCouponId = "";
                } else {
                    mCouponId = couponBean.getId();
                }

                showNormalDialog(userId, mCouponId, type, mCouresId);

                break;
            case R.id.Pay_Coures_Intent:

                // The userID here comes from preferences, not from the argument Bundle. The picker
                // also gets intentType and the undiscounted price.
                onIntentCoupon(Constatue.COUPON_FRAGMENT, Preferences.get(getActivity(), "userID", ""), intentType, price);

                break;
        }
    }


    /**
     * Recomputes over with the same rules as onResume, so the dialog text and the charged amount
     * agree. With no coupon, over equals price.
     */
    private void showNormalDialog(final String userId, final String couponId, final String type, final String couresId) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("提示");
        if (couponBean != null) {
            if (couponBean.getType() == 4) {
                over = 0;
                builder.setMessage("您要用兑换券兑换此课程");
            } else {
                over = price - couponBean.getCouponMoney();
                if (over < 0)
                    over = 0;
                builder.setMessage("您要用" + over + "个时间币购买此课程");
            }

        } else {
            over = price;
            builder.setMessage("您要用" + price + "个时间币购买此课程");
        }


        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Disabling the button keeps a second confirm from sending another request. Each
                // success, refusal and failure callback enables it again.
                PayCouresBtPay.setEnabled(false);
                Preferences.put(context, "unlinetag", 0);
                if (intentType == 2) {
                    offLine(userId, couponId, couresId, over);
                } else {
                    onPay(userId, type, couponId, couresId, over);
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Posts user, type, coupon and course id to the consume endpoint. The price parameter is not
     * sent; it is only passed on to the success or recharge screen.
     */
    private void onPay(final String userId, final String type, final String couponId, final String couresId, final int price) {

        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("type", type);
        params.put("couponId", couponId);
        params.put("typeId", couresId);
        Gson gson = new Gson();
        String json = gson.toJson(params);
        String url = "http://app.campus.example:8888/api/pay/consume";
        HttpInfo info = HttpInfo.Builder().setUrl(url)
                .setContentType("application/json")
                .setRequestEncoding("UTF-8")
                .setRequestType(1)
                .addHead("X-AUTH-TOKEN", Preferences.get(context, "token", ""))
                .addHead("Content-type", "application/json")
                .addParamJson(json)
                .build();

        doHttpAsync(info, new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {


                ResponseBean responseBean = info.getRetDetail(ResponseBean.class);
                // On refusal the server's message is shown and the recharge screen opens with the
                // amount that was due.
                if (responseBean.isSuccess()) {
                    PayCouresBtPay.setEnabled(true);
                    String title = "";
                    // Any other type leaves the success title empty.
                    if (type.equals("1")) {
                        title = "示例学堂课程";
                    } else if (type.equals("2")) {
                        title = "示例学堂活动";
                    } else if (type.equals("3")) {
                        title = "示例学堂会员";
                    }

                    startPaySuccess(couresId, title, price);


                } else {
                    PayCouresBtPay.setEnabled(true);
                    Lg.T.showShort(context, responseBean.getMsg());
                    //跳转充值页面
                    startRecharge(userId, Preferences.get(context, "token", ""), 1, price);
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {

                System.out.println("onFailure  ===" + info.toString());
                PayCouresBtPay.setEnabled(true);
                Lg.T.showShort(context, "支付失败，请重试");
            }
        });


    }

    /**
     * Sends the reservation with type fixed to "1". It uses its own OkHttpUtil instead of
     * doHttpAsync and reuses the course title stored by initData for the success screen.
     */
    private void offLine(final String userId, final String couponId, final String couresId, final int price) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("couponId", couponId);
        params.put("type", "1");
        params.put("typeId", couresId);
        Gson gson = new Gson();
        String json = gson.toJson(params);

        String url = "http://app.campus.example:8888/api/reserve/underLine";
        HttpInfo info = HttpInfo.Builder().setUrl(url)
                .setContentType("application/json")
                .setRequestEncoding("UTF-8")
                .setRequestType(1)
                .addParamJson(json)
                .addHead("X-AUTH-TOKEN", Preferences.get(context, "token", ""))
                .addHead("Content-type", "application/json")
                .build();
        OkHttpUtil okHttpUtil = OkHttpUtil.Builder().build(getActivity());
        okHttpUtil.doAsync(info, new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                ResponseBean responseBean = info.getRetDetail(ResponseBean.class);
                if (responseBean.isSuccess()) {
                    PayCouresBtPay.setEnabled(true);
                    startPaySuccess(couresId, title, price);

                } else {
                    PayCouresBtPay.setEnabled(true);
                    Lg.T.showShort(context, responseBean.getMsg());
                    startRecharge(userId, Preferences.get(context, "token", ""), 1, price);
                }

            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                PayCouresBtPay.setEnabled(true);
                Lg.T.showShort(context, "预约失败，请重试");
            }
        });

    }


    //优惠劵使用界面
    protected void onIntentCoupon(int fragmentKey, String userId, int type, int price) {
        // Opens ContentActivity on the fragment chosen by fragmentKey, passing the user, the
        // coupon type and the course price to filter usable coupons.
        Intent intent = new Intent(getActivity(), ContentActivity.class);
        intent.putExtra("key_fragment", fragmentKey);
        intent.putExtra("userID", userId);
        intent.putExtra("coupontype", type);
        intent.putExtra("couresprice", price);
        startActivity(intent);
    }


    @Override
    public int getRootViewId() {
        return R.layout.activity_paycoures;
    }
}
