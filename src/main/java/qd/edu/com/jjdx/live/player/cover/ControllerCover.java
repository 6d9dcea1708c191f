/*
 * Course video controller built on ControllerCovers. Before a tap on the audio icon, the video
 * page supplies the course info, the course detail and the current chapter bean through the
 * setters. onDataSourceSet shows the chapter's title. toAudio pauses the video, writes the current
 * position into the chapter bean and starts MusicPopView for a result with the three beans as
 * extras.
 */
package qd.edu.com.jjdx.live.player.cover;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import qd.edu.com.jjdx.Constatue;
import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.bean.DirectoryLastInfoBean;
import qd.edu.com.jjdx.bean.LiveCouresInfoBean;
import qd.edu.com.jjdx.bean.LiveCouresListBean;
import qd.edu.com.jjdx.live.music.MusicPopView;
import qd.edu.com.jjdx.live.player.ui.VideoViewActivity;
import qd.edu.com.jjdx.live.util.LunchPreference;
import qd.edu.com.jjdx.utile.Preferences;

/**
 * The course video's controller: shows the chapter title, and its audio icon (shown by the video
 * page for chapters that also have audio) hands the chapter over to the audio player.
 */
public class ControllerCover extends ControllerCovers {
    /**
     * Static so the video page can show or hide it; it points at the most recently created cover's
     * icon.
     */
    public static ImageView icon;

    /**
     * Set by the video page and passed on unchanged to the audio page by toAudio.
     */
    private LiveCouresListBean mCourseDetail;
    private LiveCouresInfoBean.ObjBean mCourseInfo;
    /**
     * Must be set before the icon is tapped, since toAudio uses it without a null check.
     */
    private DirectoryLastInfoBean mDirectoryLastInfoBean;

    public ControllerCover(Context context) {
        super(context);
    }

    public void setmCourseDetail(LiveCouresListBean mCourseDetail) {
        this.mCourseDetail = mCourseDetail;
    }

    public void setmCourseInfo(LiveCouresInfoBean.ObjBean mCourseInfo) {
        this.mCourseInfo = mCourseInfo;
    }

    public void setmDirectoryLastInfoBean(DirectoryLastInfoBean mDirectoryLastInfoBean) {
        this.mDirectoryLastInfoBean = mDirectoryLastInfoBean;
    }

    @Override
    public View onCreateCoverView(Context context) {
        View view = super.onCreateCoverView(context);
        // The parent's layout must contain this audio icon id.
        icon = (ImageView) view.findViewById(R.id.cover_player_controller_image_view_audio);
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toAudio();
            }
        });
        return view;
    }

    @Override
    protected void onDataSourceSet() {
        super.onDataSourceSet();
        // The video page changes chapters on this same bean.
        if (mDirectoryLastInfoBean != null) {
            // The title comes from the chapter inside the current chapter bean.
            mTopTitle.setText(mDirectoryLastInfoBean.getmDirectoryBean().getDirectory().getTitle());
        }
    }

    /** Opens the audio player at the current position, as the video page's audio button does. */
    private void toAudio() {
        // The cover's context must be an Activity, since startActivityForResult is called on it.
        Activity activity = (Activity) getContext();
        // The video is paused first so it doesn't keep playing under the audio page.
        requestPause(null);
        LunchPreference.put(activity, "isClick", true);
        Preferences.put(activity, "isViewShow", true);
        // currentSecond is in seconds and the stored time is in ms: 95 seconds is stored as 95000.
        mDirectoryLastInfoBean.setmLastPlayTime(currentSecond * 1000);
        Intent intent = new Intent(activity, MusicPopView.class);
        intent.putExtra(VideoViewActivity.BUNDLE_NAME_COURSE_INFO, mCourseInfo);
        intent.putExtra(VideoViewActivity.BUNDLE_NAME_COURSE_DETAIL, mCourseDetail);
        intent.putExtra(VideoViewActivity.BUNDLE_NAME_CURRENT_DIRECTORY, mDirectoryLastInfoBean);
        // Tells the audio page that the video page opened it.
        intent.putExtra(Constatue.ACTIVITY_TO_AUDIOACTIVITY, "VideoViewActivity");
        // The audio page's result returns to the video activity under
        // REQUEST_CODE_FOR_MUSIC_POP_VIEW.
        activity.startActivityForResult(intent, VideoViewActivity.REQUEST_CODE_FOR_MUSIC_POP_VIEW);
    }
}
