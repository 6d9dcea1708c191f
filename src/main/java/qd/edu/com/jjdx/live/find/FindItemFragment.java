/*
 * Shows one activity's detail page. It reads the user id, auth token and activity id from
 * preferences, then posts them as JSON on a pool thread. The reply fills the title, fee, follow
 * state, status badge, image and HTML body. The reply object and its price are kept in fields so
 * that the click handler can start payment, follow or share, and those three clicks do nothing
 * until a reply has arrived. A follow request reuses the same request map and updates the counter
 * locally. The back key and the back button either finish or open MainActivity, depending on a
 * stored flag.
 */
package qd.edu.com.jjdx.live.find;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import qd.edu.com.jjdx.JJAppLinkedME;
import qd.edu.com.jjdx.MainActivity;
import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.bean.ActivityDetailBean;
import qd.edu.com.jjdx.bean.ResponseBean;
import qd.edu.com.jjdx.live.base.BaseFragment;
import qd.edu.com.jjdx.thread.ThreadPoolManager;
import qd.edu.com.jjdx.utile.Lg;
import qd.edu.com.jjdx.utile.Preferences;

public class FindItemFragment extends BaseFragment {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivShare)
    RelativeLayout ivShare;
    @BindView(R.id.tvTile)
    TextView tvTile;
    @BindView(R.id.ivActivity)
    ImageView ivActivity;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.tvnum)
    TextView tvnum;
    @BindView(R.id.clicks)
    LinearLayout clicks;
    @BindView(R.id.Vpay)
    TextView Vpay;
    @BindView(R.id.btnVocation)
    Button btnVocation;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.ivCare)
    ImageView ivCare;
    @BindView(R.id.tvSignup)
    TextView tvSignup;
    @BindView(R.id.llpay)
    LinearLayout llpay;
    @BindView(R.id.llEnd)
    LinearLayout llEnd;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView; after that release
     * every bound view field is null.
     */
    Unbinder unbinder;

    private String id;
    private String token;
    private String activityID;
    /**
     * Shared by getData and setFocus; each run puts the same two keys again, so repeated requests
     * overwrite the entries rather than adding to the map.
     */
    private Map<String, String> map;
    /**
     * Null until the first successful detail reply; onClick checks it before pay, follow or share
     * so that taps made earlier are ignored.
     */
    private ActivityDetailBean.ObjBean obj;
    /**
     * Copied from the detail reply; shown in the fee label and passed to startPay as the amount.
     */
    private int price;
    /**
     * The argument bundle stays empty because every input is read from preferences in initUI, not
     * from arguments.
     */
    public static FindItemFragment newInstance() {
        Bundle bundle = new Bundle();
        FindItemFragment fragment = new FindItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initUI() {
        // These values are read once per initUI call, so a later change in preferences is not seen
        // by requests already built from them; a missing key becomes an empty string and is sent
        // as is.
        map=new HashMap<>();
        id = Preferences.get(context, "userID", "");
        token = Preferences.get(context, "token", "");
        activityID = Preferences.get(context, "activityID", "");
        tvTitle.setText("活动详情");
    }

    @Override
    public void initData() {
        // Needs map, id, token and activityID from initUI, so initUI must have run first, or the
        // runnable fails on a null map.
        ThreadPoolManager.getInstance().execute(new getData());
    }
    private class getData implements Runnable {

        @Override
        public void run() {
            // The body is the two ids as a JSON object, and the token travels separately in the
            // X-AUTH-TOKEN header.
            map.put("activityId", activityID);
            map.put("userId", id);
            String json = new Gson().toJson(map);
            OkHttpUtil.Builder().setCacheType(1).build(getActivity()).
                    doAsync(HttpInfo.Builder().setUrl("http://app.campus.example:8888/api/activity/detail").setContentType("application/json")
                            .setRequestEncoding("UTF-8").setRequestType(1).addParamJson(json)
                            .addHead("X-AUTH-TOKEN", token)
                            .addHead("Content-type", "application/json")
                            .build(), new Callback() {
                        @Override
                        public void onSuccess(HttpInfo info) throws IOException {
                            // Unbinding nulls all bound views together, so a null llpay means the
                            // page is already torn down and the late reply is dropped.
                            if (llpay == null) return;
                            ActivityDetailBean obj1 = info.getRetDetail(ActivityDetailBean.class);
                            obj = obj1.getObj();
                            if (obj.isRegistered()){
                                llpay.setVisibility(View.GONE);
                            }
                            tvTile.setText(obj.getTitle());
                            price = obj.getPrice();
                            Vpay.setText("报名费：" + price + "元");
                            // When the activity is already followed, the follow area is disabled,
                            // so a second follow request cannot be sent from this page.
                            if (obj.isFocused()) {
                                ivCare.setImageResource(R.drawable.cared);
                                clicks.setEnabled(false);
                            } else {
                                ivCare.setImageResource(R.drawable.care);
                            }
                            long startTime = obj.getStartTime();
                            long endTime = obj.getEndTime();
                            long registerEndTime = obj.getRegisterEndTime();
                            // The reply's times are compared directly with
                            // System.currentTimeMillis(), so they are treated as epoch
                            // milliseconds.
                            long l = System.currentTimeMillis();
                            // Once the end time has passed, the end notice replaces the pay bar
                            // whatever the registration state.
                            if (l>endTime){
                                llpay.setVisibility(View.GONE);
                                llEnd.setVisibility(View.VISIBLE);
                            }else {
                                llpay.setVisibility(obj.isRegistered() ? View.GONE : View.VISIBLE);
                                llEnd.setVisibility(View.GONE);
                            }
                            // Status badge: registration open, upcoming, running or ended
                            if (l < registerEndTime) {
                                tvSignup.setText("报名中");
                                tvSignup.setBackground(context.getResources().getDrawable(R.drawable.bg_reservation_yellow));
                                tvSignup.setTextColor(Color.parseColor("#EA9502"));
                            }else if (l < startTime) {
                                tvSignup.setText("即将开始");
                                tvSignup.setBackground(context.getResources().getDrawable(R.drawable.bg_reservation));
                                tvSignup.setTextColor(Color.parseColor("#C23821"));
                            } else if (l < endTime) {
                                tvSignup.setText("活动进行中");
                                tvSignup.setBackground(context.getResources().getDrawable(R.drawable.bg_reservation_green));
                                tvSignup.setTextColor(Color.parseColor("#22AC38"));
                            } else if (l > endTime) {
                                tvSignup.setText("已结束");
                                tvSignup.setBackground(context.getResources().getDrawable(R.drawable.bg_reservation_gray));
                                tvSignup.setTextColor(Color.parseColor("#AAAAAA"));
                            }
                            // The count is joined with an empty string so that setText gets text;
                            // passing a bare int would be read as a string resource id.
                            tvnum.setText(obj.getCareNum() + "");
                            // DiskCacheStrategy.SOURCE keeps the downloaded original image in
                            // Glide's disk cache, not resized copies.
                            Glide.with(context).load(obj.getImg()).diskCacheStrategy(DiskCacheStrategy.SOURCE).
                                    into(ivActivity);
                            tvInfo.setText(obj.getSubtitle());
                            webView.getSettings().setJavaScriptEnabled(true);
                            webView.getSettings().setBlockNetworkImage(false);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                            }
                            // The body is the reply's HTML string; with a null base URL, relative
                            // links inside it have no site to resolve against.
                            webView.loadDataWithBaseURL(null, obj.getContent(), "text/html", "utf-8", null);
                            // Any load in this WebView that hits a certificate error is cancelled
                            // rather than continued.
                            webView.setWebViewClient(new WebViewClient() {
                                @Override
                                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                                    handler.cancel();
                                }
                            });
                        }

                        @Override
                        public void onFailure(HttpInfo info) throws IOException {
                            // The library's failure detail text is shown to the user as a short
                            // toast.
                            Lg.T.showShort(context, info.getRetDetail());
                        }
                    });
        }
    }

    /**
     * Posts the same id map to the follow endpoint; on success it marks the activity followed and
     * raises the shown count without fetching the detail again.
     */
    private class setFocus implements Runnable {
        @Override
        public void run() {
            map.put("activityId", activityID);
            map.put("userId", id);
            String json = new Gson().toJson(map);
            OkHttpUtil.Builder().setCacheType(1).build(getActivity()).
                    doAsync(HttpInfo.Builder().setUrl("http://app.campus.example:8888/api/activity/focus").setContentType("application/json")
                            .setRequestEncoding("UTF-8").setRequestType(1).addParamJson(json)
                            .addHead("X-AUTH-TOKEN", token)
                            .addHead("Content-type", "application/json")
                            .build(), new Callback() {
                        @Override
                        public void onSuccess(HttpInfo info) throws IOException {
                            ResponseBean resultBean = info.getRetDetail(ResponseBean.class);
                            if (resultBean.isSuccess()) {
                                Lg.T.showShort(context, "关注成功");
                                ivCare.setImageResource(R.drawable.cared);
                                // The new count is the detail reply's count plus one, e.g. 7 shows
                                // as 8; obj is set here because onClick only submits this runnable
                                // once obj is non-null.
                                tvnum.setText((obj.getCareNum() + 1) + "");
                                clicks.setEnabled(false);
                            }
                        }

                        @Override
                        public void onFailure(HttpInfo info) throws IOException {

                        }
                    });
        }
    }

    /**
     * Reacts only to the BACK key's down event: a stored activityIntent of 1 (also the default)
     * finishes, and any other value opens MainActivity. It returns false, so the event is not
     * consumed and normal handling continues.
     */
    private View.OnKeyListener backListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if ((keyCode == event.KEYCODE_BACK)
                    && event.getAction() == KeyEvent.ACTION_DOWN) {
                int activityIntent = Preferences.get(getActivity(), "activityIntent", 1);
                if (activityIntent == 1) {
                    finish();
                } else {
                    startActivity(new Intent(getActivity(), MainActivity.class));
                }
            }
            return false;
        }
    };
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding fills the view fields and wires the four click ids to onClick; fields stay null
        // until this line runs.
        unbinder = ButterKnife.bind(this, view);
        view.setOnKeyListener(backListener);
        return view;
    }

    /**
     * A single handler serves back, pay, follow and share, dispatched on the clicked view's id.
     */
    @OnClick({R.id.back, R.id.btnVocation, R.id.clicks, R.id.ivShare})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Same stored-flag rule as backListener, so the back button and the back key
                // behave alike.
                int activityIntent = Preferences.get(getActivity(), "activityIntent", 1);
                if (activityIntent == 1) {
                    finish();
                } else {
                    startActivity(new Intent(getActivity(), MainActivity.class));
                }
                break;
            case R.id.btnVocation:
                if (obj == null) {
                    break;
                }
                // The activity id and title are saved under the keys "couresID" and "Theme" before
                // startPay is called with the price from the last reply.
                Preferences.put(context, "couresID", activityID);
                Preferences.put(context, "Theme", obj.getTitle());
                startPay(price);
                break;
            case R.id.clicks:
                if (obj == null) {
                    break;
                }
                // The follow request runs on the pool thread like the detail request and shares
                // its map.
                ThreadPoolManager.getInstance().execute(new setFocus());
                break;
            case R.id.ivShare:
                if (obj == null) {
                    break;
                }
                share(obj.getTitle(),R.drawable.logo,obj.getSubtitle());
                break;
        }
    }
    /**
     * Decodes the logo resource into a new Bitmap on each call and hands it, with activityID and
     * the "jj_activity" tag, to the share helper.
     */
    public void share(String title, int logo,String subtitle) {

        JJAppLinkedME.Instance().shareLinkedME(activityID,"jj_activity",getActivity(),title,
                subtitle, BitmapFactory.decodeResource(getActivity().getResources(),
                        logo));
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, bound fields are null, which the null check in the detail callback depends
        // on.
        unbinder.unbind();
    }

    @Override
    public int getRootViewId() {
        // Layout resource the base class inflates for this fragment's view.
        return R.layout.item_find_details;
    }
}
