/*
 * Confirms and performs a purchase paid with time coins, shows the item title, price and current
 * date, then reports the result. Pay opens a confirmation dialog. Depending on the "unlinetag"
 * preference, it runs either offLine, which posts to the offline-reservation endpoint, or
 * onConsume, which posts to the consume endpoint. Both runnables call startPaySuccess when the
 * server reports success. Otherwise they show the server message and call startRecharge with type
 * 1 and the price.
 */
package qd.edu.com.jjdx.live.pay;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.Callback;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.bean.ResponseBean;
import qd.edu.com.jjdx.live.base.BaseFragment;
import qd.edu.com.jjdx.thread.ThreadPoolManager;
import qd.edu.com.jjdx.utile.Lg;
import qd.edu.com.jjdx.utile.Preferences;

public class TimeDollarPayFragment extends BaseFragment {


    Unbinder unbinder;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvPayInfo)
    TextView tvPayInfo;
    @BindView(R.id.tvCouresName)
    TextView tvCouresName;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.WeChatPay)
    CheckBox WeChatPay;
    @BindView(R.id.AliPay)
    CheckBox AliPay;
    @BindView(R.id.Pay)
    Button Pay;
    @BindView(R.id.tvTime)
    TextView tvTime;
    private int price = 0;
    private String id = "";
    private String token = "";
    private String typeId = "";
    private String title = "";
    /**
     * Item kind as a string; "2" changes the date line in initUI, and onConsume maps "1", "2" and
     * "3" to a display label.
     */
    private String type = "";
    /**
     * Created in initUI and used only by onConsume; offLine builds its own map.
     */
    private Map<String, String> argment;
    /**
     * Stored here but not read by any code in this class.
     */
    private int isResertion;

    /**
     * The arguments bundle is left empty; every value lives only in the fields assigned here.
     */
    public static TimeDollarPayFragment newInstance(int isResertion,String title,String id, String token, String typeId, String type,int price) {
        Bundle args = new Bundle();
        TimeDollarPayFragment fragment = new TimeDollarPayFragment();
        fragment.setArguments(args);
        fragment.price = price;
        fragment.id = id;
        fragment.token = token;
        fragment.typeId = typeId;
        fragment.title = title;
        fragment.type = type;
        fragment.isResertion = isResertion;
        return fragment;
    }

    @Override
    public void initUI() {
        tvTime.setText("");
        tvCouresName.setText("");
         argment= new HashMap<>();
        tvTitle.setText("支付");
        // For type "2", tvTime is made visible and shows a sign-up date such as 2024年03月05日; other
        // types show a payment date in yyyy-MM-dd form.
        if (type.equals("2")) {
            tvCouresName.setText(""+title);
            tvPrice.setText(price+"");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
            Date date2 = new Date(System.currentTimeMillis());
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText("报名时间："+sdf.format(date2));
        }else {
            tvCouresName.setText(""+title);
            tvPrice.setText(price+"");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date2 = new Date(System.currentTimeMillis());
            tvTime.setText("支付时间："+sdf.format(date2));
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_pay;
    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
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
                showNormalDialog();
                break;
        }
    }


    private void showNormalDialog(){
        AlertDialog.Builder normalDialog=new AlertDialog.Builder(getActivity());
        normalDialog.setTitle("提示");
        normalDialog.setMessage("您要用"+price+"个时间币购买此课程");
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Pay is disabled before the request so it cannot be submitted twice; only
                        // the success branches of the callbacks turn it back on.
                        Pay.setEnabled(false);
                        // The stored flag picks the endpoint: 1 routes to offLine, and any other
                        // value, including the default 0, routes to onConsume.
                        int unlinetag = Preferences.get(context, "unlinetag", 0);
                        if (unlinetag==1) {
                            ThreadPoolManager.getInstance().execute(new offLine());

                        }else {
                            ThreadPoolManager.getInstance().execute(new onConsume());
                        }

                    }
                });
        normalDialog.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                       dialog.dismiss();
                    }
                });
        normalDialog.show();
    }

    private class offLine implements Runnable {
        @Override
        public void run() {
            // A local map is used here, so this request never shares keys with onConsume's field
            // map; the type is always "1".
            Map<String, String> argment= new HashMap<>();
            argment.put("userId", id);
            argment.put("type","1");
            argment.put("typeId",typeId);
            Gson gson = new Gson();
            String s = gson.toJson(argment);
            OkHttpUtil.Builder().build(getActivity()).
                    doAsync(HttpInfo.Builder().setUrl("http://app.campus.example:8888/api/reserve/underLine")
                            .setContentType("application/json")
                            .setRequestEncoding("UTF-8")
                            .setRequestType(1)
                            .addParamJson(s)
                            .addHead("X-AUTH-TOKEN", Preferences.get(context,"token",""))
                            .addHead("Content-type", "application/json")
                            .build(), new Callback() {
                        @Override
                        public void onSuccess(HttpInfo info) throws IOException {
                            ResponseBean retDetail = info.getRetDetail(ResponseBean.class);
                            retDetail.getCode();
                            // On success the item title is passed on as the name; on refusal the
                            // server message is shown and the recharge flow starts with type 1 and
                            // this price.
                            if (retDetail.isSuccess() == true) {
                               Pay.setEnabled(true);
                                    startPaySuccess(typeId,title,price);
                            } else {
                                Lg.T.showShort(context,retDetail.getMsg());
                                startRecharge(id,token,1,price);
                            }
                        }
                        @Override
                        public void onFailure(HttpInfo info) throws IOException {

                        }
                    });
        }
    }


    private class onConsume implements Runnable {
        @Override
        public void run() {
            // Reuses the fragment-wide map, overwriting the same three keys on each run.
            argment.put("userId", id);
            argment.put("type", type);
            argment.put("typeId", typeId);
            Gson gson = new Gson();
            String s = gson.toJson(argment);
            doHttpAsync(HttpInfo.Builder().setUrl("http://app.campus.example:8888/api/pay/consume")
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
                            if (retDetail.isSuccess()){
                                Pay.setEnabled(true);
                                // Maps the type to a fixed label passed to startPaySuccess in
                                // place of the title; any other type passes an empty string.
                                String way="";
                                if (type.equals("1")){
                                    way="示例学堂课程";
                                }else if (type.equals("2")){
                                    way="示例学堂活动";
                                }else if (type.equals("3")){
                                    way="示例学堂会员";
                                }
                                startPaySuccess(typeId,way,price);

                            }else {
                                // A refused payment shows the server's message and calls
                                // startRecharge with type 1 and the price still owed.
                                Lg.T.showShort(context,retDetail.getMsg());
                                startRecharge(id,token,1,price);

                            }
                        }

                        @Override
                        public void onFailure(HttpInfo info) throws IOException {
                            System.out.println("onFailure  ===" + info.toString());

                        }
                    });

        }
    }

}
