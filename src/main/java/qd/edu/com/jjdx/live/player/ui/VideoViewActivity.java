/*
 * Shows one course in a player screen. It fetches the course details, then the comments, then the
 * chapter list, and only after that chain does it build the tabs, the countdown to a scheduled
 * start and the player data for the chapter last watched. Playback starts from the play button, a
 * chapter tap routed through onQuery, or the next-chapter player event. Each route checks the same
 * access rule (free, bought, VIP, or a stored paid flag) before it picks a live stream, a remote
 * video, a local download or the audio screen. State is shared through the static video view,
 * preference keys and static flags in Constatue and HYConstant. The audio screen is opened for a
 * result and hands back the current chapter, and backing out can save progress and serialized
 * beans.
 */
package qd.edu.com.jjdx.live.player.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;
import com.kk.taurus.playerbase.widget.BaseVideoView;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.Callback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import qd.edu.com.jjdx.AUtils.Base.HYConstant;
import qd.edu.com.jjdx.Constatue;
import qd.edu.com.jjdx.JJAppLinkedME;
import qd.edu.com.jjdx.MainActivity;
import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.bean.CommentListBean;
import qd.edu.com.jjdx.bean.DirectoryLastInfoBean;
import qd.edu.com.jjdx.bean.DownDBBean;
import qd.edu.com.jjdx.bean.LiveCouresInfoBean;
import qd.edu.com.jjdx.bean.LiveCouresListBean;
import qd.edu.com.jjdx.bean.ResponseBean;
import qd.edu.com.jjdx.bean.SuccessBean;
import qd.edu.com.jjdx.db.search_db.DownDB;
import qd.edu.com.jjdx.live.activity.ContentActivity;
import qd.edu.com.jjdx.live.activity.LoginActivity;
import qd.edu.com.jjdx.live.adapter.ViewPagerFragmentAdapter;
import qd.edu.com.jjdx.live.music.MusicPopView;
import qd.edu.com.jjdx.live.music.ui.MusicControllerCover;
import qd.edu.com.jjdx.live.player.cover.ControllerCover;
import qd.edu.com.jjdx.live.player.cover.ControllerCovers;
import qd.edu.com.jjdx.live.player.play.ReceiverGroupManag;
import qd.edu.com.jjdx.live.player.play.ReceiverGroupManager;
import qd.edu.com.jjdx.live.player.play.ReceiverGroupManagers;
import qd.edu.com.jjdx.live.player.utils.PUtil;
import qd.edu.com.jjdx.live.util.DESUtil;
import qd.edu.com.jjdx.live.util.DateUtil;
import qd.edu.com.jjdx.live.util.LdAcitivityManager;
import qd.edu.com.jjdx.live.util.LunchPreference;
import qd.edu.com.jjdx.live.video.mBookFragment;
import qd.edu.com.jjdx.live.video.mCouseFragment;
import qd.edu.com.jjdx.live.video.mExerciseFragment;
import qd.edu.com.jjdx.live.video.mVideoInfoFragment;
import qd.edu.com.jjdx.notwork.base.BaseHandler;
import qd.edu.com.jjdx.notwork.base.view.LoadingDialog;
import qd.edu.com.jjdx.store.bean.CourseInfo;
import qd.edu.com.jjdx.store.manager.DBManager;
import qd.edu.com.jjdx.thread.ThreadPoolManager;
import qd.edu.com.jjdx.utile.Lg.LogUtils;
import qd.edu.com.jjdx.utile.Lg.T;
import qd.edu.com.jjdx.utile.Preferences;

public class VideoViewActivity extends FragmentActivity implements OnPlayerEventListener, BaseVideoView.IAtSettingPause,
        BaseHandler.CallBack, View.OnClickListener,mCouseFragment.IAtSettingFragment {

    /**
     * Static, so a newer instance of this screen can reach and stop the player an earlier instance
     * left running.
     */
    public static BaseVideoView mVideoView;
    private ImageView ivCover, ivShare, ivComment;
    private CheckBox ivCollection;
    private LinearLayout showEndTime, btPlay, llItem;
    private RelativeLayout musicplayer;
    private DownDB downDB;
    private Button btBuy,btJoin;
    /**
     * collect and buy mirror the server's collected and purchased flags for the user, and collect
     * is flipped locally on each checkbox change. isLandscape is kept in step with the
     * configuration, and isEnd comes from the launching intent.
     */
    private boolean isEnd, collect, buy, isLandscape;
    private String openedAt, playUrl;
    public LiveCouresInfoBean.ObjBean mCourseInfo;
    public static final String BUNDLE_NAME_COURSE_INFO = "COURSE_INFO";
    public static final String BUNDLE_NAME_COURSE_DETAIL = "COURSE_DETAIL";
    public static final String BUNDLE_NAME_CURRENT_DIRECTORY = "CURRENT_DIRECTORY";

    private String mCouresId;
    private int margin;
    private TextView show, showEnd, countdownDays, countdownHours, countdownMinutes, countdownSeconds
                     , tvTitle, tvTitles,tvCommentNumber;
    /**
     * Request code used both for the audio screen's activity result and for the PermissionGen
     * success and failure callbacks. The audio screen must answer with
     * RESULT_CODE_FOR_MUSIC_POP_VIEW for its result to be applied.
     */
    public static final int REQUEST_CODE_FOR_MUSIC_POP_VIEW = 101;
    public static final int RESULT_CODE_FOR_MUSIC_POP_VIEW = 102;
    private TextView tvNum;
    private boolean permissionSuccess;
    private int vip;
    private boolean userPause;
    private LiveCouresInfoBean codeDao;
    private CommentListBean mCommentBean;
    private ReceiverGroup mReceiverGroup;
    /**
     * Seconds left until the course's start time. It is computed in loadDirectory and counted down
     * by one on each tick of runnable.
     */
    private long time = 0L;
    private ViewPagerFragmentAdapter viewPagerFragmentAdapter;
    private List<CharSequence> listTitle;
    private List<Fragment> listData;
    private RelativeLayout backs, rlClick,ivShow;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private LiveCouresListBean mCourseDetail;
    private DirectoryLastInfoBean mDirectoryLastInfoBean;
    private int watchPermis;
    private qd.edu.com.jjdx.notwork.base.view.LoadingDialog loadingDialog;
    private BaseHandler mainHandler;
    private final int LOAD_SUCCEED = 3;

    private final int LOAD_FAILED = 4;
    private ImageView ivDown;
    private String DirectoryIds, sdDownUrl,sdFlvUrl;
    private int FileSize;
    /**
     * Volatile because the download runnable writes it on a pool thread, while the download button
     * reads it on the UI thread to refuse a second start.
     */
    private volatile boolean downloading;

    /**
     * Order matters here: the view must be found before livePlayer attaches a receiver group,
     * initView must run before initData writes to the text views, and initData must set mCouresId
     * before getVideoInfo sends it to the server.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_view);
        // The screen stays on and fullscreen for the whole time this activity is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        downDB = new DownDB(this);
        // Stops any player left over from a previous instance before the static field is pointed
        // at this layout's view.
        if(mVideoView != null){
            mVideoView.stopPlayback();
        }
        // Clears the marker that a chapter or play action was taken, so onBackPressed only saves
        // the resume state when the user actually started something on this visit.
        LunchPreference.put(this, "isClick", false);
        mVideoView = findViewById(R.id.videoView);
        // Attaches the live-style receiver group first. videoPlayer replaces it once the chapter
        // list has loaded.
        livePlayer();
        initView();
        initData();
        getVideoInfo();
        // The cover image is shown and the player hidden until a play action swaps them.
        ivShow.setVisibility(View.VISIBLE);
        mVideoView.setVisibility(View.INVISIBLE);
        // The local flag is flipped before the request, and the next check sends the opposite
        // type. For example, a collected course (collect true) sends "0" and becomes false, and
        // the following tap sends "1". The icon only changes when a request succeeds.
        ivCollection.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The type sent is the opposite of the current state: "0" removes a collected
                // course, "1" adds one.
                if (collect) {
                    ThreadPoolManager.getInstance().execute(new myCollect("0"));
                    collect = false;
                } else {
                    ThreadPoolManager.getInstance().execute(new myCollect("1"));
                    collect = true;
                }
            }
        });
    }

    /**
     * Sends one collect or uncollect request for the current course, with the user id and token
     * read from preferences. It runs on the thread pool so the request is built off the UI thread.
     */
    private class myCollect implements Runnable{
        private String type;

        public myCollect(String type) {
            this.type = type;
        }

        @Override
        public void run() {
            Map<String, Object> map = new HashMap<>();
            map.put("userId", Preferences.get(VideoViewActivity.this,"userID",""));
            map.put("courseId", mCouresId);
            map.put("type", type);
            Gson gson = new Gson();
            String json = gson.toJson(map);
            // Cache type 1, POST with a JSON body and the user's token header; the same request
            // pattern is repeated for every course API call in this class.
            OkHttpUtil.Builder().setCacheType(1).build(this).doAsync(
                    HttpInfo.Builder().setUrl("http://courses.example:8888/api/course/collect")
                            .setContentType("application/json")  //设置contentType
                            .setRequestEncoding("UTF-8")
                            .setRequestType(1)  //设置请求方式是post
                            .addHead("X-AUTH-TOKEN", Preferences.get(VideoViewActivity.this,"token","") )
                            .addHead("Content-type", "application/json")
                            .addParamJson(json)
                            .build(), new Callback() {
                        @Override
                        public void onSuccess(HttpInfo info) throws IOException {
                            // The parsed response is not checked. The icon follows the type that
                            // was requested, as long as the HTTP call succeeded.
                            ResponseBean responseBean = info.getRetDetail(ResponseBean.class);
                            if(type.equals("1")){
                                ivCollection.setButtonDrawable(R.drawable.collection_select);
                            }else {
                                ivCollection.setButtonDrawable(R.drawable.collection);
                            }

                        }
                        @Override
                        public void onFailure(HttpInfo info) throws IOException {
                        }
                    });
        }
    }

    /**
     * isEnd defaults to true, so the progress save in onBackPressed runs unless the caller passes
     * false. The course id is also copied into preferences, where getCommentlist and
     * getSaveHistory read it back.
     */
    private void initData() {
        mCouresId = getIntent().getStringExtra("couresID");
        isEnd = getIntent().getBooleanExtra("isEnd", true);
        Preferences.put(this, "couresID", mCouresId);
        HYConstant.updateUserInfo(this);
        HYConstant.m_selectCourseId = mCouresId;
        // Records the time the screen opened. loadDirectory later measures the countdown from this
        // moment, not from when the response arrives.
        openedAt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
        tvNum.setText("");
        tvTitle.setText("");
        tvTitles.setText("");
        listTitle = new ArrayList<>();
        listData = new ArrayList<>();
    }

    /**
     * Binds every view and routes all the clickable ones to the single onClick switch.
     */
    private void initView() {
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        tvTitle = findViewById(R.id.tvTitle);
        tvTitles = findViewById(R.id.tvTitles);
        ivShare = findViewById(R.id.ivShare);
        rlClick = findViewById(R.id.rlClick);
        ivComment = findViewById(R.id.ivComment);
        tvNum = findViewById(R.id.tvNum);
        ivCollection = findViewById(R.id.ivCollection);
        ivShow = findViewById(R.id.ivShow);
        ivDown = findViewById(R.id.ivDown);
        backs = findViewById(R.id.backs);
        musicplayer = findViewById(R.id.musicplayer);
        ivCover = findViewById(R.id.ivCover);
        show = findViewById(R.id.show);
        tvCommentNumber = findViewById(R.id.tvCommentNumber);
        showEnd = findViewById(R.id.showEnds);
        btPlay = findViewById(R.id.btPlay);
        llItem = findViewById(R.id.llItem);
        btBuy = findViewById(R.id.btBuy);
        btJoin = findViewById(R.id.btJoin);
        showEndTime = findViewById(R.id.showEndTime);
        countdownDays = findViewById(R.id.Countdown1);
        countdownHours = findViewById(R.id.Countdown2);
        countdownMinutes = findViewById(R.id.Countdown3);
        countdownSeconds = findViewById(R.id.Countdown4);
        ivShare.setOnClickListener(this);
        rlClick.setOnClickListener(this);
        ivDown.setOnClickListener(this);
        btPlay.setOnClickListener(this);
        backs.setOnClickListener(this);
        musicplayer.setOnClickListener(this);
        btBuy.setOnClickListener(this);
        btJoin.setOnClickListener(this);
    }

    /**
     * Fetches the first page of comments, ten items, for the course stored under "couresID".
     * Success and failure both go on to loadDirectory, so the chapter list loads even without
     * comments, and mCommentBean stays null on failure.
     */
    private class getCommentlist implements Runnable{
        @Override
        public void run() {
            Map<String, Object> map = new HashMap<>();
            map.put("userId", Preferences.get(VideoViewActivity.this,"userID",""));
            map.put("typeId", Preferences.get(VideoViewActivity.this,"couresID",""));
            // Only page 1 with size 10 is requested. The total count shown beside the comment icon
            // comes from the response attributes, not from this page.
            map.put("page",1);
            map.put("size",10);
            map.put("type","1");
            Gson gson = new Gson();
            String json = gson.toJson(map);
            OkHttpUtil.Builder().setCacheType(1).build(this).doAsync(
                    HttpInfo.Builder().setUrl("http://courses.example:8888/api/comment/list")
                            .setContentType("application/json")  //设置contentType
                            .setRequestEncoding("UTF-8")
                            .setRequestType(1)
                            .addHead("X-AUTH-TOKEN", Preferences.get(VideoViewActivity.this,"token","") )
                            .addHead("Content-type", "application/json")
                            .addParamJson(json)
                            .build(), new Callback() {
                        @Override
                        public void onSuccess(HttpInfo info) throws IOException {
                            mCommentBean = info.getRetDetail(CommentListBean.class);
                            // The chapter list is only requested after the comment request
                            // finishes, so initPpt can pass mCommentBean to the info tab.
                            loadDirectory(mCouresId);
                        }
                        @Override
                        public void onFailure(HttpInfo info) throws IOException {
                            loadDirectory(mCouresId);
                        }
                    });
        }
    }

    /**
     * 记录观看时长
     * @param directoryIds
     * @param time
     */
    private void getSaveHistory(String directoryIds, long time) {
        // Sends the course and chapter ids with a watch value to the history endpoint. The only
        // caller, onBackPressed, passes 0, and the reply is ignored.
        Map<String, Object> map = new HashMap<>();
        map.put("userId",  Preferences.get(this,"userID","" ));
        map.put("courseId",  Preferences.get(this,"couresID","" ));
        map.put("directoryId", directoryIds );
        map.put("watchData", time);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        OkHttpUtil.Builder().setCacheType(1).build(this).doAsync(
                HttpInfo.Builder().setUrl("http://courses.example:8888/api/course/saveHistory")
                        .setContentType("application/json")  //设置contentType
                        .setRequestEncoding("UTF-8")
                        .setRequestType(1)
                        .addHead("X-AUTH-TOKEN", Preferences.get(this,"token","") )
                        .addHead("Content-type", "application/json")
                        .addParamJson(json)
                        .build(), new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException {
                        SuccessBean successBean = info.getRetDetail(SuccessBean.class);

                    }
                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                    }
                });
    }

    /**
     * Rebuilds the tabs from scratch each time. b selects three tabs (introduction, notes, chapter
     * list) or two (introduction, chapter list). menuId is handed to the chapter tab as the
     * highlighted chapter, and mCourseInfo must already be set because its total time feeds the
     * chapter tab.
     */
    public void initPpt(boolean b, int menuId) {
        listData.clear();
        listTitle.clear();
        mCouseFragment mCourse = mCouseFragment.newInstance(mCourseInfo.getCourse().getTotalTime());
        mExerciseFragment mEvaluation = mExerciseFragment.newInstance();
        mCourse.setmActiveDirectoryPos(menuId);
        mCourse.setmCourseInfo(mCourseInfo);
        mVideoInfoFragment mInfo = mVideoInfoFragment.newInstance(mCouresId);
        mInfo.setmCourseInfo(mCourseInfo);
        mInfo.setmCommentBean(mCommentBean);
        // For example, with PPTs the chapter tab is at index 2, and without them it is at index 1.
        if (b) {
            listTitle.add("课程介绍");
            listTitle.add("笔记");
            listTitle.add("选集");
            listData.add(mInfo);
            listData.add(mBookFragment.newInstance());
            listData.add(mCourse);
        } else {
            listTitle.add("课程介绍");
            listTitle.add("选集");
            listData.add(mInfo);
            listData.add(mCourse);
        }
        // A new adapter replaces the old one, and the tab strip is rebound to the pager so its
        // titles follow listTitle.
        viewPagerFragmentAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), listData, listTitle);
        viewPager.setAdapter(viewPagerFragmentAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Picks the address for one chapter. Directory type 1 uses the live pull address when a live
     * object exists. Other types prefer the video's address and fall back to the audio's original
     * address. A non-empty result is passed through DESUtil.Decrypt, and no match returns "".
     */
    private String getPlayUrl(LiveCouresListBean.ObjBean liveCouresListBean) {
        String url = "";
        if(liveCouresListBean.getDirectory().getType() == 1){
            if(liveCouresListBean.getLive() != null){
                url = liveCouresListBean.getLive().getRtmpPullUrl();
            }
        }else {
            LiveCouresListBean.ObjBean.VideoBean videoBean = liveCouresListBean.getVideo();
            LiveCouresListBean.ObjBean.Audio audioBean = liveCouresListBean.getAudio();
            if(videoBean != null){
                //有视频
                url = liveCouresListBean.getVideo().getShdFlvUrl();
            }else if(audioBean != null){
                //没视频
                url = liveCouresListBean.getAudio().getOrigUrl();

            }
        }

        // The empty string is not decrypted, so callers can test for "" to detect a chapter with
        // no playable address.
        if(!url.equals("")){
            url = DESUtil.Decrypt(url);
        }
        return url;
    }

    /**
     * Returns null when the chapter list is empty; otherwise it snapshots the chapter at menuId
     * with its address, PPT list and resume position. menuId must be a valid index, because get
     * throws for anything past the end.
     */
    private DirectoryLastInfoBean getPlayInfo(int menuId, int currentTime, LiveCouresListBean bean) {
        DirectoryLastInfoBean mCurrentDirectory = null;
        if(bean.getObj().size() != 0){
            LiveCouresListBean.ObjBean liveCouresListBean = bean.getObj().get(menuId);
            List<LiveCouresListBean.ObjBean.PptsBean> mPptLists = liveCouresListBean.getPpts();
            String playUrl = getPlayUrl(liveCouresListBean);
            mCurrentDirectory = new DirectoryLastInfoBean();
            mCurrentDirectory.setmDirectoryBean(liveCouresListBean);
            mCurrentDirectory.setmLastPlayTime(currentTime);
            mCurrentDirectory.setmPlayUrl(playUrl);
            mCurrentDirectory.setmPpts(mPptLists);
            mCurrentDirectory.setmMenuId(menuId);
        }
        return mCurrentDirectory;
    }

    /**
     * Adjusts the controls for the current chapter and returns early when no chapter is selected
     * yet. It is called after the chapter list loads, after a chapter is chosen and after the
     * audio screen returns.
     */
    private void initUI() {
        if (mDirectoryLastInfoBean == null) {
            return;
        }
        LiveCouresListBean.ObjBean objBeanData = mDirectoryLastInfoBean.getmDirectoryBean();
        // The audio toggle and the controller's icon only appear when the chapter has both audio
        // and video, because only then can playback switch between them.
        if (objBeanData.getAudio() != null && objBeanData.getVideo() != null) {
            musicplayer.setVisibility(View.VISIBLE);
            ControllerCover.icon.setVisibility(View.VISIBLE);
        } else {
            ControllerCover.icon.setVisibility(View.GONE);
            musicplayer.setVisibility(View.GONE);
        }
        // Non-live chapters show the play button. Live chapters (type 1) hide the audio controls
        // and start the countdown ticker.
        if (objBeanData.getDirectory().getType() != 1) {
            btPlay.setVisibility(View.VISIBLE);
        } else {
            showEndTime.setVisibility(View.GONE);
            ControllerCover.icon.setVisibility(View.GONE);
            musicplayer.setVisibility(View.GONE);
            // Removing first keeps a single tick chain when initUI runs more than once, so time is
            // not decremented twice per second.
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 1000);
        }
    }

    /**
     * Loads the chapter list, picks the resume chapter and position from the local database, and
     * then builds the player, the tabs, the comment badge and the countdown. Its results feed
     * onQuery, initPlay and intentToMusicPopView through mCourseDetail and mDirectoryLastInfoBean.
     */
    public void loadDirectory(final String id){
        Log.d("课程详情","---"+id);
        Map<String, Object> map = new HashMap<>();
        map.put("courseId", id);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        doHttpAsync(HttpInfo.Builder().setUrl("http://courses.example:8888/api/directory/v2/list")
                .setContentType("application/json")  //设置contentType
                .setRequestEncoding("UTF-8")
                .setRequestType(1)  //设置请求方式是post
                .addParamJson(json)
                .addHead("X-AUTH-TOKEN", Preferences.get(VideoViewActivity.this,"token","") )
                .addHead("Content-type", "application/json")
                .build(), new Callback() {
            @RequiresApi(api = 26)
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                // The response can arrive after the user has left, and touching views of a
                // finishing activity is skipped.
                if (isFinishing()) return;
                Log.d("课程详情","---"+id);
                mCourseDetail = info.getRetDetail(LiveCouresListBean.class);

                // The defaults mean chapter 0 from the start when the database has no record for
                // this user and course.
                int menuId = 0, currentTime = 0;
                // 获取本地课程的播放信息，如果找不到数据就是从头播放
                CourseInfo courseInfo = DBManager.getLastCourseInfo(HYConstant.m_userInfo.m_userId, mCouresId);
                if (courseInfo != null) {
                    menuId = Integer.valueOf(courseInfo.getMenuId());
                    currentTime = (int)courseInfo.getProgress();
                }
                mDirectoryLastInfoBean = getPlayInfo(menuId, currentTime, mCourseDetail);
                // Only the first chapter's PPT list decides whether the notes tab is shown.
                int pptSize = 0;
                if(mCourseDetail.getObj().size() != 0){
                    pptSize = mCourseDetail.getObj().get(0).getPpts().size();
                }
                // The comment icon and count only appear when at least one comment came back. For
                // example, a total of 35 shows "35热评".
                if(mCommentBean != null && mCommentBean.getObj().size() != 0){
                    ivComment.setVisibility(View.VISIBLE);
                    tvCommentNumber.setText(mCommentBean.getAttributes().getTotalElements()+"热评");
                }

                // A null chapter snapshot means an empty list. The tabs are still built, with
                // chapter 0 selected, but no receiver group is swapped in.
                if (null != mDirectoryLastInfoBean) {
                    LiveCouresListBean.ObjBean directoryData = mDirectoryLastInfoBean.getmDirectoryBean();
                    videoPlayer();
                    watchPermis = directoryData.getDirectory().getWatchPermis();
                    if (pptSize > 0) {
                        initPpt(true, mDirectoryLastInfoBean.getmMenuId());
                    } else {
                        initPpt(false, mDirectoryLastInfoBean.getmMenuId());
                    }

                } else {
                    if (pptSize > 0) {
                        initPpt(true, 0);
                    } else {
                        initPpt(false, 0);
                    }
                }
                // codeDao comes from getVideoInfo. On the call chain in this class it is set
                // before this callback runs, because the comment request that leads here is only
                // started from that success handler. Any parse failure is caught below and leaves
                // the countdown unset.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    Date start = sdf.parse(DateUtil.getDateToString(codeDao.getObj().getCourse().getStartTime(), "yyyy-MM-dd HH:mm:ss"));
                    Date now = sdf.parse(openedAt);
                    // diff is in milliseconds. A positive value means the course has not started,
                    // so the play button is hidden and the countdown seconds are prepared.
                    long diff = start.getTime() - now.getTime();
                    if (diff > 0) {
                        btPlay.setVisibility(View.GONE);
                        // Worked example: diff 90,061,000 ms gives 1 day, then 1 hour from the
                        // remaining 3,661,000, then restMs 61,000, which gives 1 minute and 1
                        // second.
                        long days = diff / (1000 * 24 * 60 * 60);
                        long hours = (diff - days * (1000 * 24 * 60 * 60)) / (1000 * 60 * 60);
                        long restMs = (diff - days * (1000 * 24 * 60 * 60) - hours * (1000 * 60 * 60));
                        long minutes = restMs / (1000 * 60);
                        long restMsInMinute = restMs - minutes * (1000 * 60);
                        long seconds = restMsInMinute / (1000);
                        long dayMinutes = days * 24 * 60;
                        long hourMinutes = hours * 60;
                        // Continuing the example: (1440 + 60 + 1) × 60 + 1 = 90,061 seconds, which
                        // equals diff divided by 1000 rounded down.
                        time = ((dayMinutes + hourMinutes + minutes) * 60) + seconds;
                    } else {
                        btPlay.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                initUI();
            }
            @Override
            public void onFailure(HttpInfo info) throws IOException {
            }
        });
    }

    /**
     * Splits a second count into days, hours of the day, minutes and seconds, joined by the
     * full-width colon that runnable splits on. For example, 90,061 gives "1：1：1：1" and 125 gives
     * "0：0：2：5". The two separators must stay identical, or the split yields one piece.
     */
    public String formatLongToTimeStr(Long seconds) {
        int totalHours = 0, minute = 0, hoursOfDay = 0;
        int second = seconds.intValue();
        // Below 60 seconds, minute stays 0 and the seconds pass through unchanged.
        if (second >= 60) {
            minute = second / 60;
            second = second % 60;
        }
        // Hours are only computed once there are at least 60 minutes, so hoursOfDay stays 0 for
        // durations under an hour.
        if (minute >= 60) {
            totalHours = minute / 60;
            minute = minute % 60;
            hoursOfDay = totalHours % 24;
        }
        // Days are totalHours / 24, so for example 50 hours gives 2 days and hoursOfDay 2.
        return (totalHours >= 24 ? totalHours / 24 : 0) + "：" + hoursOfDay + "：" + minute + "：" + second;
    }

    /**
     * Fetches the course details first in the loading chain. It fills the header, collection
     * state, purchase bar, shared preferences and mCourseInfo, then starts the comment request,
     * which in turn loads the chapters.
     */
    private void getVideoInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", Preferences.get(this,"userID","") );
        map.put("courseId", mCouresId);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        OkHttpUtil.Builder().setCacheType(1).build(this).doAsync(
                HttpInfo.Builder().setUrl("http://courses.example:8888/api/course/details")
                        .setContentType("application/json")  //设置contentType
                        .setRequestEncoding("UTF-8")
                        .setRequestType(1)  //设置请求方式是post
                        .addHead("X-AUTH-TOKEN", Preferences.get(this,"token","") )
                        .addHead("Content-type", "application/json")
                        .addParamJson(json)
                        .build(), new Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException {
                        if (isFinishing()) return;
                        codeDao = info.getRetDetail(LiveCouresInfoBean.class);
                        // The server's "user does not exist" message closes this screen and opens
                        // login, with the isLogin preference set to true. In that case no comment
                        // or chapter request is made.
                        if(codeDao.getMsg().equals("用户不存在")){
                            VideoViewActivity.this.finish();
                            T.showShort(VideoViewActivity.this, codeDao.getMsg());
                            Preferences.put(VideoViewActivity.this,"isLogin",true);
                            startActivity(new Intent(VideoViewActivity.this,LoginActivity.class));
                        }else {
                            Log.d("课程详情","--111-");

                            // Started before the fields below are assigned, but its network reply
                            // is what eventually triggers loadDirectory, which reads mCourseInfo.
                            ThreadPoolManager.getInstance().execute(new getCommentlist());
                            // Counts of 10000 or more are shown in units of ten thousand with two
                            // decimals, half up. For example, 123456 becomes 12.3456 and then
                            // "12.35w人观看", while 9999 stays "9999人观看".
                            if (codeDao.getObj().getCourse().getPlayNum() >= 10000) {
                                float num = (float) (codeDao.getObj().getCourse().getPlayNum() / 10000.0);
                                BigDecimal b = new BigDecimal(num);
                                double numb = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                                tvNum.setText(numb + "w人观看");
                            } else {
                                tvNum.setText(codeDao.getObj().getCourse().getPlayNum() + "人观看");
                            }
                            mCourseInfo = codeDao.getObj();
                            Preferences.removeKey("title",VideoViewActivity.this);
                            Preferences.put(VideoViewActivity.this,"info",mCourseInfo.getCourse().getIntroduce());
                            // Seeds the local collect flag that the checkbox listener flips, so
                            // the first tap sends the opposite of the server state.
                            collect = mCourseInfo.isCollect();
                            ivShare.setVisibility(View.VISIBLE);
                            Glide.with(VideoViewActivity.this)
                                    .load(mCourseInfo.getCourse().getImgLiving())
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .into(ivCover);
                            int watchPermis = mCourseInfo.getCourse().getWatchPermis();
                            Preferences.put(VideoViewActivity.this,"WatchPermis",watchPermis);
                            buy = mCourseInfo.isBuy();
                            Preferences.put(VideoViewActivity.this,"buy",buy);
                            if (collect) {
                                ivCollection.setButtonDrawable(R.drawable.collection_select);
                            } else {
                                ivCollection.setButtonDrawable(R.drawable.collection);
                            }
                            vip =  Preferences.get(VideoViewActivity.this,"vip",0);
                            tvTitle.setText(mCourseInfo.getCourse().getTitle());
                            tvTitles.setText(mCourseInfo.getCourse().getSubtitle());
                            LunchPreference.put(VideoViewActivity.this, "VMTYPE", codeDao.getObj().getCourse().getIcon());
                            // The purchase bar is hidden for a free course, a VIP user or a bought
                            // course. The second test is the exact complement, so one of the two
                            // branches always applies.
                            if (watchPermis == 0 || vip != 0 || buy) {
                                llItem.setVisibility(View.GONE);
                            } else if (watchPermis != 0 && vip == 0 && !buy) {
                                llItem.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                    }
                });
    }

    /**
     * Forwards results to PermissionGen, which calls the annotated method matching the request
     * code below.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Success and failure both start playback; only the recorded flag differs.
     */
    @PermissionSuccess(requestCode = REQUEST_CODE_FOR_MUSIC_POP_VIEW)
    public void permissionSuccess() {
        permissionSuccess = true;
        initPlay();
    }

    @PermissionFail(requestCode = REQUEST_CODE_FOR_MUSIC_POP_VIEW)
    public void permissionFailure() {
        permissionSuccess = false;
        initPlay();
    }

    /**
     * Handles player events from the cover layers. super runs first so the library's default
     * handling still applies. Codes without a case are ignored.
     */
    private OnVideoViewEventHandler mOnEventAssistHandler = new OnVideoViewEventHandler() {
        @Override
        public void onAssistHandle(BaseVideoView assist, int eventCode, Bundle bundle) {
            super.onAssistHandle(assist, eventCode, bundle);
            switch (eventCode) {
                default:
                    break;
                // Event -100 first leaves landscape when the screen is sideways, and only a second
                // one backs out of the screen.
                case -100:
                    if (isLandscape) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    } else {
                        onBackPressed();
                    }
                    break;
                // Event -104 requests the opposite orientation; onConfigurationChanged then
                // updates isLandscape and the layout.
                case -104:
                    setRequestedOrientation(isLandscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    break;
                case -106: // 下一个: the next chapter, through the same check as a tap on it
                    // For example, on the last chapter, next equals the list size and nothing
                    // happens. A next chapter without video is skipped instead of played.
                    int next = mDirectoryLastInfoBean.getmMenuId() + 1;
                    // Going through onQuery applies the same access check and audio-course routing
                    // as a tap in the chapter list, with the chapter's watch permission as the
                    // access value.
                    if (next < mCourseDetail.getObj().size() && mCourseDetail.getObj().get(next).getVideo() != null) {
                        LiveCouresListBean.ObjBean bean = mCourseDetail.getObj().get(next);
                        HYConstant.m_menuId = next + "";
                        onQuery(bean.getVideo().getShdFlvUrl(), bean.getVideo().getDownloadShdFlvUrl(), bean.getDirectory().getId(),
                                bean.getDirectory().getWatchPermis(), next);
                    }
                    break;
                // Event -111 stops the player outright; event -66001 only records that the user
                // paused.
                case -111:
                    mVideoView.stop();
                    break;
                case -66001:
                    userPause = true;
                    break;
            }
        }
    };

    /**
     * Starts playback of the current chapter, choosing between the live address, the remote
     * address with a resume position, and the first downloaded file. Any running audio player is
     * paused first so the two do not play together.
     */
    private void initPlay() {
        // 初始后停止音频的播放
        updateVideo(false);
        if(MusicPopView.mMusicPlayer != null){
            MusicPopView.mMusicPlayer.pause();
        }
        vip =  Preferences.get(this,"vip",0);
        mVideoView.setOnPlayerEventListener(this);
        mVideoView.setEventHandler(mOnEventAssistHandler);
        // The download table is read on every call so a file saved by the download button is
        // picked up on the next play.
        List<DownDBBean> dbBeans = downDB.queryData();
        // Type 1 is live. An empty live address is still set as the data source, but playback is
        // not started and a toast asks for a refresh.
        if(mDirectoryLastInfoBean.getmDirectoryBean().getType() == 1){
            playUrl = mDirectoryLastInfoBean.getmPlayUrl();
            mVideoView.setDataSource(new DataSource(playUrl));
            if(playUrl.equals("")){
                T.showShort(this,"未能找到直播地址，请刷新重试");
            }else {
                videoViewStart();
            }
        }else {
            String playUrl = mDirectoryLastInfoBean.getmPlayUrl();
            int startPos = mDirectoryLastInfoBean.getmLastPlayTime();
            // With no downloads, the remote address starts at the saved position from the
            // database, for example resuming at the millisecond value loadDirectory read.
            if(dbBeans.size() == 0){
                mVideoView.setDataSource(new DataSource(playUrl));
                DBManager.initCourseInfoData(HYConstant.m_userInfo.m_userId, HYConstant.m_courseId, HYConstant.m_menuId, false);
                mVideoView.start(startPos);
            }else {
                // 只检查第一条下载记录
                Iterator<DownDBBean> iterator = dbBeans.iterator();
                // Only the first download row is compared. Its course id must contain the current
                // course id for the local file to be used; otherwise the remote address plays from
                // the start.
                if (iterator.hasNext()){
                    if (iterator.next().getTaskcourse_id().contains(mCouresId)){
                        // Local playback uses a third receiver group marked as not a network
                        // resource. Its group is stored in mReceiverGroup but is not attached to
                        // the view here.
                        mReceiverGroup = ReceiverGroupManagers.get().getReceiverGroup(this, null);
                        mReceiverGroup.getGroupValue().putBoolean("network_resource", false);
                        mReceiverGroup.getGroupValue().putBoolean("controller_top_enable", true);
                        mReceiverGroup.getGroupValue().putBoolean("is_has_next", true);
                        mVideoView.setDataSource(new DataSource(dbBeans.get(0).getTaskUrl()));
                        // 不需要播放进度，从头播放
                        videoViewStart();
                        isStatus();
                    }else {
                        mVideoView.setDataSource(new DataSource(playUrl));
                        videoViewStart();
                    }
                }
            }
        }
    }



    /**
     * Builds the controller cover with the course detail, course info and current chapter, and
     * attaches the video receiver group from ReceiverGroupManager. It replaces the live group that
     * onCreate attached.
     */
    private void videoPlayer(){
        ControllerCover mControllerCover = new ControllerCover(this);
        mControllerCover.setmCourseDetail(mCourseDetail);
        mControllerCover.setmCourseInfo(mCourseInfo);
        mControllerCover.setmDirectoryLastInfoBean(mDirectoryLastInfoBean);
        ReceiverGroupManager manager = ReceiverGroupManager.get();
        manager.setmControllerCover(mControllerCover);
        mReceiverGroup = manager.getReceiverGroup(this, null);
        // These group values are read by the cover layers; the same three keys are set for the
        // live and local groups.
        mReceiverGroup.getGroupValue().putBoolean("network_resource", true);
        mReceiverGroup.getGroupValue().putBoolean("controller_top_enable", true);
        mReceiverGroup.getGroupValue().putBoolean("is_has_next", true);
        mVideoView.setReceiverGroup(mReceiverGroup);
    }

    /**
     * Attaches the receiver group from ReceiverGroupManag so the view has controls before any
     * chapter data arrives.
     */
    private void livePlayer(){
        mReceiverGroup = ReceiverGroupManag.get().getReceiverGroup(this, null);
        mReceiverGroup.getGroupValue().putBoolean("network_resource", true);
        mReceiverGroup.getGroupValue().putBoolean("controller_top_enable", true);
        mReceiverGroup.getGroupValue().putBoolean("is_has_next", true);
        mVideoView.setReceiverGroup(mReceiverGroup);
    }

    /**
     * Called by the chapter tab and the next-chapter event. icon is the chapter's watch
     * permission, where 0 means free. The paid flag is read from preferences under the course id
     * followed by "isPay".
     */
    @Override
    public void onQuery(String urls, String sdurls, String directoryIds, int icon, int position) {
        Constatue.ISFILSE = true;
        HYConstant.m_courseId = mCouresId;
        boolean isPay = Preferences.get(this, mCouresId + "isPay", false);
        // Access is granted by any one of: free chapter, bought course, non-zero VIP level or the
        // stored paid flag.
        if (icon == 0 || buy || vip != 0 || isPay) {
            LunchPreference.put(this, "isClick", true);
            Preferences.put(this, "isViewShow",true);
            // The current chapter is switched before playing, so later progress saves and the
            // audio screen see the chapter that was chosen.
            mDirectoryLastInfoBean.setmMenuId(position);
            mDirectoryLastInfoBean.setmDirectoryBean(mCourseDetail.getObj().get(position));
            // Course icon 3 always goes to the audio screen instead of the inline player.
            if (codeDao.getObj().getCourse().getIcon() == 3) {
                intentToMusicPopView();
            } else {
                onQueryStart(urls, sdurls, directoryIds);
            }
        } else {
            T.showShort(this, "此课程为付费课程");
        }
    }


    /**
     * Plays a chapter given its encrypted addresses. It decrypts both and keeps the download
     * address and directory id for the download button, which refuses to start until this has run
     * once.
     */
    private void onQueryStart(String urls, String sdurls, String directoryIds) {
        if(MusicPopView.mMusicPlayer != null){
            MusicPopView.mMusicPlayer.pause();
        }
        ivShow.setVisibility(View.GONE);
        mVideoView.setVisibility(View.VISIBLE);
        updateVideo(false);
        // sdFlvUrl is what plays. sdDownUrl is only used for saving the file.
        sdFlvUrl = DESUtil.Decrypt(urls);
        sdDownUrl = DESUtil.Decrypt(sdurls);
        DirectoryIds = directoryIds;
        mVideoView.setOnPlayerEventListener(this);
        mVideoView.setEventHandler(mOnEventAssistHandler);
        initUI();
        mVideoView.setDataSource(new DataSource(sdFlvUrl));
        videoViewStart();
    }

    /**
     * Landscape fills the parent with no margins. Portrait uses the screen width minus the side
     * margins and a 16:9 height. For example, a 1080-pixel width with margin 0 gives a height of
     * 1080 × 9 / 16 = 607 after integer division.
     */
    private void updateVideo(boolean onLandscape) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mVideoView.getLayoutParams();
        if (onLandscape) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.setMargins(0, 0, 0, 0);
        } else {
            // The cast above requires the video view's parent to be a LinearLayout.
            params.width = PUtil.getScreenW(this) - margin * 2;
            params.height = params.width * 9 / 16;
            params.setMargins(margin, margin, margin, margin);
        }
        mVideoView.setLayoutParams(params);
    }

    /**
     * After returning from a payment flow, the stored paid flag hides the purchase bar without
     * reloading the course.
     */
    @Override
    protected void onResume() {
        super.onResume();
        boolean isPay = Preferences.get(this, mCouresId + "isPay", false);
        if(isPay){
            llItem.setVisibility(View.GONE);
        }
    }

    /**
     * Used after a local file starts. If the video is playing while an audio player exists, the
     * audio is paused and the audio controller's icon and pause flag are reset.
     */
    private void isStatus(){
        if(mVideoView.isPlaying()){
            if(MusicPopView.mMusicPlayer != null){
                MusicPopView.mMusicPlayer.pause();
                Constatue.ISPAUSE = false;
                MusicControllerCover.mStateIcon.setBackground(getResources().getDrawable(R.drawable.audioplay));
            }
        }
    }

    /**
     * Resets the static flags other screens read and cancels the countdown so no tick runs after
     * the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Constatue.ISFILSE = false;
        ControllerCovers.currentSecond = 0;
        handler.removeCallbacks(runnable);
        if (mVideoView != null) {
            mVideoView.stopPlayback();
        }
    }

    /**
     * While landscape, back only rotates to portrait. Otherwise, when isEnd is set and a chapter
     * is loaded, the position goes to the local database (only if above 0) and a history request
     * is sent before leaving.
     */
    @Override
    public void onBackPressed() {
        if (isLandscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return;
        }
        Activity topActivity = LdAcitivityManager.getAppManager().currentActivity();
        if (isEnd) {
            if (mDirectoryLastInfoBean != null) {
                if (mVideoView.getCurrentPosition() > 0) {
                    DBManager.updateCourseProgress(mVideoView.getCurrentPosition(), HYConstant.m_userInfo.m_userId, HYConstant.m_courseId, HYConstant.m_menuId);
                }
                getSaveHistory(mDirectoryLastInfoBean.getmDirectoryBean().getDirectory().getId(), 0);
            }
        }
        // Without a previous screen, or with only the welcome screen under this one, MainActivity
        // is started so back does not leave the app empty.
        if (topActivity != null && !topActivity.getClass().getSimpleName().equals("WelcomeActivity")) {
            boolean result = LunchPreference.get(this, "isClick", false);
            if(result){
                // Course icons 0 and 1 only clear isViewShow. Other icons store the three beans as
                // JSON, with ToActivity set to "Video", so another screen can rebuild this state.
                if(mCourseInfo.getCourse().getIcon() == 0 || mCourseInfo.getCourse().getIcon() == 1){
                    Preferences.put(this,"isViewShow",false);
                }else {
                    Gson gson = new Gson();
                    String json = gson.toJson(mDirectoryLastInfoBean);
                    String jsons = gson.toJson(mCourseDetail);
                    String jsonss = gson.toJson(mCourseInfo);
                    Preferences.put(this,"ToActivity","Video");
                    Preferences.put(this,"DirectoryLastInfoBean",json);
                    Preferences.put(this,"CourseDetailBean",jsons);
                    Preferences.put(this,"CourseInfoBean",jsonss);
                }
            }
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        super.onBackPressed();
    }

    /**
     * Keeps the flag, the layout and the receiver group's isLandscape value in step with the new
     * orientation; the covers read that value.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLandscape = true;
            updateVideo(true);
        } else {
            isLandscape = false;
            updateVideo(false);
        }
        mReceiverGroup.getGroupValue().putBoolean("isLandscape", isLandscape);
    }

    /**
     * Event -99006 clears the user-pause flag that event -66001 sets.
     */
    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            default:
                break;
            case -99006: {
                userPause = false;
                break;
            }
        }
    }

    /**
     * Opens ContentActivity with the fragment key and bundle the chosen fragment reads.
     */
    protected void onIntentCoupon(int key, Bundle value) {
        Intent i = new Intent(this, ContentActivity.class);
        i.putExtra("key_fragment", key);
        i.putExtra("couponBundle", value);
        startActivity(i);
    }

    /**
     * Required by BaseVideoView.IAtSettingPause and left empty.
     */
    @Override
    public void isPause() {
    }

    /**
     * One switch serves all the clickable views bound in initView.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The play button checks the chapter watch permission saved by loadDirectory, with the
            // same buy, VIP and paid-flag alternatives as onQuery.
            case R.id.btPlay:
                HYConstant.m_courseId = mCouresId;
                LunchPreference.put(this, "isClick", true);
                boolean isPay = Preferences.get(this, mCouresId + "isPay", false);
                if (watchPermis == 0 || buy || vip != 0 || isPay) {
                    if (codeDao.getObj().getCourse().getIcon() == 3) {
                        Preferences.put(this,"isViewShow",true);
                        intentToMusicPopView();
                    } else {
                        Constatue.ISFILSE = true;
                        initPlayer();
                    }
                } else {
                    T.showShort(this, "此课程为付费课程");
                }
                break;
            // The share text joins the stored nickname and the course title. The logo resource
            // becomes the thumbnail.
            case R.id.ivShare:
                share("我是" + Preferences.get(this,"minePet","") + ",一堂好课《" + mCourseInfo.getCourse().getTitle() + "》推荐给你。", R.drawable.logo, mCourseInfo.getCourse().getShareDescription());
                break;
            // Passes the full course response and ids to the payment fragment. IntentType 1 and
            // type "1" are read by that fragment.
            case R.id.btBuy:
                Bundle bundle = new Bundle();
                bundle.putString("userID", Preferences.get(this,"userID","") );
                bundle.putString("type", "1");
                bundle.putString("couresID", mCouresId);
                bundle.putSerializable("VideoInfo", codeDao);
                bundle.putInt("IntentType", 1);
                onIntentCoupon(Constatue.NEWPAYCOURES_FRAGMENT, bundle);
                break;
            // The course id and the jump marker are stored before opening the VIP fragment, for
            // that screen to read.
            case R.id.btJoin:
                Intent mine = new Intent(VideoViewActivity.this, ContentActivity.class);
                Preferences.put(this,"couresID",mCouresId);
                Preferences.put(this,"jump",1);
                mine.putExtra("key_fragment", Constatue.VIP_FRAGMENT);
                mine.putExtra("userID",Preferences.get(this,"userID","") );
                startActivity(mine);
                break;
            case R.id.backs:
                VideoViewActivity.this.onBackPressed();
                break;
            case R.id.ivDown:
                // sdDownUrl is only set by onQueryStart, so a chapter has to be played from the
                // list before a download can start.
                if (sdDownUrl == null) {
                    T.showShort(this, "请先选择要下载的章节");
                } else if (!downloading && !downDB.hasData(mCourseInfo.getCourse().getId())) {
                    T.showShort(this, "开始下载...");
                    downloading = true;

                    // Streams the file on a pool thread and inserts the database row only after
                    // the copy finishes. Each failure path clears downloading so the button works
                    // again.
                    ThreadPoolManager.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            URL url = null;
                            try {
                                url = new URL(sdDownUrl);
                            } catch (MalformedURLException e) {
                                e.printStackTrace();
                                downloading = false;
                                return;
                            }
                            HttpURLConnection httpCon = null;
                            try {
                                httpCon = (HttpURLConnection)url.openConnection();
                            } catch (IOException e) {
                                e.printStackTrace();
                                downloading = false;
                                return;
                            }
                            // The size label is taken from the Content-Length header before any
                            // bytes are read.
                            FileSize = httpCon.getContentLength();
                            String size = formatFileSize(FileSize);
                            InputStream in = null;
                            FileOutputStream out = null;
                            try {
                                new File(Constatue.FILEPATH).mkdirs();
                                in = httpCon.getInputStream();
                                out = new FileOutputStream(Constatue.FILEPATH + mCourseInfo.getCourse().getTitle() + ".flv");
                                // The copy uses an 8 KB buffer and stops when read returns no more
                                // bytes.
                                byte[] buf = new byte[8192];
                                for (int n; (n = in.read(buf)) > 0; ) {
                                    out.write(buf, 0, n);
                                }
                                in.close();
                                out.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                                downloading = false;
                                return;
                            } finally {
                                try {
                                    if (in != null) in.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    if (out != null) out.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                httpCon.disconnect();
                            }
                            // The row records the local path, the size label, course text and
                            // image, the course and directory ids, and the download address.
                            // initPlay later compares this row's course id and plays its path.
                            downDB.insertData(Constatue.FILEPATH + mCourseInfo.getCourse().getTitle() + ".flv", size, 0, mCourseInfo.getCourse().getTitle(), mCourseInfo.getCourse().getSubtitle(), mCourseInfo.getCourse().getImgMedium(), mCourseInfo.getCourse().getId(), DirectoryIds, "0", "0", sdDownUrl);
                            downloading = false;
                        }
                    });
                } else {
                    T.showShort(this, "已加入下载队列...");
                }
                break;
            // Pauses the video before opening the audio screen. intentToMusicPopView captures the
            // paused position when the video had been started.
            case R.id.musicplayer:
                LunchPreference.put(this, "isClick", true);
                mVideoView.pause();
                Preferences.put(this,"isViewShow",true);
                intentToMusicPopView();
                break;
            // The case falls through to default, which only breaks.
            case R.id.rlClick:
                if (mVideoInfoFragment.CommentScrollView != null) {
                    mVideoInfoFragment.CommentScrollView.fullScroll(View.FOCUS_DOWN);
                }
            default:
                break;
        }
    }

    /**
     * Opens the audio screen for a result, with the course info, chapter list and current chapter.
     * The chapter's resume time is refreshed from the video first.
     */
    private void intentToMusicPopView() {
        Intent intent = new Intent(VideoViewActivity.this, MusicPopView.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_NAME_COURSE_INFO, mCourseInfo);
        bundle.putSerializable(BUNDLE_NAME_COURSE_DETAIL, mCourseDetail);
        // A chapter with audio but no video is passed unchanged.
        if (mDirectoryLastInfoBean.getmDirectoryBean().getVideo() == null && mDirectoryLastInfoBean.getmDirectoryBean().getAudio() != null) {
            //纯音频
            bundle.putSerializable(BUNDLE_NAME_CURRENT_DIRECTORY, mDirectoryLastInfoBean);
        } else {
            // ISFILSE is set once inline video playback has started, so only then is the player's
            // position the right resume time.
            if (Constatue.ISFILSE) {
                if (mVideoView != null)
                    mDirectoryLastInfoBean.setmLastPlayTime(mVideoView.getCurrentPosition());
            } else {
                // Sets the value to itself, so the stored resume time is kept unchanged.
                mDirectoryLastInfoBean.setmLastPlayTime(mDirectoryLastInfoBean.getmLastPlayTime());
            }
            bundle.putSerializable(BUNDLE_NAME_CURRENT_DIRECTORY, mDirectoryLastInfoBean);
        }
        intent.putExtras(bundle);
        intent.putExtra(Constatue.ACTIVITY_TO_AUDIOACTIVITY, "VideoViewActivity");
        startActivityForResult(intent, REQUEST_CODE_FOR_MUSIC_POP_VIEW);
    }

    /**
     * Only the audio screen's result code is handled. It returns the chapter and course info,
     * which replace the local copies and are saved as JSON under "MenuObject".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_CODE_FOR_MUSIC_POP_VIEW) {
            Bundle bundle = data.getExtras();
            mDirectoryLastInfoBean = (DirectoryLastInfoBean) bundle.getSerializable(BUNDLE_NAME_CURRENT_DIRECTORY);
            mCourseInfo = (LiveCouresInfoBean.ObjBean) bundle.getSerializable(BUNDLE_NAME_COURSE_INFO);
            // For a video chapter, the inline player is made visible and rewired to this
            // activity's listeners, but playback is not restarted here.
            if (mDirectoryLastInfoBean.getmDirectoryBean().getVideo() == null && mDirectoryLastInfoBean.getmDirectoryBean().getAudio() != null) {
                //纯音频
                Gson gson = new Gson();
                String json = gson.toJson(mDirectoryLastInfoBean);
                Preferences.put(VideoViewActivity.this, "MenuObject", json);
                LogUtils.d("纯音频");
            } else {
                Gson gson = new Gson();
                String json = gson.toJson(mDirectoryLastInfoBean);
                Preferences.put(VideoViewActivity.this, "MenuObject", json);
                initUI();
                ivShow.setVisibility(View.GONE);
                mVideoView.setVisibility(View.VISIBLE);
                updateVideo(false);
                mVideoView.setOnPlayerEventListener(VideoViewActivity.this);
                mVideoView.setEventHandler(mOnEventAssistHandler);
            }
        }
    }

    /**
     * Saves the price and title for other screens, swaps the cover for the player and starts
     * playback through initPlay.
     */
    private void initPlayer(){
        Preferences.put(this,"price",mCourseInfo.getCourse().getPrice());
        Preferences.put(this,"title",mCourseInfo.getCourse().getTitle());
        ivShow.setVisibility(View.GONE);
        mVideoView.setVisibility(View.VISIBLE);
        initPlay();
    }

    /**
     * Formats a byte count with two decimals rounded up. For example, 5,242,880 bytes gives
     * "5.0MB". Exactly 1,048,576 bytes is not above 1, so it falls to "1024.0KB", and 500 bytes
     * gives 0.488… rounded up to "0.49KB".
     */
    public static String formatFileSize(long bytes) {
        BigDecimal filesize = new BigDecimal(bytes);
        BigDecimal megabyte = new BigDecimal(1024 * 1024);
        float returnValue = filesize.divide(megabyte, 2, BigDecimal.ROUND_UP)
                .floatValue();
        if (returnValue > 1)
            return (returnValue + "MB");
        // Reached for any size of 1 MB or less, including 0, which gives "0.0KB".
        BigDecimal kilobyte = new BigDecimal(1024);
        returnValue = filesize.divide(kilobyte, 2, BigDecimal.ROUND_UP)
                .floatValue();
        return (returnValue + "KB");
    }

    /**
     * Shares the course through JJAppLinkedME, keyed by the course id and the type "jj_course",
     * with the icon resource decoded to a bitmap.
     */
    public void share(String title, int icon, String description) {
        JJAppLinkedME.Instance().shareLinkedME(mCouresId, "jj_course", this, title, description, BitmapFactory.decodeResource(getResources(), icon));
    }

    /**
     * 异步请求
     *
     * @param httpInfo
     * @param callback
     */
    protected void doHttpAsync(HttpInfo httpInfo, final Callback callback) {
        // Runs the request on the default client and passes both outcomes straight to the given
        // callback. Unlike the other requests, it does not set cache type 1.
        OkHttpUtil.getDefault(this).doAsync(httpInfo, new Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                callback.onSuccess(info);
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                callback.onFailure(info);
            }
        });
    }

    /**
     * 获取加载对话框
     *
     * @return
     */
    protected qd.edu.com.jjdx.notwork.base.view.LoadingDialog getLoadingDialog() {
        // Creates the dialog lazily, only while the activity is not finishing. If the activity is
        // already finishing before the first call, this returns null.
        if (!VideoViewActivity.this.isFinishing()) {
            if (null == loadingDialog) {
                loadingDialog = new qd.edu.com.jjdx.notwork.base.view.LoadingDialog(VideoViewActivity.this);
                loadingDialog.setCanceledOnTouchOutside(false);
            }
        }
        return loadingDialog;
    }

    /**
     * 获取handler
     *
     * @return
     */
    protected qd.edu.com.jjdx.notwork.base.BaseHandler getMainHandler() {
        // Created on the main looper with this activity as the callback, so messages arrive in
        // handleMessage.
        if (null == mainHandler) {
            mainHandler = new qd.edu.com.jjdx.notwork.base.BaseHandler(this, Looper.getMainLooper());
        }
        return mainHandler;
    }

    /**
     * Maps message codes 1 to 4 to showing, dismissing, marking success and marking failure on the
     * loading dialog.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case SHOW_DIALOG:
                getLoadingDialog().showDialog();
                break;
            case DISMISS_DIALOG:
                getLoadingDialog().dismiss();
                break;
            case LOAD_SUCCEED:
                getLoadingDialog().succeed();
                break;
            case LOAD_FAILED:
                getLoadingDialog().failed();
                break;
            default:
                break;
        }
    }

    /**
     * Every start through this method also writes an initial progress record for the current user,
     * course and menu id.
     */
    public void videoViewStart() {
        mVideoView.start();
        DBManager.initCourseInfoData(HYConstant.m_userInfo.m_userId, HYConstant.m_courseId, HYConstant.m_menuId, false);
    }

    /**
     * Final int fields with constant values, so handleMessage can use them as case labels.
     */
    private final int SHOW_DIALOG = 1;
    private final int DISMISS_DIALOG = 2;
    Handler handler = new Handler();
    /**
     * Ticks once a second to show the countdown held in time. While time is above 0 it reschedules
     * itself, keeps the play button disabled and subtracts one. At 0 it enables and shows the play
     * button and hides the countdown.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The split expects four parts (days, hours, minutes, seconds) joined by
            // formatLongToTimeStr's full-width colon.
            String[] strs = formatLongToTimeStr(time).split("：");
            show.setVisibility(View.VISIBLE);
            showEnd.setVisibility(View.VISIBLE);
            showEndTime.setVisibility(View.VISIBLE);
            // Leading zero units are hidden in turn. For example, "0：0：2：5" hides days and hours
            // and shows "2分" and "5秒". Seconds are always shown.
            for (int i = 0; i < strs.length; i++) {
                if (i == 0) {
                    if (strs[0].equals("0")) {
                        countdownDays.setVisibility(View.GONE);
                    } else {
                        countdownDays.setText(strs[0] + "天");
                    }
                }
                if (i == 1) {
                    if (strs[0].equals("0") && strs[1].equals("0")) {
                        countdownHours.setVisibility(View.GONE);
                    } else {
                        countdownHours.setText(strs[1] + "时");
                    }
                }
                if (i == 2) {
                    if (strs[0].equals("0") && strs[1].equals("0") && strs[2].equals("0")) {
                        countdownMinutes.setVisibility(View.GONE);
                    } else {
                        countdownMinutes.setText(strs[2] + "分");
                    }
                }
                if (i == 3) {
                    countdownSeconds.setText(strs[3] + "秒");
                }
            }
            // When time reaches 0, the final tick shows "0秒" and then switches to the enabled play
            // button without rescheduling.
            if (time > 0L) {
                handler.postDelayed(this, 1000);
                btPlay.setEnabled(false);
                time--;
            } else {
                btPlay.setEnabled(true);
                btPlay.setVisibility(View.VISIBLE);
                showEndTime.setVisibility(View.GONE);
            }
        }
    };
}
