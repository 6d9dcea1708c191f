/*
 * Runs the app's main screen: a tab bar switches among five fragments kept in one container, and a
 * bottom mini-player bar shows and controls the audio held by MusicPopView's static player.
 * onCreate checks the network, starts an update check, sets up the global ImageLoader, requests an
 * app-status flag and asks for location and storage permissions. It then binds views and calls
 * popHideOrShow, which reads the user's last history from DBManager and, when the "isViewShow"
 * preference is set, fetches course details and then the directory list to fill the bar. onResume
 * rebuilds the bar from JSON saved in preferences and from the player's state. Taps on the bar
 * open MusicPopView for a result, and onActivityResult takes the current course and directory back
 * into the shared fields mCourseInfo, mDirectoryLastInfoBean and couresId.
 */
package qd.edu.com.jjdx;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.kk.taurus.playerbase.widget.BaseVideoView;
import com.microquation.linkedme.android.LinkedME;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.memory.MemoryCacheAware;
import com.nostra13.universalimageloader.cache.memory.impl.LRULimitedMemoryCache;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import qd.edu.com.jjdx.AUtils.Base.HYBaseObject;
import qd.edu.com.jjdx.AUtils.Base.HYConstant;
import qd.edu.com.jjdx.AUtils.Http.HYCallback;
import qd.edu.com.jjdx.AUtils.Http.HYHttpUtils;
import qd.edu.com.jjdx.bean.AppStatusBean;
import qd.edu.com.jjdx.bean.DirectoryLastInfoBean;
import qd.edu.com.jjdx.bean.LiveCouresInfoBean;
import qd.edu.com.jjdx.bean.LiveCouresListBean;
import qd.edu.com.jjdx.bean.SuccessBean;
import qd.edu.com.jjdx.live.base.PureActivity;
import qd.edu.com.jjdx.live.fragment.CouresFragment;
import qd.edu.com.jjdx.live.fragment.ExerciseFragment;
import qd.edu.com.jjdx.live.fragment.FindFragment;
import qd.edu.com.jjdx.live.fragment.HomeFragment;
import qd.edu.com.jjdx.live.manifest.permission.request.IRequestPermissions;
import qd.edu.com.jjdx.live.manifest.permission.request.RequestPermissions;
import qd.edu.com.jjdx.live.manifest.permission.requestresult.IRequestPermissionsResult;
import qd.edu.com.jjdx.live.manifest.permission.requestresult.RequestPermissionsResultSetApp;
import qd.edu.com.jjdx.live.mine.MineFragment;
import qd.edu.com.jjdx.live.music.MusicPopView;
import qd.edu.com.jjdx.live.util.DESUtil;
import qd.edu.com.jjdx.live.util.LdAcitivityManager;
import qd.edu.com.jjdx.live.util.LunchPreference;
import qd.edu.com.jjdx.notwork.base.networkstate.NetworkUtil;
import qd.edu.com.jjdx.store.bean.CourseInfo;
import qd.edu.com.jjdx.store.bean.UserHistory;
import qd.edu.com.jjdx.store.manager.DBManager;
import qd.edu.com.jjdx.utile.CourseHistory;
import qd.edu.com.jjdx.utile.FileUtils;
import qd.edu.com.jjdx.utile.Lg.LogUtils;
import qd.edu.com.jjdx.utile.Preferences;
import qd.edu.com.jjdx.utile.UpdateManager;

/**
 * Implements BaseVideoView.IAtSettingPause so that isPause can switch the mini-player button to
 * its pause icon.
 */
public class MainActivity extends PureActivity implements View.OnClickListener, BaseVideoView.IAtSettingPause{
    /**
     * Request code 103 is passed when MusicPopView is started; onActivityResult checks only the
     * result code 104, never this request code.
     */
    public static final int MAIN_REQUEST_CODE_FOR_MUSIC_POP_VIEW = 103;
    public static final int MAIN_RESULT_CODE_FOR_MUSIC_POP_VIEW = 104;
    @BindView(R.id.fragmentContent)
    FrameLayout fragmentContent;
    @BindView(R.id.rbHome)
    RadioButton rbHome;
    @BindView(R.id.rbCourse)
    RadioButton rbCourse;
    /**
     * Bound as an ImageView rather than a RadioButton, but onClick still treats it as the tab that
     * shows CouresFragment.
     */
    @BindView(R.id.rbExercise)
    ImageView rbExercise;
    @BindView(R.id.rbFind)
    RadioButton rbFind;
    @BindView(R.id.rbMe)
    RadioButton rbMe;
    @BindView(R.id.iv_music)
    ImageView ivMusic;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.musicController)
    RelativeLayout musicController;
    /**
     * AppStatus and AppStatusShow are always set to opposite visibilities by initApp's success
     * callback.
     */
    @BindView(R.id.AppStatus)
    ImageView AppStatus;
    @BindView(R.id.AppStatusShow)
    LinearLayout AppStatusShow;
    /**
     * Static and assigned in onCreate by findViewById rather than by a binding, so it refers to
     * the view of the most recently created instance; onResume, onClick and isPause set its
     * background to mainplay or mainpause.
     */
    public static CheckBox ivController;
    private HomeFragment homeFragment;
    /**
     * Despite its name this holds an ExerciseFragment, which the rbCourse tab shows.
     */
    private ExerciseFragment courseFragment;
    /**
     * Despite its name this holds a CouresFragment, which the rbExercise tab shows.
     */
    private CouresFragment exerciseFragment;
    private FindFragment findFragment;
    private MineFragment meFragment;
    /**
     * Set from preferences JSON in onResume, by loadDirectory, or from MusicPopView's result; its
     * menu id is used as an index into mCourseDetail.getObj().
     */
    private DirectoryLastInfoBean mDirectoryLastInfoBean;//开始播放的播放地址
    private LiveCouresInfoBean.ObjBean mCourseInfo;
    private LiveCouresListBean mCourseDetail;
    /**
     * An empty string stands for "no current course"; the value is set from stored history in
     * popHideOrShow and onResume, or from MusicPopView's result.
     */
    private String couresId;
    /**
     * Both paths are computed once, when the class loads; IMAGES_FOLDER becomes the ImageLoader
     * disk cache directory.
     */
    public static final String SDCARD_PATH = Environment.getExternalStorageDirectory().toString();
    public static final String IMAGES_FOLDER = SDCARD_PATH + File.separator + "demo" + File.separator + "images" + File.separator;
    /**
     * Static, and rebuilt each time initImageLoader runs; it is also passed to ImageLoader as the
     * default display options.
     */
    public static DisplayImageOptions mNormalImageOptions;

    IRequestPermissions requestPermissions = RequestPermissions.getInstance();
    IRequestPermissionsResult requestPermissionsResult = RequestPermissionsResultSetApp.getInstance();
    /**
     * Starts false, so onCreate always calls checkPublishPermission; it becomes true only when no
     * permission request was needed.
     */
    private boolean bPermission = false;
    /**
     * On API 23 and above, collects each of the three permissions that is not yet granted and asks
     * for all of them in one request with code 100. It returns false when a request went out and
     * true otherwise, including below API 23. Example: if only READ_EXTERNAL_STORAGE is missing,
     * the request holds that single permission and the method returns false.
     */
    private boolean checkPublishPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            List<String> needRequestPermissonList = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) !=
                    PackageManager.PERMISSION_GRANTED) {
                needRequestPermissonList.add(android.Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {
                needRequestPermissonList.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                needRequestPermissonList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (needRequestPermissonList.size() != 0) {
                ActivityCompat.requestPermissions(this,
                        needRequestPermissonList.toArray(new String[]{}),
                        WRITE_PERMISSION_REQ_CODE);
                return false;
            }
        }
        return true;
    }
    /**
     * Declared after the method that reads it, but as an instance field it already holds 100
     * before any method runs.
     */
    private final int WRITE_PERMISSION_REQ_CODE = 100;
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // requestCode is not inspected, so every permission result goes through
        // RequestPermissionsResultSetApp; success only logs, and failure shows a long toast asking
        // for the grants.
        if(requestPermissionsResult.doRequestPermissionsResult(this,permissions,grantResults)) {
            LogUtils.d("授权成功！");
        } else {
            Toast.makeText(this, "请给APP授权，否则功能无法正常使用！", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait before any other setup.
        setRequestedOrientation ( ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Being offline only triggers a toast; the rest of onCreate still runs.
        boolean booleans = NetworkUtil.isNetworkConnected(context);
        // Runs before popHideOrShow, which reads HYConstant.m_userInfo to find the user's history.
        HYConstant.updateUserInfo(this);
        LunchPreference.cleanSharedPreference(this);
        if (!booleans) {
            Toast.makeText(context, "请检查当前网络状态", Toast.LENGTH_LONG).show();
        }

        //检查App更新
        UpdateManager updateManager = new UpdateManager(this);
        updateManager.checkUpdate();

        //启动图片服务
        initImageLoader(context);

        // 初始化App状态
        initApp();

        // Because bPermission starts false, this check always runs on creation.
        if (!bPermission) {
            bPermission = checkPublishPermission();
        }
        // Binding must come before popHideOrShow, which hides musicController through the bound
        // field.
        ButterKnife.bind(this);
        ivController = findViewById(R.id.ivController);
        // Registers this activity with LdAcitivityManager's shared instance.
        LdAcitivityManager.getAppManager().addActivity(this);
        // Decides whether the mini-player bar is shown and, if so, starts loading its data.
        popHideOrShow();
    }

    /**
     * Parses position with Integer.valueOf and uses it both as the menu id and as an index into
     * couresDetailInfo.getObj(). It then packs that entry, its ppts, its play URL and
     * lastPlayTime, narrowed to int, into a new bean. Example: position "3" and lastPlayTime
     * 125000 give entry index 3, menu id 3 and last play time 125000. A non-numeric position
     * throws NumberFormatException, and an index past the list throws IndexOutOfBoundsException.
     */
    private DirectoryLastInfoBean getPlayInfo(String position, long lastPlayTime, LiveCouresListBean couresDetailInfo) {
        int previousMenuId = Integer.valueOf(position);
        LiveCouresListBean.ObjBean mDirectoryBean = couresDetailInfo.getObj().get(previousMenuId);
        List<LiveCouresListBean.ObjBean.PptsBean> ppts = mDirectoryBean.getPpts();
        // 播放地址
        String url = getPlayUrl(mDirectoryBean);
        DirectoryLastInfoBean before = new DirectoryLastInfoBean();
        before.setmDirectoryBean(mDirectoryBean);
        before.setmLastPlayTime((int)lastPlayTime);
        before.setmPlayUrl(url);
        before.setmPpts(ppts);
        before.setmMenuId(previousMenuId);
        return before;
    }

    /**
     * For type 2 entries the URL stays empty. For any other type, an audio object supplies its
     * orig URL whether or not video is present, and without audio the URL stays empty. The result
     * is always passed through DESUtil.Decrypt, including when it is empty.
     */
    private String getPlayUrl(LiveCouresListBean.ObjBean item) {
        // 播放地址
        String playUrl = "";

        if (item.getType() == 2) {
            if (item.getLive() != null) {
                playUrl = "";
            }
        } else {
            LiveCouresListBean.ObjBean.VideoBean video = item.getVideo();
            LiveCouresListBean.ObjBean.Audio audio = item.getAudio();
            if (video != null && audio != null) {
                playUrl = item.getAudio().getOrigUrl();
            } else if (audio != null) {
                playUrl = item.getAudio().getOrigUrl();
            }
        }
        return DESUtil.Decrypt(playUrl);
    }

    /**
     * Returns whatever FileUtils.getHistoryWithCourse returns for the course id, without any
     * further checks.
     */
    private CourseHistory.HistoryBean loadLocalHistory(String couresId) {
        CourseHistory.HistoryBean courseInfo = FileUtils.getHistoryWithCourse(couresId);
        return courseInfo;
    }

    private void initImageLoader(Context context) {
        // Caps the memory cache at one fifth of the maximum heap; for example, a 256 MB heap gives
        // a limit of about 51 MB.
        int memoryCacheSize = (int) ((Runtime.getRuntime().maxMemory()) / 5);
        MemoryCacheAware<String, Bitmap> memoryCache;
        // Uses LruMemoryCache on API 9 (Gingerbread) and above, and LRULimitedMemoryCache below
        // that.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD)
        {
            memoryCache = new LruMemoryCache(memoryCacheSize);
        }
        else
        {
            memoryCache = new LRULimitedMemoryCache(memoryCacheSize);
        }

        // RGB_565 stores 2 bytes per pixel instead of the 4 used by ARGB_8888, which halves bitmap
        // memory at the cost of alpha; images are cached in memory and on disk, and the view is
        // cleared before each load.
        mNormalImageOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .resetViewBeforeLoading(true)
                .build();
        // Keeps only one decoded size per image URL in memory, serves the newest requests first
        // (LIFO), and uses 3 loader threads at priority NORM_PRIORITY - 2, which is 3.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .defaultDisplayImageOptions(mNormalImageOptions)
                .denyCacheImageMultipleSizesInMemory()
                .discCache(new UnlimitedDiscCache(new File(IMAGES_FOLDER)))
                .memoryCache(memoryCache)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .threadPoolSize(3)
                .build();
        ImageLoader.getInstance().init(config);
    }

    /**
     * A status value of 0 hides AppStatus and shows AppStatusShow; any other value does the
     * opposite. On failure both views keep their layout defaults.
     */
    private void initApp() {
        HYHttpUtils.getInstance().doAppStatusRequest(new HYCallback() {
            @Override
            public void onSuccess(HYBaseObject obj) {
                AppStatusBean bean = (AppStatusBean) obj;
                if(bean.getObj() == 0){
                    AppStatus.setVisibility(View.GONE);
                    AppStatusShow.setVisibility(View.VISIBLE);
                }else {
                    AppStatus.setVisibility(View.VISIBLE);
                    AppStatusShow.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String err) {

            }
        });
    }


    /**
     * With a "userID" extra, stores it under "userID" in preferences, where getVideoInfo and
     * getSaveHistory later read it, and opens the Find tab; without the extra, opens the Home tab.
     */
    @Override
    public void initUI() {
        Intent intent = getIntent();
        String userID = intent.getStringExtra("userID");
        if (userID == null){
            showHomeFragment();
        }else {
            Preferences.put(this, "userID",userID);
            showFindFragment();
        }
    }

    /**
     * Each tab switch uses one transaction that hides every fragment created so far, adds the
     * target to fragmentContent on first use only, then shows it and commits. Fragments are never
     * removed, so each keeps its state between switches.
     */
    public void showHomeFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        hideAllFragment(fragmentTransaction);
        if (null == homeFragment) {
            homeFragment = HomeFragment.newInstance();
            fragmentTransaction.add(R.id.fragmentContent, homeFragment);
        }
        commitShowFragment(fragmentTransaction, homeFragment);
    }

    public void showCourseFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        hideAllFragment(fragmentTransaction);
        if (null == courseFragment) {
            courseFragment = ExerciseFragment.newInstance();
            fragmentTransaction.add(R.id.fragmentContent, courseFragment);
        }
        commitShowFragment(fragmentTransaction, courseFragment);
    }

    public void showExerciseFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        hideAllFragment(fragmentTransaction);
        if (null == exerciseFragment) {
            exerciseFragment = CouresFragment.newInstance();
            fragmentTransaction.add(R.id.fragmentContent, exerciseFragment);
        }
        commitShowFragment(fragmentTransaction, exerciseFragment);
    }

    public void showFindFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        hideAllFragment(fragmentTransaction);
        if (null == findFragment) {
            findFragment = FindFragment.newInstance();
            fragmentTransaction.add(R.id.fragmentContent, findFragment);
        }
        commitShowFragment(fragmentTransaction, findFragment);
    }

    public void showMineFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        hideAllFragment(fragmentTransaction);
        if (null == meFragment) {
            meFragment = MineFragment.newInstance();
            fragmentTransaction.add(R.id.fragmentContent, meFragment);
        }
        commitShowFragment(fragmentTransaction, meFragment);
    }

    /**
     * Shows the fragment in the same transaction that hid the others; commit schedules the change
     * rather than applying it at once.
     */
    public void commitShowFragment(FragmentTransaction fragmentTransaction, Fragment fragment) {
        fragmentTransaction.show(fragment);
        fragmentTransaction.commit();
    }

    /**
     * Covers all five tab fields; hideFragment skips the ones that are still null.
     */
    public void hideAllFragment(FragmentTransaction fragmentTransaction) {
        hideFragment(fragmentTransaction, homeFragment);
        hideFragment(fragmentTransaction, courseFragment);
        hideFragment(fragmentTransaction, exerciseFragment);
        hideFragment(fragmentTransaction, findFragment);
        hideFragment(fragmentTransaction, meFragment);
    }

    /**
     * 隐藏fragment
     */
    private void hideFragment(FragmentTransaction transaction, Fragment fragment) {
        if (null != fragment) {
            transaction.hide(fragment);
        }
    }

    /**
     * 处理Fragment
     */
    @Override
    public void replaceFragment(@IdRes int containerViewId, Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(containerViewId, fragment).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LinkedME lm = LinkedME.getInstance();
        lm.setImmediate(true);
        // The "isViewShow" preference decides whether the bar is rebuilt or whether playback is
        // paused and the bar hidden.
        boolean isViewShow = Preferences.get(this, "isViewShow", false);
        if (isViewShow){
            musicController.setVisibility(View.VISIBLE);
            String toActivity = Preferences.get(this, "ToActivity", "");
            // When the last player screen was the video one, restores the directory, course detail
            // and course info from the JSON that was saved in preferences under these three keys.
            if (toActivity.equals("Video")){
                Gson gson = new Gson();
                String mDirectoryLastInfo = Preferences.get(this, "DirectoryLastInfoBean", "");
                String mCourseDetailInfo = Preferences.get(this, "CourseDetailBean", "");
                String mCourseInfoInfo = Preferences.get(this, "CourseInfoBean", "");

                mDirectoryLastInfoBean = gson.fromJson(mDirectoryLastInfo, DirectoryLastInfoBean.class);
                mCourseDetail = gson.fromJson(mCourseDetailInfo, LiveCouresListBean.class);
                mCourseInfo = gson.fromJson(mCourseInfoInfo, LiveCouresInfoBean.ObjBean.class);

                if (mDirectoryLastInfoBean != null){
                    tvTitle.setText(mDirectoryLastInfoBean.getmDirectoryBean().getDirectory().getTitle());
                }
                Glide.with(this)
                        .load(mCourseInfo.getCourse().getImgMedium()).into(ivMusic);
                // Shows the first teacher's name when it is non-empty; an empty name or an empty
                // teacher list leaves the label blank.
                if (mCourseInfo.getTeachers().size() > 0){
                    if (!mCourseInfo.getTeachers().get(0).getName().equals("")){
                        tvName.setText(mCourseInfo.getTeachers().get(0).getName());
                    }else {
                        tvName.setText("");
                    }
                }else {
                    tvName.setText("");
                }

            }
            // With no user info, couresId is cleared. A user with a non-empty id takes the course
            // id from DBManager history, or an empty string when there is no history. A user with
            // an empty id leaves couresId unchanged.
            if (HYConstant.m_userInfo == null){
                couresId = "";
            }else if (!HYConstant.m_userInfo.m_userId.equals("")) {
                UserHistory userHistory = DBManager.getUserHistory(HYConstant.m_userInfo.m_userId);
                // 没有历史记录时按无课程处理
                couresId = userHistory != null ? userHistory.getCourseId() : "";
            }
            // With a course set, the button only mirrors the player: mainplay while playing,
            // mainpause otherwise. Without a course, a playing player keeps the bar visible with
            // the play icon, a paused player changes nothing, and a missing player clears the flag
            // and hides the bar.
            if (couresId != null && !couresId.equals("")){
                if (MusicPopView.mMusicPlayer != null){
                    if (MusicPopView.mMusicPlayer.isPlaying()){
                        ivController.setBackground(getResources().getDrawable(R.drawable.mainplay));
                    }else {
                        ivController.setBackground(getResources().getDrawable(R.drawable.mainpause));
                    }
                }
            }else {
                if (MusicPopView.mMusicPlayer != null){
                    if (MusicPopView.mMusicPlayer.isPlaying()){
                        musicController.setVisibility(View.VISIBLE);
                        ivController.setBackground(getResources().getDrawable(R.drawable.mainplay));
                    }

                }else {
                    Preferences.put(this, "isViewShow", false);
                    musicController.setVisibility(View.GONE);
                }
            }
        }else {
            // When the bar is switched off, any audio that is still playing is paused, so it does
            // not run without its controls.
            if (MusicPopView.mMusicPlayer != null){
                if (MusicPopView.mMusicPlayer.isPlaying()){
                    MusicPopView.mMusicPlayer.pause();
                }
            }
            musicController.setVisibility(View.GONE);
        }
    }



    /**
     * Tabs switch fragments. iv_close hides the bar, stops the player, reports a watch time of 0
     * for the current directory and clears the flag. ivController toggles pause and resume with
     * the matching icon, or opens MusicPopView when there is no player. jumpView always tries to
     * open MusicPopView.
     */
    @Override
    @OnClick({R.id.rbHome, R.id.rbMe, R.id.rbCourse, R.id.rbFind, R.id.iv_close, R.id.ivController, R.id.rbExercise, R.id.jumpView})
    public void onClick(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.rbHome:
                showHomeFragment();
                break;
            case R.id.rbCourse:
                showCourseFragment();
                break;
            case R.id.rbExercise:
                showExerciseFragment();
                break;
            case R.id.rbFind:
                showFindFragment();
                break;
            case R.id.rbMe:
                showMineFragment();
                break;
            case R.id.iv_close:
                musicController.setVisibility(View.GONE);
                if (MusicPopView.mMusicPlayer != null){
                    MusicPopView.mMusicPlayer.stop();
                    if (mDirectoryLastInfoBean != null){
                        getSaveHistory((mDirectoryLastInfoBean.getmDirectoryBean().getDirectory().getId()),0);
                    }
                }
                Preferences.put(this, "isViewShow", false);
                break;
            case R.id.ivController:
                if (MusicPopView.mMusicPlayer != null){
                    if (MusicPopView.mMusicPlayer.isPlaying()){
                        MusicPopView.mMusicPlayer.pause();
                        ivController.setBackground(getResources().getDrawable(R.drawable.mainpause));
                    }else {
                        MusicPopView.mMusicPlayer.resume();
                        ivController.setBackground(getResources().getDrawable(R.drawable.mainplay));
                    }
                }else {
                    intentToMusicPopView();
                }
                break;
            case R.id.jumpView:
                intentToMusicPopView();
                break;
            default:break;
        }
    }
    /**
     * Returns silently unless course info, course detail and the current directory have all been
     * loaded. It publishes the course id and menu id to HYConstant, the menu id as a string, and
     * copies the live player position into the directory bean so that the player screen receives
     * it. It then starts MusicPopView for a result with code 103.
     */
    private void intentToMusicPopView(){
        if (mCourseInfo == null || mCourseDetail == null || mDirectoryLastInfoBean == null) return;
        HYConstant.m_courseId = mCourseInfo.getCourse().getId();
        HYConstant.m_menuId = mDirectoryLastInfoBean.getmMenuId() + "";
        Intent intent = new Intent(this, MusicPopView.class);
        intent.putExtra("couresID",couresId);
        intent.putExtra(Constatue.ACTIVITY_TO_AUDIOACTIVITY,"MainActivity");
        Bundle bundle = new Bundle();
        bundle.putSerializable("COURSE_INFO",mCourseInfo);
        bundle.putSerializable("COURSE_DETAIL",mCourseDetail);
        if (MusicPopView.mMusicPlayer != null){
            mDirectoryLastInfoBean.setmLastPlayTime(MusicPopView.mMusicPlayer.getCurrentPosition());
        }
        bundle.putSerializable("CURRENT_DIRECTORY",mDirectoryLastInfoBean);

        intent.putExtras(bundle);
        startActivityForResult(intent,MAIN_REQUEST_CODE_FOR_MUSIC_POP_VIEW);
    }

    /**
     * Only result code 104 is handled. It takes back couresId, the current directory and the
     * course info, then refreshes the title, cover and teacher name; mCourseDetail keeps its
     * earlier value.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == MAIN_RESULT_CODE_FOR_MUSIC_POP_VIEW){
            Bundle extras = data.getExtras();
            couresId = data.getStringExtra("couresID");
            mDirectoryLastInfoBean = (DirectoryLastInfoBean) extras.getSerializable("CURRENT_DIRECTORY");
            mCourseInfo = (LiveCouresInfoBean.ObjBean) extras.getSerializable("COURSE_INFO");
            tvTitle.setText(mDirectoryLastInfoBean.getmDirectoryBean().getDirectory().getTitle());
            Glide.with(this)
                    .load(mCourseInfo.getCourse().getImgMedium()).into(ivMusic);
            if (mCourseInfo.getTeachers().size() > 0){
                if (!mCourseInfo.getTeachers().get(0).getName().equals("")){
                    tvName.setText(mCourseInfo.getTeachers().get(0).getName());
                }else {
                    tvName.setText("");
                }
            }else {
                tvName.setText("");
            }
        }
    }

    /**
     * Posts userId, read from preferences, and courseId as JSON with the stored token header. On
     * success it stores the course info, chains loadDirectory with the course's own id and the
     * given position, then fills the cover and teacher name. Failure is ignored, leaving the bar
     * as it was.
     */
    private void getVideoInfo(final String coursesId, final int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", Preferences.get(this, "userID", ""));
        map.put("courseId", coursesId);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        OkHttpUtil okHttpUtil = OkHttpUtil.Builder().setCacheType(1).build(this);
        HttpInfo info = HttpInfo.Builder().setUrl("http://app.example:8888/api/course/details")
                .setContentType("application/json").setRequestEncoding("UTF-8").setRequestType(1)
                .addHead("X-AUTH-TOKEN", Preferences.get(this, "token", ""))
                .addHead("Content-type", "application/json")
                .addParamJson(json).build();

        okHttpUtil.doAsync(info, new com.okhttplib.callback.Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException {
                        LiveCouresInfoBean couresInfo = info.getRetDetail(LiveCouresInfoBean.class);
                        mCourseInfo = couresInfo.getObj();
                        loadDirectory(couresInfo.getObj().getCourse().getId(), position);
                        Glide.with(MainActivity.this)
                                .load(couresInfo.getObj().getCourse().getImgMedium()).into(ivMusic);
                        if (couresInfo.getObj().getTeachers().size() > 0){
                            if (!couresInfo.getObj().getTeachers().get(0).getName().equals("")){
                                tvName.setText(couresInfo.getObj().getTeachers().get(0).getName());
                            }else {
                                tvName.setText("");
                            }

                        }else {
                            tvName.setText("");
                        }
                    }

                    @Override
                    public void onFailure(HttpInfo info) throws IOException {

                    }
                }
        );
    }

    /**
     * Posts the course id through doHttpAsync and stores the returned directory list in
     * mCourseDetail. With playIndex 0 it restores the user's last position from DBManager: the
     * saved menu id and progress are passed to getPlayInfo. Example: menu id "2" with progress
     * 30000 selects entry 2 and a last play time of 30000. Any other playIndex keeps the current
     * directory bean and refreshes its URL and title from the entry at its menu id.
     */
    public void loadDirectory(String relateId, final int playIndex) {
        HttpInfo mHttpInfo;
        Map<String, Object> map = new HashMap<>();
        map.put("courseId", relateId);
        Gson gson = new Gson();
        String directory = gson.toJson(map);
        mHttpInfo = HttpInfo.Builder().setUrl("http://app.example:8888/api/directory/v2/list")
                .setContentType("application/json").setRequestEncoding("UTF-8").setRequestType(1)
                .addParamJson(directory)
                .addHead("X-AUTH-TOKEN", Preferences.get(this, "token", ""))
                .addHead("Content-type", "application/json")
                .build();
        doHttpAsync(mHttpInfo, new com.okhttplib.callback.Callback() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.O)
            public void onSuccess(HttpInfo info) throws IOException {
                mCourseDetail = info.getRetDetail(LiveCouresListBean.class);
                // 获取历史记录
                if (playIndex == 0) {
                    // 获取用户历史记录
                    UserHistory userHistory = DBManager.getUserHistory(HYConstant.m_userInfo.m_userId);
                    if (userHistory != null) {
                        CourseInfo courseInfo = DBManager.getCourseInfo(HYConstant.m_userInfo.m_userId, userHistory.getCourseId(), userHistory.getMenuId());
                        musicController.setVisibility(View.VISIBLE);
                        mDirectoryLastInfoBean = getPlayInfo(courseInfo.getMenuId(), courseInfo.getProgress(), mCourseDetail);
                        tvTitle.setText(mCourseDetail.getObj().get(Integer.valueOf(courseInfo.getMenuId())).getDirectory().getTitle());
                    }else {
                        // Without stored history there is nothing to resume, so the flag is
                        // cleared and the bar hidden.
                        Preferences.put(MainActivity.this,"isViewShow",false);
                        musicController.setVisibility(View.GONE);
                    }
                } else {
                    mDirectoryLastInfoBean.setmPlayUrl(DESUtil.Decrypt( mCourseDetail.getObj().get(mDirectoryLastInfoBean.getmMenuId()).getAudio().getOrigUrl()));
                    tvTitle.setText(mCourseDetail.getObj().get(mDirectoryLastInfoBean.getmMenuId()).getDirectory().getTitle());
                }
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
            }
        });
    }

    /**
     * Posts userId from preferences, the current couresId, the directory id and the watch time as
     * JSON. The response is parsed into a SuccessBean, and failures are ignored.
     */
    private void getSaveHistory(String menuId,long lastTime) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", Preferences.get(this,"userID",""));
        map.put("courseId",couresId);
        map.put("directoryId",menuId);
        map.put("watchData",lastTime);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        OkHttpUtil okHttpUtil = OkHttpUtil.Builder()
                .setCacheType(1)
                .build(this);
        HttpInfo info = HttpInfo.Builder()
                .setUrl("http://app.example:8888/api/course/saveHistory")
                .setContentType("application/json")
                .setRequestEncoding("UTF-8")
                .setRequestType(1)
                .addHead("X-AUTH-TOKEN", Preferences.get(this, "token", ""))
                .addHead("Content-type", "application/json")
                .addParamJson(json)
                .build();
        okHttpUtil.doAsync(info, new com.okhttplib.callback.Callback() {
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
     * History is looked up only when user info exists and its id is non-empty. With history,
     * couresId is taken from the stored CourseInfo; if the flag is set and the id is non-empty,
     * getVideoInfo runs with position 0, which chains loadDirectory to restore the last place. In
     * every other case with history the flag is cleared and the bar hidden, while no history
     * leaves the bar as the layout set it.
     */
    public void popHideOrShow(){
        UserHistory userHistory = null;
        if (HYConstant.m_userInfo != null) {
            if (!HYConstant.m_userInfo.m_userId.equals("")) {
                userHistory = DBManager.getUserHistory(HYConstant.m_userInfo.m_userId);
            }
        }

        if (userHistory != null){
            CourseInfo courseInfo = DBManager.getCourseInfo(HYConstant.m_userInfo.m_userId, userHistory.getCourseId(), userHistory.getMenuId());
            couresId = courseInfo.getCourseId();
            boolean isViewShow = Preferences.get(this, "isViewShow", false);
            if (isViewShow){
                if (!couresId.equals("")){
                    getVideoInfo(couresId, 0);
                }else {
                    Preferences.put(this, "isViewShow", false);
                    musicController.setVisibility(View.GONE);
                }
            }else {
                Preferences.put(this, "isViewShow", false);
                musicController.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Uses OkHttpUtil's default instance and forwards both outcomes unchanged to the given
     * callback; loadDirectory uses this method, while getVideoInfo and getSaveHistory each build
     * their own OkHttpUtil.
     */
    protected void doHttpAsync(HttpInfo info, final com.okhttplib.callback.Callback callback) {
        OkHttpUtil httpUtil = OkHttpUtil.getDefault(this);
        httpUtil.doAsync(info, new com.okhttplib.callback.Callback() {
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
     * Only switches the static button to the pause icon; the player state itself is not touched.
     */
    @Override
    public void isPause(){
        ivController.setBackground(getResources().getDrawable(R.drawable.mainpause));
    }
    /**
     * Supplies activity_main as this screen's root layout id through the PureActivity override.
     */
    @Override
    public int getRootViewId() {
        return R.layout.activity_main;
    }
}
