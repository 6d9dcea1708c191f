/*
 * Shows a completion overlay for the audio player and, when a track finishes, moves on to the next
 * course section by itself. Callers supply the directory, course-list and course-info beans
 * through the setters. On the play-complete event, setPlayCompleteState reads the current menu id,
 * checks bounds and watch permission, then drives the static MusicPopView player and records
 * progress through DBManager. The group value complete_show is written by setPlayCompleteState and
 * read on attach, and is_has_next updates from the group toggle the next button.
 */
package qd.edu.com.jjdx.live.music.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.receiver.IReceiverGroup;

import qd.edu.com.jjdx.AUtils.Base.HYConstant;
import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.bean.DirectoryLastInfoBean;
import qd.edu.com.jjdx.bean.LiveCouresInfoBean;
import qd.edu.com.jjdx.bean.LiveCouresListBean;
import qd.edu.com.jjdx.live.music.MusicPopView;
import qd.edu.com.jjdx.live.util.DESUtil;
import qd.edu.com.jjdx.store.manager.DBManager;
import qd.edu.com.jjdx.utile.Lg;
import qd.edu.com.jjdx.utile.Preferences;

public class MusicCompleteCover extends BaseCover {
    public DirectoryLastInfoBean getmDirectoryLastInfoBean() {
        return mDirectoryLastInfoBean;
    }

    public void setmDirectoryLastInfoBean(DirectoryLastInfoBean mDirectoryLastInfoBean) {
        this.mDirectoryLastInfoBean = mDirectoryLastInfoBean;
    }

    /**
     * Holds the current section index as its menu id, which is the base for the next index; it is
     * updated in place when playback advances.
     */
    private DirectoryLastInfoBean mDirectoryLastInfoBean;
    public LiveCouresListBean getmCourseDetail() {
        return mCourseDetail;
    }

    public void setmCourseDetail(LiveCouresListBean mCourseDetail) {
        this.mCourseDetail = mCourseDetail;
    }

    private LiveCouresListBean mCourseDetail;
    public LiveCouresInfoBean.ObjBean getmCourseInfo() {
        return mCourseInfo;
    }

    public void setmCourseInfo(LiveCouresInfoBean.ObjBean mCourseInfo) {
        this.mCourseInfo = mCourseInfo;
    }

    /**
     * If this is null while a next section exists, a completion event plays nothing and leaves the
     * overlay unchanged.
     */
    public LiveCouresInfoBean.ObjBean mCourseInfo;

    public MusicCompleteCover(Context context) {
        super(context);
    }

    @Override
    public int getCoverLevel() {
        return 1;
    }

    @Override
    protected void onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow();
        // Calls setPlayCompleteState(true), which runs the same advance logic as a real completion
        // event, not just a redraw.
        if(getGroupValue().getBoolean("complete_show")){
            setPlayCompleteState(true);
        }
    }

    @Override
    protected void onCoverDetachedToWindow() {
        super.onCoverDetachedToWindow();
        setCoverVisibility(View.GONE);
    }

    @Override
    public View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.layout_complete_cover,null);
    }

    private TextView mReplay,mNext;

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        mReplay = (TextView) findViewById(R.id.tv_replay);
        mNext = (TextView) findViewById(R.id.tv_next);
        mReplay.setOnClickListener(mOnClickListener);
        mNext.setOnClickListener(mOnClickListener);
        // The next button starts hidden and only appears once an is_has_next update arrives with
        // true.
        setNextState(false);
        // Registered here and unregistered in onReceiverUnBind, so updates only reach a bound
        // cover.
        getGroupValue().registerOnGroupValueUpdateListener(mOnGroupValueUpdateListener);
    }

    @Override
    public void onReceiverUnBind() {
        super.onReceiverUnBind();
        getGroupValue().unregisterOnGroupValueUpdateListener(mOnGroupValueUpdateListener);
    }

    private IReceiverGroup.OnGroupValueUpdateListener mOnGroupValueUpdateListener = new IReceiverGroup.OnGroupValueUpdateListener() {
        @Override
        public String[] filterKeys() {
            return new String[]{
                    "is_has_next"
            };
        }

        @Override
        public void onValueUpdate(String key, Object value) {
            if(key.equals("is_has_next")){
                // The value is cast straight to boolean, so a non-Boolean value under this key
                // throws ClassCastException.
                setNextState((boolean) value);
            }
        }
    };

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.tv_replay:
                    requestReplay(null);
                    break;
                case R.id.tv_next:
                    // Sends receiver event -106 to the group, the same code sent after an
                    // automatic advance.
                    notifyReceiverEvent(-106,null);
                    break;
            }
            // Runs after either button, so any click hides the overlay and clears complete_show.
            setPlayCompleteState(false);
        }
    };

    private void setNextState(boolean hasNext){
        mNext.setVisibility(hasNext ? View.VISIBLE : View.GONE );
    }

    /**
     * Requires mDirectoryLastInfoBean and mCourseDetail to be set before any completion event, or
     * this throws. Example: menu id 2 gives idx 3; with 10 sections, 3 < 10, so section 3 is
     * considered.
     */
    private void setPlayCompleteState(boolean complete){
        if(!complete){
            setCoverVisibility(View.GONE);
            getGroupValue().putBoolean("complete_show",false);
            return;
        }
        // If the menu id is the last index, size minus one, idx equals the size and the first
        // branch stops playback.
        int idx =mDirectoryLastInfoBean.getmMenuId() + 1;

        if(idx >= mCourseDetail.getObj().size())
        {
            MusicPopView.mMusicPlayer.stop();
            Lg.T.showShort(getContext(),"已经是最后一节了!");
        }
        else if(mCourseInfo != null) {
            if(idx < mCourseDetail.getObj().size()) {
                // free section, bought course or VIP user: play the next section, otherwise it is paid content
                if(mCourseDetail.getObj().get(idx).getDirectory().getWatchPermis()==0 || mCourseInfo.isBuy() || Integer.valueOf(Preferences.get(getContext(),"vip",0)) != 0){
                    // The bean is moved to the new section before the audio check, so a section
                    // without audio still becomes the current one.
                    mDirectoryLastInfoBean.setmMenuId(idx);
                    mDirectoryLastInfoBean.setmDirectoryBean(mCourseDetail.getObj().get(idx));
                    LiveCouresListBean.ObjBean.Audio audio = mCourseDetail.getObj().get(idx).getAudio();
                    if (audio == null) {
                        MusicPopView.mMusicPlayer.stop();
                        Lg.T.showShort(getContext(), "音频不存在!");
                        return;
                    }
                    // mPlayUrl keeps the stored origUrl as it is, while the player below gets the
                    // DESUtil.Decrypt result.
                    mDirectoryLastInfoBean.setmPlayUrl(mCourseDetail.getObj().get(idx).getAudio().getOrigUrl());
                    MusicPopView.tvDirectoryName.setText("" + mCourseDetail.getObj().get(idx).getDirectory().getTitle());
                    MusicPopView.mMusicPlayer.setDataSource(new DataSource(DESUtil.Decrypt(mCourseDetail.getObj().get(idx).getAudio().getOrigUrl())));
                    MusicPopView.mMusicPlayer.start();
                    // Records the new section index, as a string, for the current user and course.
                    DBManager.initCourseInfoData(HYConstant.m_userInfo.m_userId,HYConstant.m_courseId,""+idx, true);
                    // Uses HYConstant.m_menuId, which this method does not update.
                    DBManager.updateCourseIsEnd(true,HYConstant.m_userInfo.m_userId,HYConstant.m_courseId,HYConstant.m_menuId);
                    notifyReceiverEvent(-106,null);
                }else{
                    Lg.T.showShort(getContext(),"此音频为付费音频");
                    MusicPopView.mMusicPlayer.stop();
                }
            }

            // The false case returned early, so complete is true here: the overlay becomes visible
            // and complete_show is set to true.
            setCoverVisibility(!complete ? View.GONE : View.VISIBLE );
            getGroupValue().putBoolean("complete_show",complete);
        }
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode){
            // play complete
            case -99016:
                setPlayCompleteState(true);
                break;
            // data source set
            case -99001:
                setPlayCompleteState(false);
                break;
        }
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {

    }
}
