/*
 * Builds the home screen. On setup it reads the saved user id and token, registers for push when
 * the ROM type is EMUI, checks for a new coupon and a registration points reward, refreshes the
 * cached launch advertisement, and starts six home sections at once. Each section is a Runnable
 * inner class handed to ThreadPoolManager; each sends one asynchronous OkHttpUtil request with the
 * shared token and writes its parsed result into fragment fields and bound views from its
 * callback. The fields obj, retDetail and reserveList are filled by those callbacks and read later
 * by click handlers and the reserve scroller. Pull-to-refresh reruns the same requests, onResume
 * refreshes only the user record, and onStart/onStop drive the banner autoplay and the reserve
 * scroller.
 */
package qd.edu.com.jjdx.live.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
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
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.Callback;
import com.okhttplib.callback.ProgressCallback;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import huawei.android.hms.agent.HMSAgent;
import huawei.android.hms.agent.common.handler.ConnectHandler;
import huawei.android.hms.agent.push.handler.EnableReceiveNormalMsgHandler;
import huawei.android.hms.agent.push.handler.EnableReceiveNotifyMsgHandler;
import huawei.android.hms.agent.push.handler.GetTokenHandler;
import huawei.android.hms.agent.push.handler.QueryAgreementHandler;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import qd.edu.com.jjdx.AUtils.Base.HYConstant;
import qd.edu.com.jjdx.Constatue;
import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.bean.GetTypeBean;
import qd.edu.com.jjdx.bean.HomeBannerBean;
import qd.edu.com.jjdx.bean.HomeCouponBean;
import qd.edu.com.jjdx.bean.HomeCouresBean;
import qd.edu.com.jjdx.bean.HomeRecommendBook;
import qd.edu.com.jjdx.bean.HomeReserveBean;
import qd.edu.com.jjdx.bean.MyTaskBean;
import qd.edu.com.jjdx.bean.StartPageBean;
import qd.edu.com.jjdx.bean.User;
import qd.edu.com.jjdx.live.activity.ContentActivity;
import qd.edu.com.jjdx.live.activity.LoginActivity;
import qd.edu.com.jjdx.live.activity.WelcomeActivity;
import qd.edu.com.jjdx.live.activity.web.ActivityWebView;
import qd.edu.com.jjdx.live.adapter.HotcourseAdapter;
import qd.edu.com.jjdx.live.adapter.MyAdapter;
import qd.edu.com.jjdx.live.adapter.NewcourseAdapter;
import qd.edu.com.jjdx.live.adapter.TercherAdapter;
import qd.edu.com.jjdx.live.adapter.TypeCouresListAdapter;
import qd.edu.com.jjdx.live.base.BaseView;
import qd.edu.com.jjdx.live.player.ui.VideoViewActivity;
import qd.edu.com.jjdx.live.util.DateUtil;
import qd.edu.com.jjdx.live.util.GlideImageLoader;
import qd.edu.com.jjdx.live.util.GlideRoundTransform;
import qd.edu.com.jjdx.live.util.LimitScrollerView;
import qd.edu.com.jjdx.live.util.LunchPreference;
import qd.edu.com.jjdx.live.util.MyCouponDialog;
import qd.edu.com.jjdx.live.util.MyDialog;
import qd.edu.com.jjdx.notwork.LogUtil;
import qd.edu.com.jjdx.notwork.base.networkstate.NetworkUtil;
import qd.edu.com.jjdx.push.HuaweiPushRevicer;
import qd.edu.com.jjdx.push.util.OSUtils;
import qd.edu.com.jjdx.thread.ThreadPoolManager;
import qd.edu.com.jjdx.utile.MD5Utils;
import qd.edu.com.jjdx.utile.Preferences;

/**
 * 主页
 */
public class HomeFragment extends BaseView implements HuaweiPushRevicer.IPushCallback {
    /**
     * ButterKnife assigns these view fields in onCreateView through bind; they hold views only
     * between that call and unbind in onDestroyView, so request callbacks that touch them depend
     * on the view still being bound.
     */
    @BindView(R.id.tvMore)
    TextView tvMore;
    @BindView(R.id.lmitScroll)
    LimitScrollerView lmitScroll;
    @BindView(R.id.etKey)
    Button etKey;
    @BindView(R.id.imMid)
    ImageView imMid;
    @BindView(R.id.reHotcoures)
    RecyclerView reHotcoures;
    @BindView(R.id.pull_to_refresh)
    PullToRefreshLayout pullToRefresh;
    @BindView(R.id.imReserve)
    TextView imReserve;
    @BindView(R.id.tvCouresMorea)
    TextView tvCouresMorea;
    @BindView(R.id.tvHotmorea)
    TextView tvHotmorea;
    /**
     * Handle returned by ButterKnife.bind in onCreateView; onDestroyView releases every binding
     * through it.
     */
    Unbinder unbinder;
    @BindView(R.id.reNewcourse)
    RecyclerView reNewcourse;
    @BindView(R.id.lsTypeCoures)
    GridView lsTypeCoures;
    @BindView(R.id.llReserve)
    LinearLayout llReserve;
    @BindView(R.id.fragment)
    FrameLayout fragment;
    @BindView(R.id.imBottom)
    ImageView imBottom;
    /**
     * Holder of the middle advert image imMid; setBanner shows it only when the advert response
     * has a centre entry.
     */
    @BindView(R.id.VG)
    RelativeLayout VG;
    /**
     * Holder of the bottom advert image imBottom; setBanner shows it only when the advert response
     * has a bottom entry.
     */
    @BindView(R.id.VGI)
    RelativeLayout VGI;
    @BindView(R.id.ivHistory)
    ImageView ivHistory;
    @BindView(R.id.ivDown)
    ImageView ivDown;
    @BindView(R.id.ReserveItem)
    RelativeLayout ReserveItem;
    @BindView(R.id.rlTercher)
    RecyclerView rlTercher;
    @BindView(R.id.lsBook)
    RecyclerView rlYear;
    @BindView(R.id.viewpage)
    ViewPager viewPager;
    @BindView(R.id.LiveRom)
    LinearLayout LiveRom;

    /**
     * Log tag used for the launch advert download progress lines.
     */
    private String TAG = HomeFragment.class.getSimpleName();
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.roll_view_pager)
    Banner banner;
    /**
     * Auth token read from Preferences in initUI (empty string when none is saved) and sent as the
     * X-AUTH-TOKEN header by every section Runnable; the type-5 click branches also write it back
     * to Preferences.
     */
    private String token;

    /**
     * Last sort list response stored by CouresType before its list is checked for entries.
     */
    private GetTypeBean bean;


    private int page = 1, size = 20;
    /**
     * Result holder for getFiles; because it is a field, a scan that finds nothing returns
     * whatever an earlier scan stored, or null if none did.
     */
    private File firstFile;
    /**
     * User id read from Preferences in initUI, empty when none is saved; it goes into the user
     * request path and into the userId field of the JSON bodies.
     */
    private  String id;
    /**
     * Advert payload stored by HomeBanner; the imBottom and imMid branches of onViewClicked read
     * it, so it stays null until that request succeeds.
     */
    private HomeBannerBean.ObjBean obj;
    /**
     * Preview list stored by Reserve and passed to the scroll adapter by add after its delay.
     */
    private List<HomeReserveBean.ObjBean> reserveList;
    /**
     * Scroll adapter created anew by each successful Reserve response and filled later by add.
     */
    private MyLimitScrollAdapter adapter;
    /**
     * Recommended entries stored by Book; the same list is handed to the TercherAdapter.
     */
    private List<HomeRecommendBook.ObjBean> book;
    private String tokens;
    /**
     * User record stored by UserInfo; the type-5 click branches read its member flag from it, so
     * they need that request to have succeeded first.
     */
    private User retDetail;
    /**
     * Collects the timestamped lines written by showLog for the push calls; it is only ever
     * appended to here.
     */
    StringBuffer sbLog = new StringBuffer();

    /**
     * Creates the fragment with an empty arguments bundle; no code shown here reads arguments
     * back.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();

        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets the screen up in a fixed order. Push registration comes first. Nested scrolling is then
     * turned off on the three RecyclerViews so the outer layout does the scrolling. Next the title
     * is set and id and token are read. Only after that are the coupon check, the points dialog,
     * the launch advert request and the section requests started, because onCoupons and http both
     * put id or token into their requests.
     */
    @Override
    public void initUI() {
        // Push setup runs only on EMUI ROMs. The fragment registers itself as the receive
        // callback, so onReceive gets incoming push intents; a token is requested and notification
        // messages are switched on.
        if (OSUtils.getRomType() == OSUtils.ROM_TYPE.EMUI) {
            connectHMSAgent();
            HuaweiPushRevicer.registerPushCallback(this);
            getToken();
            setReceiveNotifyMsg(true);
        }
        // Without this, the lists inside the outer scroll layout would handle their own scrolling
        // and fight the page scroll.
        reHotcoures.setNestedScrollingEnabled(false);
        reNewcourse.setNestedScrollingEnabled(false);
        rlTercher.setNestedScrollingEnabled(false);
        tvTitle.setText("首页");
        id = Preferences.get(getActivity(), "userID", "");
        token = Preferences.get(getActivity(), "token", "");
        onCoupons(id);
        //积分弹窗
        int integral = getActivity().getIntent().getIntExtra("integral", 0);
        // The hosting activity's intent may carry an integral extra. A positive value shows the
        // points dialog each time this runs; a missing extra defaults to 0 and shows nothing.
        if(integral>0){
            MyDialog.newInstance("注册", integral).show(getActivity().getSupportFragmentManager(), "");
        }
        // The launch page request always uses cache type 1, whatever the network state; the
        // section requests choose their cache type in http.
        initView(1);
        http();


    }

    /**
     * Picks one cache type for all six section requests: 2 when NetworkUtil reports no network, 1
     * otherwise. Only the online branch calls onTask, so task rewards are checked only with a
     * network. The Runnables only submit asynchronous calls, so responses arrive in any order and
     * each callback updates its own views.
     */
    private void http() {
        if (!NetworkUtil.isNetworkAvailable(getContext())) {
            ThreadPoolManager.getInstance().execute(new Course(2));
            ThreadPoolManager.getInstance().execute(new HomeBanner(2));
            ThreadPoolManager.getInstance().execute(new Book(2));
            ThreadPoolManager.getInstance().execute(new Reserve(2));
            ThreadPoolManager.getInstance().execute(new UserInfo(2));
            ThreadPoolManager.getInstance().execute(new CouresType(2));
        } else {
            onTask();
            ThreadPoolManager.getInstance().execute(new UserInfo(1));
            ThreadPoolManager.getInstance().execute(new Course(1));
            ThreadPoolManager.getInstance().execute(new HomeBanner(1));
            ThreadPoolManager.getInstance().execute(new Book(1));
            ThreadPoolManager.getInstance().execute(new Reserve(1));
            ThreadPoolManager.getInstance().execute(new CouresType(1));
        }
    }


    /**
     * Posts the user id as JSON to the newest-coupon endpoint with the saved token. When the
     * parsed response has a non-null obj, the coupon dialog is shown on the activity's fragment
     * manager. The failure callback is empty, so a failed call shows nothing.
     */
    private void onCoupons(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", id);
        String data = new Gson().toJson(map);

        doHttpAsync(HttpInfo.Builder().setUrl("http://app.campus.example:8888/api/coupons/newest")
                .setRequestType(1)
                .addHead("X-AUTH-TOKEN", Preferences.get(getActivity(), "token", ""))
                .addParamJson(data)
                .addHead("Content-type", "application/json")
                .build(), new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                HomeCouponBean couponBean = info.getRetDetail(HomeCouponBean.class);
                // A null obj means there is no new coupon for this user and no dialog is shown.
                if (couponBean.getObj() != null) {
                    MyCouponDialog.newInstance(couponBean).show(getActivity().getSupportFragmentManager(), "");
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {

            }
        });
    }

    /**
     * Refreshes only the user record each time the fragment resumes, so the cached member flag,
     * invite code and name in Preferences follow the server after the user returns from other
     * screens. The cache type follows the same network rule as http.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!NetworkUtil.isNetworkAvailable(getContext())) {
            ThreadPoolManager.getInstance().execute(new UserInfo(2));
        } else {
            ThreadPoolManager.getInstance().execute(new UserInfo(1));
        }

    }

    /**
     * Posts the user id to the task endpoint and scans the returned list for entries whose type is
     * 11. The reward dialog, with that entry's name and integral, is shown only when its
     * finishTheTask value is 1 and the task11 preference is still false; the flag is then stored
     * as true.
     */
    private void onTask() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", id);
        String data = new Gson().toJson(map);
        doHttpAsync(HttpInfo.Builder()
                .setUrl("http://app.campus.example:8888/api/integral/task")
                .setContentType("application/json")
                .setRequestEncoding("UTF-8")
                .setRequestType(1)
                .addHead("Content-type", "application/json")
                .addHead("X-AUTH-TOKEN", Preferences.get(getActivity(), "token", ""))
                .addParamJson(data)
                .build(), new Callback() {

            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                MyTaskBean taskBean = info.getRetDetail(MyTaskBean.class);
                List<MyTaskBean.ObjBean> obj = taskBean.getObj();
                for (int i = 0; i < obj.size(); i++) {
                    if (obj.get(i).getType() == 11) {
                        // Example: the first response with a type-11 entry whose finish value is 1
                        // shows the dialog and stores true; every later refresh reads true and
                        // skips it, until that preference is reset.
                        if (obj.get(i).getFinishTheTask() == 1 && !Preferences.get(context, "task11", false)) {
                            MyDialog.newInstance(obj.get(i).getName(), obj.get(i).getIntegral()).show(getActivity().getSupportFragmentManager(), "");
                            Preferences.put(getContext(), "task11", true);
                        }

                    }
                }

            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {

            }
        });
    }


    /**
     * Turns off load-more and wires pull-to-refresh to rerun http. finishRefresh runs right after
     * http returns, and http only submits work to the pool, so the refresh indicator closes before
     * the new data arrives.
     */
    @Override
    public void initData() {
        pullToRefresh.setCanLoadMore(false);
        pullToRefresh.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // A 0 ms postDelayed on a Handler for the calling thread's looper runs the refresh
                // work on a later pass of that looper, not inside the listener call itself.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //获取数据
                        http();
                        pullToRefresh.finishRefresh();
                    }
                }, 0);
            }

            @Override
            public void loadMore() {

            }
        });
    }

    /*
    * 轮播图、
    * */
    private void setBanner(HomeBannerBean.ObjBean obj) {

        // Shows or hides the middle and bottom advert slots from the advert response. Each slot is
        // visible only when its entry is non-null, and its image is loaded through Glide with
        // GlideRoundTransform(context, 2) and source disk caching. The slot images come from the
        // same obj that onViewClicked later reads for taps.
        HomeBannerBean.ObjBean.CentreBean centre = obj.getCentre();
        HomeBannerBean.ObjBean.BottomBean bottom = obj.getBottom();

        if (bottom != null) {
            VGI.setVisibility(View.VISIBLE);
            Glide.with(getActivity()).load(bottom.getImg()).transform(new GlideRoundTransform(this.context, 2)).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imBottom);
        } else {
            VGI.setVisibility(View.GONE);
        }

        if (centre != null) {
            VG.setVisibility(View.VISIBLE);
            Glide.with(getActivity()).load(centre.getImg()).transform(new GlideRoundTransform(this.context, 2)).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imMid);
        } else {
            VG.setVisibility(View.GONE);
        }
    }


    /*
     * 预约直播
     * */
    public void add() {

        // Runs on a new plain thread that sleeps 3 seconds before passing reserveList to the
        // scroll adapter. Reserve calls this right after building the adapter, so setDatas and the
        // scroller start happen about 3 seconds after the response. An interrupt only prints the
        // stack trace, and the data is still handed over.
        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Only a non-empty list is passed on; Reserve has already hidden the section when
                // the list is empty.
                if (reserveList.size() > 0) {
                    adapter.setDatas(reserveList);

                }
            }
        }).start();


    }

    /*
        * 启动页网络请求
        * */
    private void initView(int Cachetype) {
        // Fetches the launch page config with the given cache type. When obj is present, the
        // advertised file is downloaded into WelcomeActivity.Path along with its link settings;
        // when obj is null, the files in that folder and the launch preferences are removed.
        OkHttpUtil.Builder().setCacheType(Cachetype).build(this)
                .doGetAsync(HttpInfo.Builder().setUrl("http://app.campus.example:8888/api/startPage")
                        .setRequestType(2)
                        .build(), new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException {
                        StartPageBean spb = info.getRetDetail(StartPageBean.class);
                        File file = new File(WelcomeActivity.Path);

                        // obj carries the advert URL in img and its target in link; both are
                        // handed to onDownLoadAD.
                        if (spb.getObj() != null) {
                            String thepath = spb.getObj().getImg();
                            String link = spb.getObj().getLink();
                            if (getFiles(file) != null) {
                                onDownLoadAD(spb, file, thepath, link);
                            } else {
                                onDownLoadAD(spb, file, thepath, link);
                            }
                        } else {
                            deleteFiles(file);
                        }
                    }

                    // Removes the old advert files and clears the launch preferences first. It
                    // then downloads thepath into WelcomeActivity.Path, named by MD5Utils.encrypt
                    // of the URL, so the same URL always gives the same file name. The download
                    // uses a separate OkHttpUtil built with a read timeout of 120.
                    private void onDownLoadAD(StartPageBean spb, File file1, String thepath, String link) {

                        deleteFiles(file1);
                        String name = MD5Utils.encrypt(thepath);
                        HttpInfo info = HttpInfo.Builder().addDownloadFile(thepath, WelcomeActivity.Path, name, new ProgressCallback() {
                            @Override
                            public void onProgressMain(int percent, long bytes, long total, boolean done) {
                                super.onProgressMain(percent, bytes, total, done);
                                LogUtil.d(TAG, "下载进度：" + percent);
                                // The launch preferences are written only when progress reaches
                                // 100, so a download that stops early leaves them as deleteFiles
                                // cleared them. The type comes from the URL text after the last
                                // dot: a URL ending in clip.mp4 stores mp4, one ending in .jpg
                                // stores img. A URL with no dot compares its whole text, which
                                // gives img.
                                if (percent == 100) {
                                    if (thepath.substring(thepath.lastIndexOf(".") + 1, thepath.length()).equals("mp4")) {
                                        LunchPreference.put(getActivity(), "ad_type", "mp4");
                                    } else {
                                        LunchPreference.put(getActivity(), "ad_type", "img");
                                    }
                                    // These values are stored together with the type, so the
                                    // advert path, web link, link type and inner-chain type and id
                                    // always come from the same response.
                                    LunchPreference.put(getActivity(), "ad_path", thepath);
                                    LunchPreference.put(getActivity(), "ad_weburl", link);
                                    LunchPreference.put(getActivity(), "ad_link_type", spb.getObj().getLinkType());
                                    LunchPreference.put(getActivity(), "ad_inner_chain_type", spb.getObj().getInnerChainType());
                                    LunchPreference.put(getActivity(), "ad_inner_chain_id", spb.getObj().getInnerChainId());
                                }
                            }
                        }).build();
                        OkHttpUtil.Builder().setReadTimeout(120).build(this).doDownloadFileAsync(info);
                    }


                    @Override
                    public void onFailure(HttpInfo info) throws IOException {

                    }
                });
    }

    /********************
     * 递归实现文件夹删除
     *********************/
    private void deleteFiles(File realFile) {
        // Walks realFile recursively and deletes plain files that exist; directories are walked
        // but not deleted themselves, so the folder tree remains. Every call, including each
        // recursive one, clears the launch preferences, so even a call on a missing path wipes
        // them.
        if (realFile.isDirectory()) {
            File[] subfiles = realFile.listFiles();
            for (int i = 0; i < subfiles.length; i++) {
                deleteFiles(subfiles[i]);
            }

        } else if (realFile.exists()) {
            realFile.delete();
        }
        LunchPreference.cleanSharedPreference(context);
    }

    /*
     * 获取文件件下面的第一个文件
     * */

    private File getFiles(File realFile) {
        // Returns the first entry of the directory listing. When the path is not a directory the
        // field is not reassigned, so the method returns the value it already held.
        if (realFile.isDirectory()) {

            File[] subfiles = realFile.listFiles();
            for (int i = 0; i < subfiles.length; i++) {
                firstFile = subfiles[0];


            }
        }
        return firstFile;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Restarts banner autoplay each time the fragment becomes visible; onStop stops it again.
     */
    @Override
    public void onStart() {
        super.onStart();
        banner.startAutoPlay();
    }

    /**
     * Releases the ButterKnife bindings after the base class tears the view down; request
     * callbacks that arrive later no longer have bound views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * Layout resource that holds every view id bound above.
     */
    @Override
    public int getRootViewId() {
        return R.layout.fragmment_home;
    }

    /*
    * ALPHA 标题切换
    * */
    public class AlphaTransformer implements ViewPager.PageTransformer {

        /**
         * Lowest alpha, used for pages more than one page width away from the centre.
         */
        private float MINALPHA = 0.5f;

        /**
         * Fades pages linearly from alpha 1 at the centre to MINALPHA one page away on either
         * side. Example: at position -0.5 the result is 0.5 + 0.5 × 0.5 = 0.75; at 0.5 it is also
         * 0.75; any position beyond -1 or 1 stays at 0.5.
         */
        @Override
        public void transformPage(View page, float position) {
            if (position < -1 || position > 1) {
                page.setAlpha(MINALPHA);
            } else if (position <= 0) {
                page.setAlpha(MINALPHA + (position + 1) * (1 - MINALPHA));
            } else {
                page.setAlpha(MINALPHA + (1 - position) * (1 - MINALPHA));
            }
        }
    }

    /**
     * Routes taps on the bound ids. The text links and icons start activities built by
     * getFragmentIntent with a Constatue key. The two advert images dispatch on their entry's type
     * code and read obj, so they rely on HomeBanner having stored the advert response.
     */
    @OnClick({R.id.tvBookMore, R.id.etKey, R.id.tvCouresMorea, R.id.tvHotmorea, R.id.tvMore, R.id.imBottom, R.id.imMid, R.id.ivHistory, R.id.ivDown})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //搜索
            case R.id.etKey:
                startActivity(getFragmentIntent(Constatue.SEARCH_FRAGMENT));
                break;
            case R.id.imBottom:
                // Type codes choose the target. With 1, typeId is passed as the web view URL. With
                // 2, it is the course id for the video player. With 3, it is stored as activityID
                // and the find-item screen opens. With 4, the link opens when it is not empty.
                // With 5, user, token, course and member flag are stored and the reservation
                // screen opens. Any other code does nothing.
                if (obj.getBottom().getType() == 1) {
                    //h5
                    android.content.Intent intent = new android.content.Intent(context,
                            ActivityWebView.class);
                    intent.putExtra("key_url", obj.getBottom().getTypeId());
                    context.startActivity(intent);
                } else if (obj.getBottom().getType() == 2) {
                    android.content.Intent intent = new android.content.Intent(context,
                            VideoViewActivity.class);
                    intent.putExtra("couresID", obj.getBottom().getTypeId());
                    context.startActivity(intent);
                } else if (obj.getBottom().getType() == 3) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), ContentActivity.class);
                    intent.putExtra("key_fragment", Constatue.FINDITEM_FRAGMENT);
                    //参与活动的id
                    Preferences.put(context, "activityID", obj.getBottom().getTypeId());
                    startActivity(intent);
                } else if (obj.getBottom().getType() == 4) {
                    //网页
                    if (!obj.getBottom().getLink().equals("")) {
                        startWeb(getContext(), obj.getBottom().getLink());
                    }
                } else if (obj.getBottom().getType() == 5) {
                    Preferences.put(getContext(), "userID", id);
                    Preferences.put(getContext(), "token", token);
                    Preferences.put(getContext(), "couresID", obj.getBottom().getTypeId());
                    // retDetail is filled by UserInfo, so this branch needs that request to have
                    // succeeded.
                    Preferences.put(getContext(), "vip", retDetail.getObj().getMember());
                    startFragments(obj.getBottom().getTypeId(), Constatue.RESERVATION_FRAGMENT);
                }
                break;
            case R.id.imMid:
                // Same dispatch as the bottom image, driven by the centre entry of obj.
                if (obj.getCentre().getType() == 1) {
                    //h5
                    android.content.Intent intent = new android.content.Intent(context,
                            ActivityWebView.class);
                    intent.putExtra("key_url", obj.getCentre().getTypeId());
                    context.startActivity(intent);
                } else if (obj.getCentre().getType() == 2) {
                    android.content.Intent intent = new android.content.Intent(context,
                            VideoViewActivity.class);
                    intent.putExtra("couresID", obj.getCentre().getTypeId());
                    context.startActivity(intent);
                } else if (obj.getCentre().getType() == 3) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), ContentActivity.class);
                    intent.putExtra("key_fragment", Constatue.FINDITEM_FRAGMENT);

                    //参与活动的id
                    Preferences.put(context, "activityID", obj.getCentre().getTypeId());
                    startActivity(intent);
                } else if (obj.getCentre().getType() == 4) {
                    //网页
                    if (!obj.getCentre().getLink().equals("")) {
                        startWeb(getContext(), obj.getCentre().getLink());
                    }
                } else if (obj.getCentre().getType() == 5) {
                    Preferences.put(getContext(), "userID", id);
                    Preferences.put(getContext(), "token", token);
                    Preferences.put(getContext(), "couresID", obj.getCentre().getTypeId());
                    Preferences.put(getContext(), "vip", retDetail.getObj().getMember());
                    startFragments(obj.getCentre().getTypeId(), Constatue.RESERVATION_FRAGMENT);
                }
                break;

            case R.id.tvHotmorea:
                startActivity(getFragmentIntent(Constatue.HOTCOURES_FRAGMENT));
                break;
            case R.id.tvCouresMorea:
                startActivity(getFragmentIntent(Constatue.NEWCOURES_FRAGMENT));
                break;
            case R.id.tvMore:

                startActivity(getFragmentIntent(Constatue.LIVEMORE_FRAGMENT));
                break;

            case R.id.ivHistory:
                startActivity(getFragmentIntent(Constatue.HISTORY_FRAGMENT));
                break;
            case R.id.ivDown:
                startActivity(getFragmentIntent(Constatue.DOWN_FRAGMENT));
                break;
            case R.id.tvBookMore:
                startActivity(getFragmentIntent(Constatue.BOOKMORE_FRAGMENT));
                break;
        }
    }


    /**
     * Stops the reserve scroller and banner autoplay while the fragment is hidden. onStart
     * restarts only the banner; the scroller starts again only when setDatas runs.
     */
    @Override
    public void onStop() {
        super.onStop();
        lmitScroll.cancel();
        banner.stopAutoPlay();

    }

    /**
     * Connects the HMS agent for the hosting activity; the result code is only written to the log.
     */
    private void connectHMSAgent() {
        HMSAgent.connect(getActivity(), new ConnectHandler() {
            @Override
            public void onConnect(int rst) {
                Log.e("MainActivity：", "HMS connect end:" + rst);
            }
        });
    }


    /**
     * Requests a push token. This handler only logs the result code and does not touch the token
     * field.
     */
    private void getToken() {
        showLog("get token: begin");
        HMSAgent.Push.getToken(new GetTokenHandler() {
            @Override
            public void onResult(int rtnCode) {
                showLog("get tokens: end" +
                        " code=" + rtnCode);
            }
        });
    }

    private void setReceiveNormalMsg(boolean isReceiveNormalMsg) {
        showLog("enableReceiveNormalMsg:begin");
        HMSAgent.Push.enableReceiveNormalMsg(isReceiveNormalMsg, new EnableReceiveNormalMsgHandler() {
            @Override
            public void onResult(int rtnCode) {
                showLog("enableReceiveNormalMsg:end" +
                        " code=" + rtnCode);
            }
        });
    }

    /**
     * Switches notification-type push messages on or off; initUI switches them on. The handler
     * only logs the result code.
     */
    private void setReceiveNotifyMsg(boolean isReceiveNotifyMsg) {
        showLog("enableReceiveNotifyMsg:begin");
        HMSAgent.Push.enableReceiveNotifyMsg(isReceiveNotifyMsg, new EnableReceiveNotifyMsgHandler() {
            @Override
            public void onResult(int rtnCode) {
                showLog("enableReceiveNotifyMsg:end" +
                        " code=" + rtnCode);
            }
        });
    }

    private void showAgreement() {
        showLog("queryAgreement:begin");
        HMSAgent.Push.queryAgreement(new QueryAgreementHandler() {
            @Override
            public void onResult(int rtnCode) {
                showLog("queryAgreement:end" +
                        " code=" + rtnCode);
            }
        });
    }

    /**
     * Appends one line to sbLog: a timestamp in the MMdd.hh-mm-ss.SSS pattern, a colon and the
     * message. hh is the 12-hour field, so morning and afternoon times give the same digits.
     */
    private void showLog(final String log) {
        SimpleDateFormat sdf = new SimpleDateFormat("MMdd.hh-mm-ss.SSS", Locale.CHINA);
        String dateStr = sdf.format(new Date());
        sbLog.append(dateStr);
        sbLog.append(":");
        sbLog.append(log);
        sbLog.append('\n');
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    /**
     * Push callback registered in initUI. A null extras bundle is skipped, and keys are logged
     * without reading their values.
     */
    @Override
    public void onReceive(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // only the first key is logged
            for (String b : bundle.keySet()) {
                Log.e("Education----Receive", "b: " + b);
                break;
            }
        }
    }

    /**
     * Feeds preview entries to the LimitScrollerView. getCount returns 0 until setDatas runs, and
     * getView inflates a new row on every call without reusing rows.
     */
    class MyLimitScrollAdapter implements LimitScrollerView.LimitScrollAdapter {
        private List<HomeReserveBean.ObjBean> datas;

        /**
         * With 0 or 1 entries the scroller is started and then cancelled at once; with two or more
         * it is started and left running. onStop cancels it in either case.
         */
        public void setDatas(List<HomeReserveBean.ObjBean> datas) {
            this.datas = datas;
            if (datas.size() <= 1) {
                lmitScroll.startScroll();
                lmitScroll.cancel();
            } else {
                lmitScroll.startScroll();
            }

        }

        @Override
        public int getCount() {
            return datas == null ? 0 : datas.size();
        }

        @Override
        public View getView(int position) {
            // Inflates with no parent, so the row is built without a parent's layout params; the
            // scroller places it.
            View item = LayoutInflater.from(getActivity())
                    .inflate(R.layout.item_couresforeshow, null, false);
            TextView txReserve = (TextView) item.findViewById(R.id.txReserve);
            TextView tvTime = (TextView) item.findViewById(R.id.tvTime);
            TextView tvPerson = (TextView) item.findViewById(R.id.tvPerpon);
            RelativeLayout rl = (RelativeLayout) item.findViewById(R.id.rl);

            final HomeReserveBean.ObjBean data = datas.get(position);

            txReserve.setText(data.getTitle());
            // startTime is formatted by DateUtil with the year-month-day pattern.
            tvTime.setText(DateUtil.getDateToString(data.getStartTime(), "yyyy-MM-dd"));

            // The count text is built first so its length marks the span end. Example: 12
            // reservations gives "12" followed by the suffix, and the red span covers characters 0
            // to 2, so only the digits are coloured.
            String person = data.getReservePerson() + "";

            SpannableString s = new SpannableString(person + "人已预约");
            s.setSpan(new ForegroundColorSpan(Color.parseColor("#ff0000")), 0, person.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            tvPerson.setText(s);


            // Tapping the row opens the reservation screen with the id of the entry shown in that
            // row.
            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startFragments(data.getId(), Constatue.RESERVATION_FRAGMENT);
                }
            });

            return item;
        }
    }


    /**
     * Fetches the advert payload with the given cache type. It stores the payload in obj, feeds
     * the top images to the banner, then calls setBanner for the middle and bottom slots. The
     * listener keeps this response's top list, so each tap uses the list that was shown.
     */
    private class HomeBanner implements Runnable {
        int Cachetype;

        public HomeBanner(int Cachetype) {
            this.Cachetype = Cachetype;
        }

        @Override
        public void run() {

            OkHttpUtil.Builder().setCacheType(Cachetype).build(HomeFragment.this.getActivity())
                    .doGetAsync(HttpInfo.Builder()
                            .setUrl("http://app.campus.example:8888/api/homepage/advert")
                            .setRequestType(2)
                            .addHead("X-AUTH-TOKEN", token)
                            .build(), new Callback() {
                        @Override
                        public void onSuccess(HttpInfo info) throws IOException {
                            HomeBannerBean bannerBean = info.getRetDetail(HomeBannerBean.class);
                            // obj is stored before any view work, so the advert image clicks can
                            // read it once this callback has run.
                            obj = bannerBean.getObj();
                            final List<HomeBannerBean.ObjBean.TopBean> top = obj.getTop();
                            List<String> imgs = new ArrayList<>();
                            // imgs is built in the same order as top, so the banner position
                            // passed to OnBannerClick indexes top directly.
                            for (int i = 0; i < top.size(); i++) {
                                imgs.add(top.get(i).getImg());
                            }
                            banner.setImages(imgs).setImageLoader(new GlideImageLoader())
                                    .setOnBannerListener(new OnBannerListener() {
                                        @Override
                                        public void OnBannerClick(int position) {

                                            // Same type codes 1 to 5 as the advert images in
                                            // onViewClicked, driven by the tapped top entry.
                                            if (top.get(position).getType() == 1) {
                                                android.content.Intent intent = new android.content.Intent(context,
                                                        ActivityWebView.class);
                                                intent.putExtra("key_url", top.get(position).getTypeId());
                                                context.startActivity(intent);
                                            } else if (top.get(position).getType() == 2) {
                                                android.content.Intent intent = new android.content.Intent(context,
                                                        VideoViewActivity.class);
                                                intent.putExtra("couresID", top.get(position).getTypeId());
                                                context.startActivity(intent);
                                            } else if (top.get(position).getType() == 3) {
                                                Intent intent = new Intent();
                                                intent.setClass(getActivity(), ContentActivity.class);
                                                intent.putExtra("key_fragment", Constatue.FINDITEM_FRAGMENT);

                                                //参与活动的id
                                                Preferences.put(context, "activityID", top.get(position).getTypeId());
                                                startActivity(intent);
                                            } else if (top.get(position).getType() == 4) {
                                                //网页
                                                if (!top.get(position).getLink().equals("")) {
                                                    startWeb(getContext(), top.get(position).getLink());
                                                }
                                            } else if (top.get(position).getType() == 5) {
                                                Preferences.put(getContext(), "userID", id);
                                                Preferences.put(getContext(), "token", token);
                                                Preferences.put(getContext(), "couresID", top.get(position).getTypeId());
                                                Preferences.put(getContext(), "vip", retDetail.getObj().getMember());
                                                startFragments(top.get(position).getTypeId(), Constatue.RESERVATION_FRAGMENT);
                                            }
                                        }
                                    })
                                    .start();
                            // The middle and bottom slots are updated only after the banner is
                            // started, with the same obj.
                            setBanner(obj);
                        }

                        @Override
                        public void onFailure(HttpInfo info) throws IOException {

                        }
                    });


        }
    }

    /**
     * Loads the course sort list with the given cache type. A non-empty list sets a new
     * TypeCouresListAdapter on the grid; an empty list leaves the existing adapter in place.
     */
    private class CouresType implements Runnable {
        int Cachetype;

        public CouresType(int Cachetype) {
            this.Cachetype = Cachetype;
        }

        @Override
        public void run() {
            Map<String, String> map = new HashMap<>();

            // The map is empty, so the body is an empty JSON object.
            String data = new Gson().toJson(map);
            OkHttpUtil.Builder().setCacheType(Cachetype).build(HomeFragment.this.getActivity())
                    .doAsync(HttpInfo.Builder().setUrl("http://app.campus.example:8888/api/sort/sortList")
                            .setRequestType(1)
                            .addHead("X-AUTH-TOKEN", token)
                            .addParamJson(data)
                            .addHead("Content-type", "application/json")
                            .build(), new Callback() {
                        @Override
                        public void onSuccess(HttpInfo info) throws IOException {
                            bean = info.getRetDetail(GetTypeBean.class);
                            if (bean.getObj().size() != 0) {
                                lsTypeCoures.setAdapter(new TypeCouresListAdapter(getContext(), bean.getObj()));
                            }

                        }

                        @Override
                        public void onFailure(HttpInfo info) throws IOException {

                        }
                    });

        }
    }

    /**
     * Fetches the user at the path built from id. If msg matches the not-found text, the host is
     * finished, the message is shown as a toast, isLogin is stored as true and the login screen
     * opens. Otherwise the student id, invite code, member flag and name are cached in Preferences
     * and HYConstant.updateUserInfo gets the user's id.
     */
    private class UserInfo implements Runnable {
        int Cachetype;

        public UserInfo(int Cachetype) {
            this.Cachetype = Cachetype;
        }

        @Override
        public void run() {
            OkHttpUtil.Builder().setCacheType(Cachetype).build(HomeFragment.this.getActivity())
                    .doGetAsync(HttpInfo.Builder().setUrl("http://app.campus.example:8888/api/user/" + id)
                            .setRequestType(2)
                            .addHead("X-AUTH-TOKEN", token)
                            .build(), new Callback() {
                        @Override
                        public void onSuccess(HttpInfo info) throws IOException {
                            // retDetail is stored before the branch, so the type-5 click branches
                            // can read the member flag once this callback has run.
                            retDetail = info.getRetDetail(User.class);

                            if (retDetail.getMsg().equals("用户不存在")) {
                                finish();
                                qd.edu.com.jjdx.utile.Lg.T.showShort(getActivity(), retDetail.getMsg());
                                Preferences.put(getActivity(), "isLogin", true);
                                startActivity(new Intent(getActivity(), LoginActivity.class));
                            } else {
                                // These Preferences keys are overwritten on every successful
                                // response, including each onResume refresh.
                                Preferences.put(getActivity(), "StudentId", retDetail.getObj().getStudentId());
                                Preferences.put(context, "inviteCode", retDetail.getObj().getInviteCode());
                                Preferences.put(context, "vip", retDetail.getObj().getMember());
                                Preferences.put(context, "minePet", retDetail.getObj().getName());
                                HYConstant.updateUserInfo(retDetail.getObj().getId());
                            }

                        }

                        @Override
                        public void onFailure(HttpInfo info) throws IOException {

                        }
                    });

        }
    }

    /*
     * 今日预约
     * */
    private class Reserve implements Runnable {
        /**
         * Loads preview entries with the given cache type. An empty list hides ReserveItem;
         * otherwise the section is shown, a new scroll adapter is built and attached to the
         * scroller, and add fills it after its delay.
         */
        int Cachetype;

        public Reserve(int Cachetype) {
            this.Cachetype = Cachetype;
        }

        @Override
        public void run() {
            OkHttpUtil.Builder().setCacheType(Cachetype).build(HomeFragment.this.getActivity())
                    .doGetAsync(HttpInfo.Builder().setUrl("http://app.campus.example:8888/api/course/preview")
                            .setRequestType(2)
                            .addHead("X-AUTH-TOKEN", token)
                            .build(), new Callback() {
                        @Override
                        public void onSuccess(HttpInfo info) throws IOException {
                            HomeReserveBean reserveBean = info.getRetDetail(HomeReserveBean.class);
                            // reserveList is stored before the size check, so add reads the list
                            // from this response.
                            reserveList = reserveBean.getObj();
                            if (reserveList.size() == 0) {
                                //隐藏
                                ReserveItem.setVisibility(View.GONE);
                            } else {
                                ReserveItem.setVisibility(View.VISIBLE);
                                // The adapter is attached right away with getCount 0, and receives
                                // its data about 3 seconds later when add calls setDatas.
                                adapter = new MyLimitScrollAdapter();
                                add();
                                if (reserveList.size() == 0) return;
                                lmitScroll.setDataAdapter(adapter);
                            }
                        }

                        @Override
                        public void onFailure(HttpInfo info) throws IOException {

                        }
                    });

        }
    }

    /*
     * 推荐课程网络请求
     * */
    private class Course implements Runnable {
        /**
         * Posts the user id to the course endpoint and fills three sections from one response: the
         * live room pager, the hot course grid and the new course list.
         */
        int Cachetype;

        public Course(int Cachetype) {
            this.Cachetype = Cachetype;
        }

        @Override
        public void run() {
            Map<String, String> map = new HashMap<>();
            map.put("userId", HomeFragment.this.id);
            String data = new Gson().toJson(map);
            OkHttpUtil.Builder().setCacheType(Cachetype).build(HomeFragment.this.getActivity())
                    .doAsync(HttpInfo.Builder().setUrl("http://app.campus.example:8888/api/homepage/v2/course")
                            .setRequestType(1)
                            .addHead("X-AUTH-TOKEN", token)
                            .addParamJson(data)
                            .addHead("Content-type", "application/json")
                            .build(), new Callback() {
                        @Override
                        public void onSuccess(HttpInfo info) throws IOException {
                            HomeCouresBean courseBean = info.getRetDetail(HomeCouresBean.class);

                             /*
                                * 轮播图
                                * */
                            List<HomeCouresBean.ObjBean.LiveRoomBean> liveRom = courseBean.getObj().getLiveRoom();
                            // An empty live room list hides the LiveRom section.
                            if (liveRom.size() == 0) {
                                LiveRom.setVisibility(View.GONE);
                            } else {
                                MyAdapter liveAdapter = new MyAdapter(getActivity(), liveRom);
                                viewPager.setAdapter(liveAdapter);
                                // Page margin is in pixels. The offscreen limit of 3 keeps three
                                // pages on each side of the current one built, so neighbouring
                                // pages stay ready during swipes.
                                viewPager.setPageMargin(20);
                                //缓存页数
                                viewPager.setOffscreenPageLimit(3);
                                // false keeps the normal drawing order; AlphaTransformer dims the
                                // pages beside the current one.
                                viewPager.setPageTransformer(false, new AlphaTransformer());
                            }
                            List<HomeCouresBean.ObjBean.MostHotBean> mostHot = courseBean.getObj().getMostHot();
                            reHotcoures.setAdapter(new HotcourseAdapter(getContext(), mostHot));
                            // Two columns with vertical scrolling, so hot courses are laid out in
                            // pairs per row.
                            reHotcoures.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));

                            List<HomeCouresBean.ObjBean.MostNewBean> news = courseBean.getObj().getMostNew();

                            reNewcourse.setAdapter(new NewcourseAdapter(getContext(), news));
                            LinearLayoutManager manager = new LinearLayoutManager(getContext());
                            manager.setOrientation(LinearLayoutManager.VERTICAL);
                            // New courses form one vertical list, scrolled by the outer layout
                            // since nested scrolling is off.
                            reNewcourse.setLayoutManager(manager);
                        }

                        @Override
                        public void onFailure(HttpInfo info) throws IOException {

                        }
                    });


        }
    }

    /*
     * 推荐学霸
     * */
    private class Book implements Runnable {
        /**
         * Loads the recommended entries with the given cache type, stores them in the book field
         * and shows them in rlTercher.
         */
        int Cachetype;

        public Book(int Cachetype) {
            this.Cachetype = Cachetype;
        }

        @Override
        public void run() {
            OkHttpUtil.Builder().setCacheType(Cachetype).build(HomeFragment.this.getActivity())
                    .doGetAsync(HttpInfo.Builder().setUrl("http://app.campus.example:8888/api/homepage/book")
                            .setRequestType(2)
                            .addHead("X-AUTH-TOKEN", token)
                            .build(), new Callback() {
                        @Override
                        public void onSuccess(HttpInfo info) throws IOException {
                            HomeRecommendBook book = info.getRetDetail(HomeRecommendBook.class);
                            HomeFragment.this.book = book.getObj();

                            rlTercher.setAdapter(new TercherAdapter(getContext(), HomeFragment.this.book));
                            // A GridLayoutManager with one span and HORIZONTAL orientation places
                            // the items in a single row that scrolls sideways.
                            LinearLayoutManager manager = new GridLayoutManager(getContext(), 1, GridLayoutManager.HORIZONTAL, false);
                            rlTercher.setLayoutManager(manager);
                        }

                        @Override
                        public void onFailure(HttpInfo info) throws IOException {

                        }
                    });

        }
    }
}
