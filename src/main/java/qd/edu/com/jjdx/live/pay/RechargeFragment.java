/*
 * Shows the purchasable time-coin packages in a three-column grid and lets the user pay for the
 * chosen one through WeChat or Alipay. initData reads the arguments and calls onTimeDollar, which
 * loads the package list and marks one entry as selected from the incoming type and price. Binding
 * the selected row copies its id into typeId and its price into the amount label. The Next button
 * opens a bottom sheet whose two options each run a Runnable on the thread pool. That Runnable
 * posts userId, type "4" and typeId, then hands the signed server response to the matching payment
 * SDK.
 */
package qd.edu.com.jjdx.live.pay;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.okhttplib.HttpInfo;
import com.okhttplib.callback.Callback;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import qd.edu.com.jjdx.Constatue;
import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.bean.RechargeBean;
import qd.edu.com.jjdx.bean.ResponseBean;
import qd.edu.com.jjdx.bean.WeChartBean;
import qd.edu.com.jjdx.live.base.BaseFragment;
import qd.edu.com.jjdx.pay.alipay.MyALipayUtils;
import qd.edu.com.jjdx.thread.ThreadPoolManager;
import qd.edu.com.jjdx.utile.Preferences;

public class RechargeFragment extends BaseFragment {


    /**
     * Set in onCreateView and released in onDestroyView; ButterKnife fills the annotated views
     * below between those two calls.
     */
    Unbinder unbinder;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rcCheck)
    RecyclerView rcCheck;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.btnNext)
    Button btnNext;
    /**
     * Created in initUI with the configured app id; GetWechatPay sends its PayReq through it.
     */
    private IWXAPI wxapi;
    /**
     * Id of the package whose row was last bound in the selected state; both payment requests send
     * it as "typeId".
     */
    private String typeId = "";
    private String id;
    private int type;
    private int price;
    private String token;
    /**
     * Request body map shared by both payment runnables, created in initData; each run overwrites
     * the same three keys before serialising.
     */
    private Map<String, String> argment;

    /**
     * The values go both into the arguments bundle and straight into the fields, so they are
     * readable before initData and can be restored from the bundle later.
     */
    public static RechargeFragment newInstance(String id, String token, int type, int price) {
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("token", token);
        args.putInt("type", type);
        args.putInt("price", price);
        RechargeFragment fragment = new RechargeFragment();
        fragment.setArguments(args);
        fragment.id = id;
        fragment.token = token;
        fragment.type = type;
        fragment.price = price;

        return fragment;
    }

    @Override
    public void initUI() {
        tvTitle.setText("充值");
        wxapi = WXAPIFactory.createWXAPI(getContext(), Constatue.WXAPP_ID);

    }

    /**
     * Re-reads every value from the arguments bundle, then starts loading the package list, so the
     * list request depends on setArguments having been called.
     */
    @Override
    public void initData() {
        argment = new HashMap<>();
        Bundle args = getArguments();
        id = args.getString("id");
        token = args.getString("token");
        type = args.getInt("type");
        price = args.getInt("price");
        onTimeDollar(type, price);
    }

    @Override
    public int getRootViewId() {
        return R.layout.recharge_fragment;
    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, inflate);

        return inflate;
    }


    /**
     * mytype selects the preselection rule and mypricw is the coin amount the user needs; the
     * token header comes from preferences, not the token field.
     */
    public void onTimeDollar(final int mytype, final int mypricw) {
        doHttpAsync(HttpInfo.Builder().setUrl("http://app.campus.example:8888/api/integral/list")
                        .setContentType("application/json")
                        .setRequestEncoding("UTF-8")
                        .setRequestType(2)
                        .addHead("Content-type", "application/json")
                        .addHead("X-AUTH-TOKEN", Preferences.get(getActivity(), "token", ""))
                        .build(),
                new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException {
                        // onDestroyView's unbind sets rcCheck to null, so a response arriving
                        // after the view is gone is dropped here.
                        if (rcCheck == null) return;
                        RechargeBean retDetail = info.getRetDetail(RechargeBean.class);
                        List<RechargeBean.ObjBean> obj = retDetail.getObj();
                        // With a nonzero type, the first package whose integral is at least the
                        // required amount is selected; for packages of 18, 68 and 168 coins and a
                        // price of 50, the 68 entry is chosen. If none is large enough, nothing is
                        // selected.
                        if (mytype != 0) {
                            for (int i = 0; i < obj.size(); i++) {
                                if (obj.get(i).getIntegral() >= mypricw) {
                                    obj.get(i).setSelect(true);
                                    break;
                                }
                            }

                        } else if (obj.size() > 0) {
                            obj.get(0).setSelect(true);
                        }
                        // The list is shared with the adapter, so selection changes made in its
                        // click handler mutate these same objects.
                        RechargeAdapter rechargeAdapter = new RechargeAdapter(context, obj);
                        rcCheck.setAdapter(rechargeAdapter);
                        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false);
                        rcCheck.setLayoutManager(layoutManager);

                    }

                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                        if (getContext() == null) return;
                        Toast.makeText(getContext(), "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Returns the index of the first tier at or above myPrice: 100 gives index 2 (168), and 18 or
     * less gives 0. A price above 998 matches no tier and also falls back to 0.
     */
    public int getPayPosition(int myPrice) {
        int[] myPrices = {18, 68, 168, 388, 698, 998};//金额
        int position = 0;
        for (int i = 0; i < myPrices.length; i++) {
            if (myPrices[i] >= myPrice) {
                position= i;
                break;
            }
        }
        return position;
    }

    /**
     * Renders each package and keeps exactly one entry flagged as selected; binding also writes
     * into the fragment's tvMoney and typeId, so the outer state follows whichever selected row is
     * bound.
     */
    public class RechargeAdapter extends RecyclerView.Adapter<RechargeAdapter.MyViewHolder> {

        private List<RechargeBean.ObjBean> list;
        private Context context;

        public RechargeAdapter(Context context, List<RechargeBean.ObjBean> rechargeList) {
            this.context = context;
            this.list = rechargeList;
        }

        @Override
        public RechargeAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, so the item's root layout params from XML are not applied
            // by the grid.
            View view = View.inflate(context, R.layout.item_recharge, null);
            return new RechargeAdapter.MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder( RechargeAdapter.MyViewHolder holder, int position) {
            final RechargeBean.ObjBean recharge = list.get(position);
            holder.tvMoney.setText(recharge.getPrice() + "元");
            holder.tvTimeMoney.setText(recharge.getIntegral() + "时间币");
            // The selected row uses the bg_recharge background with white text and publishes its
            // price and id to the fragment; other rows use the alternate background and coloured
            // text.
            if (recharge.isSelect()) {
                holder.mTimeMoney.setBackground(context.getResources().getDrawable(R.drawable.bg_recharge));
                holder.tvTimeMoney.setTextColor(Color.WHITE);
                tvMoney.setText("支付金额：" + recharge.getPrice() + "元");
                typeId = recharge.getId();
                holder.tvMoney.setTextColor(Color.WHITE);
            } else {
                holder.mTimeMoney.setBackground(context.getResources().getDrawable(R.drawable.bg_recharge_select));
                holder.tvTimeMoney.setTextColor(Color.parseColor("#C92622"));
                holder.tvMoney.setTextColor(Color.parseColor("#999999"));
            }
            holder.mTimeMoney.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Clears every flag before setting the tapped one, so at most one entry stays
                    // selected; notifyDataSetChanged rebinds all rows, and that rebind updates
                    // typeId and the amount label.
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setSelect(false);
                    }

                    recharge.setSelect(true);
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Caches the three child views looked up once per inflated item.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {

            private View view;
            private RelativeLayout mTimeMoney;
            private TextView tvTimeMoney;
            private TextView tvMoney;

            public MyViewHolder(View view) {
                super(view);
                this.view = view;
                mTimeMoney = (RelativeLayout) view.findViewById(R.id.mTimeMoney);
                tvTimeMoney = (TextView) view.findViewById(R.id.tvTimeMoney);
                tvMoney = (TextView) view.findViewById(R.id.tvMoney);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @OnClick({R.id.back, R.id.btnNext})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btnNext:
                BuyCoures();
                break;
        }
    }

    /**
     * Builds a full-width dialog pinned to the bottom of the window; the content must be set
     * before the window attributes are changed and before show.
     */
    public void BuyCoures() {

        final Dialog dialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_selectpay, null);
        RelativeLayout llCancel=(RelativeLayout) inflate.findViewById(R.id.btn_dialog_wechat);
        RelativeLayout mmessageTxt=(RelativeLayout) inflate.findViewById(R.id.btn_dialog_alipay);
        Button doneBtn=(Button) inflate.findViewById(R.id.btn_dialog_cance);
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);//可以自己控制位置
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width=WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialog.show();
        doneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Payment runs on the thread pool and the sheet closes right away, without waiting for the
        // request.
        llCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ThreadPoolManager.getInstance().execute(new GetWechatPay());
                dialog.dismiss();
            }
        });
        mmessageTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ThreadPoolManager.getInstance().execute(new GetAlipayInfo());
                dialog.dismiss();
            }
        });
    }

    /**
     * Sends userId, type "4" and the selected typeId as JSON with the token field as auth header.
     */
    private class GetWechatPay implements Runnable {
        @Override
        public void run() {
            argment.put("userId", id);
            argment.put("type", "4");
            argment.put("typeId", typeId);

            /**
             * 发送数据
             */
            Gson gson = new Gson();
            String s = gson.toJson(argment);

            doHttpAsync(HttpInfo.Builder().setUrl("http://app.campus.example:8888/api/pay/rsa2SignWX")
                            .setContentType("application/json")
                            .setRequestEncoding("UTF-8")
                            .setRequestType(1)
                            .addHead("X-AUTH-TOKEN", token) // 数据头
                            .addHead("Content-type", "application/json")
                            .addParamJson(s)
                            .build(),
                    new Callback() {
                        @Override
                        public void onSuccess(HttpInfo info) throws IOException {
                            System.out.println("onFailure  ===" + info.toString());
                            // The WeChat request is built only when both the response and its obj
                            // are present; otherwise a failure toast is shown.
                            WeChartBean weChartBean = info.getRetDetail(WeChartBean.class);
                            if (weChartBean == null || weChartBean.getObj() == null) {
                                Toast.makeText(getContext(), "支付失败，请稍后重试", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            PayReq request = new PayReq();
                            request.appId = weChartBean.getObj().getAppid();

                            request.partnerId = weChartBean.getObj().getPartnerid();
                            request.nonceStr = weChartBean.getObj().getNoncestr();
                            request.prepayId = weChartBean.getObj().getPrepayid();
                            // The timestamp comes back as a number and is turned into the string
                            // PayReq expects by concatenating it with "".
                            request.timeStamp = weChartBean.getObj().getTimestamp() + "";
                            request.packageValue = weChartBean.getObj().getPackageX();
                            request.sign = weChartBean.getObj().getSign();
                            wxapi.sendReq(request);
                        }

                        @Override
                        public void onFailure(HttpInfo info) throws IOException {
                            System.out.println("onFailure  ===" + info.toString());
                            Toast.makeText(getContext(), "支付失败，请稍后重试", Toast.LENGTH_SHORT).show();
                        }
                    });

        }
    }

    /**
     * Same request body as GetWechatPay, posted to the Alipay signing endpoint.
     */
    public class GetAlipayInfo implements Runnable {
        @Override
        public void run() {
            argment.put("userId", id);
            argment.put("type", "4");
            argment.put("typeId", typeId);


            /**
             * 发送数据
             */
            Gson gson = new Gson();
            String s = gson.toJson(argment);

            doHttpAsync(HttpInfo.Builder().setUrl("http://app.campus.example:8888/api/pay/rsa2SignAli")
                            .setContentType("application/json")
                            .setRequestEncoding("UTF-8")
                            .setRequestType(1)
                            .addHead("X-AUTH-TOKEN", token) // 数据头
                            .addHead("Content-type", "application/json")
                            .addParamJson(s)
                            .build(),
                    new Callback() {
                        @Override
                        public void onSuccess(HttpInfo info) throws IOException {
                            final ResponseBean retDetail = info.getRetDetail(ResponseBean.class);
                            if (retDetail == null || retDetail.getObj() == null) {
                                Toast.makeText(getContext(), "支付失败，请稍后重试", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // The string form of obj is passed whole to MyALipayUtils, which
                            // starts the Alipay payment from the current activity.
                            String myObj = retDetail.getObj().toString();
                            MyALipayUtils myALipayUtils = new MyALipayUtils.ALiPayBuilder().build();
                            myALipayUtils.toALiPay(getActivity(), myObj);

                        }

                        @Override
                        public void onFailure(HttpInfo info) throws IOException {
                            Toast.makeText(getContext(), "支付失败，请稍后重试", Toast.LENGTH_SHORT).show();
                        }
                    });

        }
    }
}
