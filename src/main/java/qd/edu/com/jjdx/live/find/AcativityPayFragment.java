/*
 * Shows an activity's price, lets the user choose WeChat or Alipay, asks the server for signed
 * payment data and passes it to the matching SDK. newInstance puts the price straight into a
 * field. initUI reads the user id, token and activity id from Preferences, creates the WeChat API
 * object and wires both check boxes to onCheckedChanged. onCheckedChanged keeps the two boxes
 * mutually exclusive and records the choice in Tags. Pressing Pay runs GetAlipayInfo or
 * GetWechatPay on the shared thread pool; both post the same JSON body, then start the Alipay flow
 * with the returned order string or fill a PayReq and send it through the WeChat API.
 */
package qd.edu.com.jjdx.live.find;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import java.util.Map;

import qd.edu.com.jjdx.Constatue;
import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.bean.ResponseBean;
import qd.edu.com.jjdx.bean.WeChartBean;
import qd.edu.com.jjdx.live.base.BaseFragment;
import qd.edu.com.jjdx.pay.alipay.MyALipayUtils;
import qd.edu.com.jjdx.thread.ThreadPoolManager;
import qd.edu.com.jjdx.utile.Preferences;

/**
 * 支付界面
 */


public class AcativityPayFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {


    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.WeChatPay)
    CheckBox WeChatPay;
    @BindView(R.id.AliPay)
    CheckBox AliPay;
    @BindView(R.id.Pay)
    Button Pay;

    Unbinder unbinder;
    /**
     * Shown as plain text in tvPrice, so 30 displays as "30".
     */
    private int price;


    /**
     * The price is held only in the field and not in the argument Bundle, which stays empty.
     */
    public static AcativityPayFragment newInstance(int price) {
        Bundle args = new Bundle();
        AcativityPayFragment fragment = new AcativityPayFragment();
        fragment.setArguments(args);
        fragment.price = price;
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_pay;
    }

    @Override
    public void initData() {

    }

    /**
     * Request body shared by both payment tasks; each run overwrites the same three keys, so
     * repeated taps send identical bodies.
     */
    private Map<String, String> argment;
    private String id;
    private String token;
    private String activityid;
    /**
     * Created in initUI with the app id from Constatue, and used by GetWechatPay to send the
     * PayReq.
     */
    private IWXAPI wxapi;

    @Override
    public void initUI() {
        argment = new HashMap<>();
        id = Preferences.get(context, "userID", "");
        token = Preferences.get(getContext(), "token", "");
        activityid = Preferences.get(getActivity(), "activityID", "");
        wxapi = WXAPIFactory.createWXAPI(getContext(), Constatue.WXAPP_ID);

        tvTitle.setText("支付");
        tvPrice.setText(price + "");

        // The array must be filled before the listeners are attached, because onCheckedChanged
        // loops over it.
        checkBoxes[0] = WeChatPay;
        checkBoxes[1] = AliPay;
        checkBoxes[0].setOnCheckedChangeListener(this);
        checkBoxes[1].setOnCheckedChangeListener(this);

    }

    /**
     * Index 0 holds WeChatPay and index 1 holds AliPay; onCheckedChanged turns the checked index
     * into Tags.
     */
    private CheckBox[] checkBoxes = new CheckBox[2];


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.back, R.id.Pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.Pay:
                // Tags starts at 0, so Pay takes the WeChat path unless AliPay was checked.
                if (Tags == 1) {//支付
                    ThreadPoolManager.getInstance().execute(new GetAlipayInfo());
                } else {
                    ThreadPoolManager.getInstance().execute(new GetWechatPay());
                }
                break;
        }
    }

    /**
     * Set to 1 when AliPay is selected and 0 when WeChatPay is; only onCheckedChanged writes it.
     */
    private int Tags;


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking a box changes nothing here, so Tags keeps its last value.
        if (isChecked) {
            for (int i = 0; i < checkBoxes.length; i++) {
                // Boxes are matched by label text. Checking AliPay sets it checked again, which
                // fires no new callback, then unchecks WeChatPay, whose false callback is ignored,
                // and sets Tags to 1.
                if (checkBoxes[i].getText().toString().equals(buttonView.getText().toString())) {
                    checkBoxes[i].setChecked(true);
                    if (i == 1) {
                        Tags = 1;
                    } else {
                        Tags = 0;
                    }

                } else {
                    checkBoxes[i].setChecked(false);
                }
            }
        }
    }

    // 阿里支付信息
    private String orderInfo;

    // 阿里支付
    public class GetAlipayInfo implements Runnable {

        @Override
        public void run() {
            // type is always "1" and typeId is the activity id read in initUI; the signed order
            // comes back in the response's obj.
            argment.put("userId", id);
            argment.put("type", "1");
            argment.put("typeId", activityid);

            String s = new Gson().toJson(argment);

            HttpInfo info = HttpInfo.Builder()
                    .setUrl("http://app.school.example:8888/api/pay/rsa2SignAli")
                    .setContentType("application/json")   //Json请求
                    .setRequestEncoding("UTF-8")
                    .setRequestType(1)
                    .addHead("X-AUTH-TOKEN", token)
                    .addHead("Content-type", "application/json")
                    .addParamJson(s)
                    .build();

            doHttpAsync(info, new Callback() {
                @Override
                public void onSuccess(HttpInfo info) throws IOException {
                    // obj is turned into a string and passed unchanged to MyALipayUtils, which
                    // starts the payment from the hosting activity.
                    ResponseBean retDetail = info.getRetDetail(ResponseBean.class);
                    orderInfo = retDetail.getObj().toString();
                    new MyALipayUtils.ALiPayBuilder().build().toALiPay(getActivity(), orderInfo);
                }

                @Override
                public void onFailure(HttpInfo info) throws IOException {
                }
            });
        }
    }

    private class GetWechatPay implements Runnable {

        @Override
        public void run() {
            // Same body as the Alipay task; only the endpoint and the response handling differ.
            argment.put("userId", id);
            argment.put("type", "1");
            argment.put("typeId", activityid);

            String s = new Gson().toJson(argment);

            HttpInfo info = HttpInfo.Builder()
                    .setUrl("http://app.school.example:8888/api/pay/rsa2SignWX")
                    .setContentType("application/json")   //Json请求
                    .setRequestEncoding("UTF-8")
                    .setRequestType(1)
                    .addHead("X-AUTH-TOKEN", token)
                    .addHead("Content-type", "application/json")
                    .addParamJson(s)
                    .build();

            doHttpAsync(info, new Callback() {
                @Override
                public void onSuccess(HttpInfo info) throws IOException {
                    // Each PayReq field is copied from obj; the numeric timestamp is turned into
                    // text by string concatenation.
                    WeChartBean retDetail = info.getRetDetail(WeChartBean.class);
                    PayReq request = new PayReq();
                    request.appId = retDetail.getObj().getAppid();
                    request.partnerId = retDetail.getObj().getPartnerid();
                    request.nonceStr = retDetail.getObj().getNoncestr();
                    request.prepayId = retDetail.getObj().getPrepayid();

                    request.timeStamp = retDetail.getObj().getTimestamp() + "";
                    request.packageValue = retDetail.getObj().getPackageX();
                    request.sign = retDetail.getObj().getSign();
                    wxapi.sendReq(request);
                }

                @Override
                public void onFailure(HttpInfo info) throws IOException {
                }
            });
        }
    }


}
