/*
 * Shows a course's HTML introduction and its reservation controls. On every resume a GetVideoInfo
 * task is queued on ThreadPoolManager with the user and course ids that initUI read from
 * Preferences. Its callback stores the parsed course in codeDao and obj, sends the reserve count
 * to ReservationFragment, shows or hides the ClickChoose panel and fills webBase. onChooseLine
 * either queues an Order task straight away for an online course or opens a bottom dialog offering
 * online reservation or the paid offline page; Order's callback updates ReservationFragment and
 * ClickChoose. A tap on ClickChoose hands codeDao and the ids to onIntentCoupon.
 */
package qd.edu.com.jjdx.live.fragment_item;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.Callback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import qd.edu.com.jjdx.Constatue;
import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.bean.LiveCouresInfoBean;
import qd.edu.com.jjdx.bean.ResponseBean;
import qd.edu.com.jjdx.live.activity.ContentActivity;
import qd.edu.com.jjdx.live.base.BaseFragment;
import qd.edu.com.jjdx.live.fragment.ReservationFragment;
import qd.edu.com.jjdx.thread.ThreadPoolManager;
import qd.edu.com.jjdx.utile.Preferences;

/*
 * 课程简介
 * */
public class RCouresItemFragment extends BaseFragment implements View.OnClickListener{
    /**
     * Bound in onCreateView and set back to null by unbind in onDestroyView; the details callback
     * uses that null to tell that the view is gone.
     */
    @BindView(R.id.web_base)
    WebView webBase;
    @BindView(R.id.tvTimeDellor)
    TextView tvTimeDellor;
    /**
     * Holds the binding made in onCreateView so onDestroyView can release it.
     */
    Unbinder unbinder;
    /**
     * Filled in initUI from Preferences and captured by each GetVideoInfo task queued in onResume.
     */
    private String id;
    private String couresId;
    /**
     * Stays null until the first successful details response; onClick forwards whatever value it
     * holds when the tap happens.
     */
    private LiveCouresInfoBean codeDao;
    private LiveCouresInfoBean.ObjBean obj;
    /**
     * Looked up by hand in onCreateView rather than bound; the details and reservation callbacks
     * and the dialog's online button set its visibility.
     */
    private LinearLayout ClickChoose;
    /**
     * The arguments Bundle is left empty because the fragment reads its ids from Preferences
     * instead.
     */
    public static RCouresItemFragment newInstance() {
        Bundle args = new Bundle();
        RCouresItemFragment fragment = new RCouresItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initUI() {
        id = Preferences.get(context, "userID", "");
        couresId = Preferences.get(context, "couresID", "");

    }

        @Override
    public int getRootViewId() {
        return R.layout.item_live_coures;
    }

    @Override
    public void initData() {

    }

    /**
     * Only ClickChoose registers this fragment as its listener, so every call here is a tap on
     * that panel.
     */
    @Override
    public void onClick(View view) {
        Bundle couponBundle = new Bundle();
        couponBundle.putString("userID", Preferences.get(getContext(),"userID",""));
        couponBundle.putString("type", "1");
        // Writes the "unlinetag" flag to Preferences as a side effect, before the bundle is handed
        // on.
        Preferences.put(context, "unlinetag", 1);
        couponBundle.putString("couresID", couresId);
        couponBundle.putSerializable("VideoInfo", codeDao);
        couponBundle.putString("isReservation", "yes");
        // IntentType 2 matches the value the offline option in onChooseLine puts in its own
        // bundle.
        couponBundle.putInt("IntentType", 2);
        onIntentCoupon(couponBundle);
    }

    /**
     * Captures the ids when it is queued, so a later change in Preferences does not affect a
     * request already under way.
     */
    private class GetVideoInfo implements Runnable {
        String mid;
        String coures;
        public GetVideoInfo(String mid, String coures) {
            this.mid = mid;
            this.coures = coures;
        }

        @Override
        public void run() {
            // Builds the JSON body {"userId": mid, "courseId": coures}.
            Map<String ,Object> map = new HashMap<>();
            map.put("userId", mid);
            map.put("courseId",coures);
            Gson gson = new Gson();
            String s = gson.toJson(map);
            // Request type 1 is the POST mode named in ReplyFragment, and the token stored under
            // "token" in Preferences is sent as X-AUTH-TOKEN.
            OkHttpUtil.Builder()
                    .setCacheType(1)
                    .build(this).doAsync(
                    HttpInfo.Builder()
                            .setUrl("http://api.example:8888/api/course/details")
                            .setContentType("application/json")
                            .setRequestEncoding("UTF-8")
                            .setRequestType(1)
                            .addHead("X-AUTH-TOKEN", Preferences.get(context,"token",""))
                            .addHead("Content-type", "application/json")
                            .addParamJson(s)
                            .build()
                    , new Callback() {
                        @Override
                        public void onSuccess(HttpInfo info) throws IOException {
                            // If the body holds no obj, nothing below runs and the screen keeps
                            // its previous state.
                            codeDao = info.getRetDetail(LiveCouresInfoBean.class);
                            obj = codeDao.getObj();
                            if (obj!=null){
                                // The reserve count is pushed before the view check, so
                                // ReservationFragment is updated even when this fragment's view
                                // has already been destroyed.
                                ReservationFragment.changlePerson(obj.getCourse().getReservePerson());
                                // webBase is null once unbind has run, so the UI changes below are
                                // skipped rather than touching a view that no longer exists.
                                if (webBase == null) return;
                                // For an offline course only isReserve2 equal to 1 shows the
                                // panel. For example, 0 or 2 hide it, and any other value leaves
                                // its visibility as it was.
                                if (obj.getCourse().getUnderLine()==0){//线上课程
                                    ClickChoose.setVisibility(View.GONE);
                                }else {
                                    if (obj.isReserve2()==0){
                                        ClickChoose.setVisibility(View.GONE);
                                    }else if (obj.isReserve2()==1){
                                        ClickChoose.setVisibility(View.VISIBLE);

                                    }else if (obj.isReserve2()==2){
                                        ClickChoose.setVisibility(View.GONE);

                                    }
                                    // The price line is set only for offline courses, using
                                    // getUnderLineIntegral.
                                    tvTimeDellor.setText("（需支付"+obj.getCourse().getUnderLineIntegral()+"时间币）");
                                }

                                // A null base URL means the introduction HTML is rendered with no
                                // page origin, so relative links in it have nothing to resolve
                                // against.
                                webBase.loadDataWithBaseURL(null, obj.getCourse().getIntroduce(), "text/html", "utf-8", null);

                            }
                        }

                        @Override
                        public void onFailure(HttpInfo info) throws IOException {
                            Toast.makeText(context, info.getRetDetail(), Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }

    /**
     * Cachetype picks which label ReservationFragment shows, underLine picks how the panel reacts,
     * and person is the count before this reservation.
     */
    private class Order implements Runnable {
        int Cachetype;
        String ids;
        String couresIds;
        int underLine;
        int person;


        public Order(int cachetype, String id, String couresId, int UnderLine,int Person) {
            Cachetype = cachetype;
            ids = id;
            couresIds = couresId;
            underLine = UnderLine;
            person = Person;
        }

        @Override
        public void run() {
            // Body is {"userId": ids, "type": "1", "typeId": couresIds}, so the course id is sent
            // under typeId.
            Map<String, Object> map = new HashMap<>();
            map.put("userId", ids);
            map.put("type", "1");
            map.put("typeId", couresIds);
            Gson gson = new Gson();
            String s = gson.toJson(map);
            // Unlike GetVideoInfo, this builder is tied to the host activity and sets no cache
            // type.
            OkHttpUtil.Builder()
                    .build(RCouresItemFragment.this.getActivity())
                    .doAsync(HttpInfo.Builder()
                            .setUrl("http://api.example:8888/api/reserve/course")
                            .setContentType("application/json")
                            .setRequestEncoding("UTF-8")
                            .setRequestType(1)
                            .addParamJson(s)
                            .addHead("X-AUTH-TOKEN", Preferences.get(context,"token",""))
                            .addHead("Content-type", "application/json")
                            .build(), new Callback() {
                        @Override
                        public void onSuccess(HttpInfo info) throws IOException {
                            ResponseBean responseBean = info.getRetDetail(ResponseBean.class);
                            // Nothing changes unless the response reports success. With Cachetype
                            // 1 and underLine 0, a reservePerson of 12 is shown as 13; with
                            // underLine 1 the panel is shown and the count is left alone.
                            if (responseBean.isSuccess()){
                                if (Cachetype == 1){
                                    ReservationFragment.changleUI("已预约直播",Cachetype);
                                    if (underLine == 0){
                                        ClickChoose.setVisibility(View.GONE);
                                        ReservationFragment.changlePerson(person+1);
                                    }else {
                                        ClickChoose.setVisibility(View.VISIBLE);
                                    }

                                }else {
                                    // Every Order created in this file passes Cachetype 1, so this
                                    // branch is reached only if another value is passed in.
                                    ReservationFragment.changleUI("已预约线下课",Cachetype);
                                }
                            }
                        }

                        @Override
                        public void onFailure(HttpInfo info) throws IOException {
                            Toast.makeText(context, info.getRetDetail(), Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }
    /**
     * Online courses, where getUnderLine is 0, are reserved at once. Any other value opens a
     * choice dialog built from the given context.
     */
    public void onChooseLine(Context context, String ids, String couresIds, LiveCouresInfoBean videoInfoBean) {
        if (videoInfoBean.getObj().getCourse().getUnderLine() == 0){
            ThreadPoolManager.getInstance().execute(new Order(1, ids, couresIds,0,videoInfoBean.getObj().getCourse().getReservePerson()));
        }else {/*dialog_reservation*/
            // The dialog is pinned to the bottom of the window and stretched to full width.
            final Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_reservation, null);
            LinearLayout ClickOffline = (LinearLayout) view.findViewById(R.id.ClickOffline);
            Button ClickOnline = (Button) view.findViewById(R.id.ClickOnline);
            TextView tvPrice = (TextView) view.findViewById(R.id.tvPrice);
            tvPrice.setText("（需支付" + videoInfoBean.getObj().getCourse().getUnderLineIntegral() + "时间币）");
            Button btnDialogCance = (Button) view.findViewById(R.id.btn_dialog_cance);
            //将布局设置给Dialog
            dialog.setContentView(view);
            //获取Dialog所在的窗体
            Window dialogWindow = dialog.getWindow();
            //设置Dialog从窗体底部弹出
            dialogWindow.setGravity(Gravity.BOTTOM);
            //获得窗体的属性
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            //将属性设置给窗体
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // The width change takes effect only once the attributes are set back on the window.
            dialogWindow.setAttributes(lp);
            dialog.show();

            btnDialogCance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            ClickOnline.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The online choice for an offline course sends underLine 1, so a successful
                    // reply keeps the panel visible and leaves the count alone. The panel is also
                    // shown here at once, without waiting for the reply.
                    ThreadPoolManager.getInstance().execute(new Order(1, ids, couresIds,1,videoInfoBean.getObj().getCourse().getReservePerson()));
                    ClickChoose.setVisibility(View.VISIBLE);
                    dialog.dismiss();
                }
            });
      // The offline choice fills the same bundle that onClick builds, then starts ContentActivity
      // directly on the NEWPAYCOURES_FRAGMENT page.
      if (videoInfoBean!=null){
        ClickOffline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle couponBundle = new Bundle();
                couponBundle.putString("userID", ids);
                couponBundle.putString("type", "1");
                couponBundle.putInt("IntentType", 2);
                // Uses the context parameter, not the fragment's own field, to store the flag.
                Preferences.put(context,"unlinetag",1);
                couponBundle.putString("couresID", couresIds);
                couponBundle.putSerializable("VideoInfo", videoInfoBean);
                Intent intent = new Intent(context, ContentActivity.class);
                intent.putExtra("key_fragment", Constatue.NEWPAYCOURES_FRAGMENT);
                intent.putExtra("couponBundle", couponBundle);
                context.startActivity(intent);
                dialog.dismiss();
            }
        });
      }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // This manual lookup must follow the bind call, because it reads from the same inflated
        // view.
        ClickChoose = (LinearLayout) view.findViewById(R.id.ClickChoose);
        ClickChoose.setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The details are fetched again on every resume, so the panel and reserve count refresh
        // when the user comes back from another screen, such as one started here.
        ThreadPoolManager.getInstance().execute(new GetVideoInfo(id, couresId));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets webBase and tvTimeDellor to null, which is what the callbacks' null check relies
        // on.
        unbinder.unbind();
    }
}
