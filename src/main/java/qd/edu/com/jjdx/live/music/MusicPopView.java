/*
 * Plays a course chapter's audio and shows the course title, a blurred and a plain cover image,
 * and the chapter name. onCreate first stops any player still held in the static field, then runs
 * initMusicData (intent extras), initPlayer (listeners and receiver group) and startPlay (decrypt
 * URL, resume at saved time). The player, seek bar and chapter label are static, shared with other
 * classes. Next/previous buttons on MusicControllerCover's static views move the chapter index
 * kept in mDirectoryLastInfoBean. Exit, back and "to course" all put the current position into
 * that bean before leaving.
 */
package qd.edu.com.jjdx.live.music;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;
import com.kk.taurus.playerbase.widget.BaseVideoView;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;

import kr.co.namee.permissiongen.PermissionGen;

import qd.edu.com.jjdx.AUtils.Base.HYConstant;
import qd.edu.com.jjdx.Constatue;
import qd.edu.com.jjdx.MainActivity;
import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.bean.DirectoryLastInfoBean;
import qd.edu.com.jjdx.bean.LiveCouresInfoBean;
import qd.edu.com.jjdx.bean.LiveCouresListBean;
import qd.edu.com.jjdx.bean.SuccessBean;
import qd.edu.com.jjdx.live.music.cover.MusicCompleteCover;
import qd.edu.com.jjdx.live.music.paly.ReceiverGroupManag;
import qd.edu.com.jjdx.live.music.ui.MusicControllerCover;
import qd.edu.com.jjdx.live.player.ui.VideoViewActivity;
import qd.edu.com.jjdx.live.util.DESUtil;
import qd.edu.com.jjdx.notwork.LogUtil;
import qd.edu.com.jjdx.store.manager.DBManager;
import qd.edu.com.jjdx.utile.Lg;
import qd.edu.com.jjdx.utile.Preferences;

/**
 * 播放界面
 */

public class MusicPopView extends FragmentActivity implements OnPlayerEventListener, BaseVideoView.IAtSettingPause {
    //创建播放器
    public static BaseVideoView mMusicPlayer;
    private String TAG = MusicPopView.class.getSimpleName();
    private ReceiverGroup mReceiverGroup;
    private DirectoryLastInfoBean mDirectoryLastInfoBean; //章节内容
    private LiveCouresListBean mCourseDetail; //课程目录
    public LiveCouresInfoBean.ObjBean mCourseInfo; //课程简介
    public static SeekBar mSeekBar;
    public static TextView tvDirectoryName;
    /**
     * Name of the launching screen, from an intent extra. onToCourseClick compares it to
     * "MainActivity" and onExitClick compares it to "VideoViewActivity" to choose how to leave.
     */
    private String activityToAudio;
    private int lastActivity;
    /**
     * Set when the event handler receives -66001 and cleared when onPlayerEvent receives -99006.
     */
    private boolean userPause;
    /**
     * Tracks the orientation this screen last requested. Event -104 toggles it, and event -100
     * resets it to portrait before it would finish.
     */
    private boolean isLandscape;
    @BindView(R.id.tvTitle)
    public
    TextView tvTitle;


    @BindView(R.id.ivConter)
    ImageView ivConter;
    @BindView(R.id.ivBackgroud)
    ImageView ivBackgroud;

    @BindView(R.id.v2)
    LinearLayout v2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music);
        ButterKnife.bind(this);
        // mMusicPlayer is static, so it can still refer to a player from an earlier instance;
        // stopping it keeps two audio streams from playing at once.
        if (mMusicPlayer != null) { //停止上一个播放器
            mMusicPlayer.stopPlayback();
        }
        // These static fields are assigned before the init calls, which use them. initMusicData
        // must run before initPlayer because the cover receives the beans it reads.
        mMusicPlayer = (BaseVideoView) findViewById(R.id.videoView);
        mSeekBar = (SeekBar) findViewById(R.id.cover_player_controller_seek_bar);
        tvDirectoryName = (TextView) findViewById(R.id.tvDirectoryName);
        initMusicData();
        initPlayer();
        startPlay();
    }

    /**
     * Requires the COURSE_INFO extra: a null mCourseInfo throws at getCourse(). The other two
     * extras may be null here.
     */
    private void initMusicData() {
        //activity来源
        activityToAudio = getIntent().getStringExtra(Constatue.ACTIVITY_TO_AUDIOACTIVITY);
        //课程简介
        mCourseInfo = (LiveCouresInfoBean.ObjBean) getIntent().getSerializableExtra("COURSE_INFO");
        //课程目录
        mCourseDetail = (LiveCouresListBean) getIntent().getSerializableExtra("COURSE_DETAIL");
        //章节内容
        mDirectoryLastInfoBean = (DirectoryLastInfoBean) getIntent().getSerializableExtra("CURRENT_DIRECTORY");

        String couserName = mCourseInfo.getCourse().getTitle();
        String couserImg = mCourseInfo.getCourse().getImgMedium();
        tvTitle.setText(couserName);
        // The same image is loaded twice: blurred (radius 14, sampling 3) for the background and
        // unchanged for the centre view.
        Glide.with(this).load(couserImg).
                dontAnimate().
                bitmapTransform(new BlurTransformation(this, 14, 3)).
                into(ivBackgroud);
        Glide.with(this).load(couserImg).into(ivConter);
    }


    @OnClick({R.id.ivExit, R.id.ivIntentCouser})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivExit: //退出
                onExitClick();
                break;
            case R.id.ivIntentCouser: //课程
                onToCourseClick();
                break;
        }
    }

    /**
     * Opens the video screen for this course, carrying the chapter and its current position. When
     * launched from MainActivity it starts VideoViewActivity directly; otherwise it returns the
     * intent as a result to the caller. Either way this screen then finishes.
     */
    private void onToCourseClick() {
        Preferences.put(MusicPopView.this, "ToActivity", "");
        Intent intent = new Intent(this, VideoViewActivity.class);
        intent.putExtra("couresID", mCourseInfo.getCourse().getId());
        Bundle bundle = new Bundle();
        //章节内容
        mDirectoryLastInfoBean.setmLastPlayTime(mMusicPlayer.getCurrentPosition());
        bundle.putSerializable("CURRENT_DIRECTORY", mDirectoryLastInfoBean);
        //课程简介
        bundle.putSerializable("COURSE_INFO", mCourseInfo);
        intent.putExtras(bundle);
        if (activityToAudio.equals("MainActivity")) {
            MusicPopView.this.startActivity(intent);
        } else {
            setResult(VideoViewActivity.RESULT_CODE_FOR_MUSIC_POP_VIEW, intent);
        }
        finish();
    }

    //退出当前播放的Activity
    private void onExitClick() {
        Preferences.put(MusicPopView.this, "ToActivity", "");
        Intent intent = new Intent();
        intent.putExtra("couresID", mCourseInfo.getCourse().getId());
        Bundle bundle = new Bundle();
        //章节内容
        mDirectoryLastInfoBean.setmLastPlayTime(mMusicPlayer.getCurrentPosition());
        bundle.putSerializable("CURRENT_DIRECTORY", mDirectoryLastInfoBean);
        //课程简介
        bundle.putSerializable("COURSE_INFO", mCourseInfo);
        //把返回数据存入Intent
        intent.putExtras(bundle);
        //设置返回数据
        if (activityToAudio.equals("VideoViewActivity")) {
            MusicPopView.this.setResult(VideoViewActivity.RESULT_CODE_FOR_MUSIC_POP_VIEW, intent);
        } else {
            MusicPopView.this.setResult(MainActivity.MAIN_RESULT_CODE_FOR_MUSIC_POP_VIEW, intent);
        }
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards permission results to PermissionGen so its handlers on this activity receive
        // them.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * 初始化播放管理器
     */
    private void initPlayer() {
        // Registers this activity for player events and mOnEventAssistHandler for receiver events
        // before any playback starts.
        mMusicPlayer.setOnPlayerEventListener(this);
        mMusicPlayer.setEventHandler(mOnEventAssistHandler);
        MusicCompleteCover musicCompleteCover = new MusicCompleteCover(this);
        //课程目录
        musicCompleteCover.setmCourseDetail(mCourseDetail);
        //课程简介
        musicCompleteCover.setmCourseInfo(mCourseInfo);
        //章节内容
        musicCompleteCover.setmDirectoryLastInfoBean(mDirectoryLastInfoBean);
        // The completion cover is handed to the manager before getReceiverGroup is called, so the
        // group set on the player below comes from a manager already holding this chapter's beans.
        ReceiverGroupManag receiverGroupSet = ReceiverGroupManag.get();
        receiverGroupSet.setMusicCompleteCover(musicCompleteCover);
        mReceiverGroup = receiverGroupSet.getReceiverGroup(this, null);
        // Flags in the group value are visible to every receiver in the group, letting covers read
        // them without a reference to this activity.
        mReceiverGroup.getGroupValue().putBoolean("network_resource", true);
        mReceiverGroup.getGroupValue().putBoolean("controller_top_enable", true);
        mReceiverGroup.getGroupValue().putBoolean("is_has_next", true);
        mMusicPlayer.setReceiverGroup(mReceiverGroup);
    }

    //调用播放方法
    private void startPlay() {
        LogUtil.d(MusicPopView.class, "enter startPlay");
        // With no current chapter, nothing plays and the next/previous buttons get no listeners.
        if (mDirectoryLastInfoBean != null) {
            LiveCouresListBean.ObjBean.Audio audio = mDirectoryLastInfoBean.getmDirectoryBean().getAudio();
            //章节名称
            tvDirectoryName.setText(mDirectoryLastInfoBean.getmDirectoryBean().getDirectory().getTitle());
            if (audio != null) {
                String origUrl = audio.getOrigUrl();
                // The stored URL is encrypted; DESUtil.Decrypt turns it into the address the
                // player loads.
                mMusicPlayer.setDataSource(new DataSource(DESUtil.Decrypt(origUrl)));
                //设置章节最后播放时长
                mMusicPlayer.start(mDirectoryLastInfoBean.getmLastPlayTime());
                // Records the course and menu held in the global HYConstant fields in the local
                // database.
                DBManager.initCourseInfoData(HYConstant.m_userInfo.m_userId, HYConstant.m_courseId, HYConstant.m_menuId, true);
                Constatue.ISPAUSE = true;
                MusicControllerCover.mStateIcon.setBackground(this.getResources().getDrawable(R.drawable.audiopause));
            } else {
                Lg.T.showShort(this, "音频不存在!");
            }
//           下一首
            MusicControllerCover.iv_AudioNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: with 5 chapters and current index 2, nextIndex is 3. If chapter 3
                    // needs permission (watchPermis non-zero), the course is not bought and the
                    // "vip" preference is 0, the index stays 2 and a toast shows; otherwise
                    // chapter 3 plays. From index 4, nextIndex 5 fails the size check and the
                    // index is pinned to 4.
                    int nextIndex = mDirectoryLastInfoBean.getmMenuId() + 1; //播放下一章Title
                    if (nextIndex < mCourseDetail.getObj().size()) { //下标不能超过长度
                        // If the next entry has no directory or course info is missing, the click
                        // does nothing.
                        if (mCourseDetail.getObj().get(nextIndex).getDirectory() != null && mCourseInfo != null) {
                            if (mCourseDetail.getObj().get(nextIndex).getDirectory().getWatchPermis() != 0 && !mCourseInfo.isBuy() && Preferences.get(MusicPopView.this, "vip", 0) == 0) {
                                mDirectoryLastInfoBean.setmMenuId(nextIndex - 1);
                                Lg.T.showShort(MusicPopView.this, "此音频为付费音频");
                            } else {
                                swichMusic(nextIndex);
                            }
                        }
                    } else {
                        mDirectoryLastInfoBean.setmMenuId(mCourseDetail.getObj().size() - 1);
                        Lg.T.showShort(MusicPopView.this, "已经是最后一首了!");
                    }
                }
            });
//             上一首
            MusicControllerCover.iv_AudioPervious.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Mirrors the next button. From index 0, previousIndex is -1, so the index is
                    // pinned to 0 and a toast shows; a locked chapter leaves the index at
                    // previousIndex + 1.
                    int previousIndex = mDirectoryLastInfoBean.getmMenuId() - 1;
                    if (previousIndex >= 0) {
                        if (mCourseDetail.getObj().get(previousIndex).getDirectory() != null && mCourseInfo != null) {
                            if (mCourseDetail.getObj().get(previousIndex).getDirectory().getWatchPermis() != 0 && !mCourseInfo.isBuy() && Preferences.get(MusicPopView.this, "vip", 0) == 0) {
                                mDirectoryLastInfoBean.setmMenuId(previousIndex + 1);
                                Lg.T.showShort(MusicPopView.this, "此音频为付费音频");
                            } else {
                                MusicControllerCover.mStateIcon.setBackground(MusicPopView.this.getResources().getDrawable(R.drawable.audiopause));
                                swichMusic(previousIndex);
                            }
                        }
                    } else {
                        mDirectoryLastInfoBean.setmMenuId(0);
                        Lg.T.showShort(MusicPopView.this, "没有上一首了!");
                    }
                }
            });
        }
    }

    /**
     * Handles receiver events after the base handler's own processing, which runs first through
     * super.
     */
    private OnVideoViewEventHandler mOnEventAssistHandler = new OnVideoViewEventHandler() {

        @Override
        public void onAssistHandle(BaseVideoView assist, int eventCode, Bundle bundle) {
            super.onAssistHandle(assist, eventCode, bundle);
            switch (eventCode) {
                case -100: //返回
                    // In landscape, the first back event only returns to portrait; a later one
                    // finishes.
                    if (isLandscape) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        isLandscape = false;
                    } else {
                        //点击了返回箭头，的处理。
                        finish();
                    }
                    break;
                case -104: //切换横竖屏
                    // Requests the opposite orientation, then flips the flag to match.
                    setRequestedOrientation(isLandscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    isLandscape = !isLandscape;
                    break;
                case -111: //停止播放并保存历史
                    mMusicPlayer.stop();
                    // Stops playback and posts a history record whose time is always 0 here.
                    getSaveHistory(0);
                    break;
                case -106: //恢复播放
                    // Resumes from the current position and shows the playing icon.
                    mMusicPlayer.start();
                    MusicControllerCover.mStateIcon.setBackground(MusicPopView.this.getResources().getDrawable(R.drawable.audiopause));
                    break;
                case -66001: //用户暂停
                    userPause = true;
                    break;
            }
        }
    };

    /**
     * 切换音频直播
     */
    private void swichMusic(int nextIndex) {
        MusicControllerCover.mStateIcon.setBackground(MusicPopView.this.getResources().getDrawable(R.drawable.audiopause));
        tvDirectoryName.setText(mCourseDetail.getObj().get(nextIndex).getDirectory().getTitle());
        mDirectoryLastInfoBean.setmMenuId(nextIndex);
        mDirectoryLastInfoBean.setmDirectoryBean(mCourseDetail.getObj().get(nextIndex));
        LiveCouresListBean.ObjBean.Audio audio = mCourseDetail.getObj().get(nextIndex).getAudio();
        if (audio == null) {
            mMusicPlayer.stop();
            Lg.T.showShort(this, "音频不存在!");
            return;
        }
        // The encrypted URL is kept in the bean, so screens that receive the bean get this
        // chapter's address.
        mDirectoryLastInfoBean.setmPlayUrl(mCourseDetail.getObj().get(nextIndex).getAudio().getOrigUrl());
        mMusicPlayer.setDataSource(new DataSource(DESUtil.Decrypt(mDirectoryLastInfoBean.getmPlayUrl())));
        mMusicPlayer.start();
        // Unlike startPlay, the menu id recorded here is the new index converted to a string, not
        // HYConstant.m_menuId.
        DBManager.initCourseInfoData(HYConstant.m_userInfo.m_userId, HYConstant.m_courseId, nextIndex + "", true);
    }

    //保存视频播放历史
    private void getSaveHistory(long time) { //time保存历史的时间点
        Map<String, Object> params = new HashMap<>();
        params.put("userId", Preferences.get(this, "userID", ""));
        params.put("courseId", HYConstant.m_courseId);
        params.put("directoryId", mDirectoryLastInfoBean.getmDirectoryBean().getDirectory().getId());
        params.put("watchData", time);
        Gson gson = new Gson();
        String json = gson.toJson(params);

        //json化传值POST请求
        OkHttpUtil.Builder()
                .setCacheType(1)//设置缓存类型
                .build(this)//必须的
                .doAsync(HttpInfo.Builder()
                        .setUrl("http://api.example:8888/api/course/saveHistory")
                        .setRequestEncoding("UTF-8")
                        .setContentType("application/json")
                        .setRequestType(1)
                        .addHead("X-AUTH-TOKEN", Preferences.get(MusicPopView.this, "token", ""))
                        .addHead("Content-type", "application/json")
                        .addParamJson(json)
                        .build(), new com.okhttplib.callback.Callback() {
                    @Override
                    public void onSuccess(HttpInfo info) throws IOException {
                        SuccessBean retDetail = info.getRetDetail(SuccessBean.class);
                    }

                    @Override
                    public void onFailure(HttpInfo info) throws IOException {
                    }
                });
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.down_in, R.anim.down_out);
    }

    @Override
    public void onBackPressed() {
        onExitClick();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case -99006:
                userPause = false;
                break;
        }
    }

    @Override
    public void isPause() {
        MusicControllerCover.mStateIcon.setBackground(this.getResources().getDrawable(R.drawable.audiopause));
    }

}
