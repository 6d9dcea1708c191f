/*
 * Runs the on-screen controls of a player built from playerbase covers. Player events drive the
 * play state, the seek bar and both time labels, and the group values "controller_show" and
 * "controller_top_enable" show or hide the whole cover and its top bar. A user drag sets mDragging
 * so timer ticks stop moving the bar, and the seek is requested with the final progress when the
 * drag ends. Clicks become pause, resume or receiver events. Seek bar progress and max are kept in
 * milliseconds, the same unit formatTime takes.
 */
package qd.edu.com.jjdx.live.player.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kk.taurus.playerbase.event.BundlePool;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.receiver.IReceiverGroup;

import qd.edu.com.jjdx.R;

/**
 * Video controller: back and title on top; play/pause, times, seek bar and full-screen switch at
 * the bottom. A tap on the gesture cover toggles it through the group value "controller_show".
 */
public class ControllerCovers extends BaseCover {
    /** Play position of the current video in seconds; the video page resets it when it closes. */
    public static int currentSecond;

    View mTopContainer;
    View mBottomContainer;
    ImageView mBackIcon;
    TextView mTopTitle;
    ImageView mStateIcon;
    TextView mCurrTime;
    TextView mTotalTime;
    ImageView mSwitchScreen;
    SeekBar mSeekBar;
    LinearLayout llpay;

    // No initialisers: onCreateCoverView runs inside the super constructor.
    private boolean mPlaying;
    /**
     * While the user holds the seek thumb, timer ticks leave the bar and current time alone, so
     * the thumb does not jump back under the finger.
     */
    private boolean mDragging;

    public ControllerCovers(Context context) {
        super(context);
    }

    @Override
    public int getCoverLevel() {
        // Level 1 lies between GestureCover's 0 and ErrorCover's 3.
        return 1;
    }

    @Override
    public View onCreateCoverView(Context context) {
        View view = View.inflate(context, R.layout.layout_controller_cover, null);
        // Binding happens inside the super constructor, before any field initialiser of this class
        // has run.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        // The listener reports progress in the same millisecond units the timer writes into the
        // bar.
        mSeekBar.setOnSeekBarChangeListener(mSeekListener);
        // The controller starts shown, so GestureCover's first tap, which flips this value, hides
        // it.
        getGroupValue().putBoolean("controller_show", true);
        getGroupValue().registerOnGroupValueUpdateListener(mValueListener);
    }

    @Override
    public void onReceiverUnBind() {
        super.onReceiverUnBind();
        // Once unregistered, a cover removed from its group no longer reacts to the shared values.
        getGroupValue().unregisterOnGroupValueUpdateListener(mValueListener);
    }

    @Override
    protected void onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow();
        // The top bar is re-read on each attach, so a value set while the cover was detached still
        // takes effect.
        setTopEnable(getGroupValue().getBoolean("controller_top_enable"));
    }

    private IReceiverGroup.OnGroupValueUpdateListener mValueListener = new IReceiverGroup.OnGroupValueUpdateListener() {
        @Override
        public String[] filterKeys() {
            // Only updates for these two keys reach onValueUpdate.
            return new String[]{"controller_top_enable", "controller_show"};
        }

        @Override
        public void onValueUpdate(String key, Object value) {
            if (key.equals("controller_top_enable")) {
                // Values stored under these keys must be Booleans, because they are cast and
                // unboxed here.
                setTopEnable((Boolean) value);
            } else if (key.equals("controller_show")) {
                setCoverVisibility((Boolean) value ? View.VISIBLE : View.GONE);
            }
        }
    };

    private void setTopEnable(boolean enable) {
        mTopContainer.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    private SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only the user's drags are handled here; timer ticks update the label themselves in
            // onPlayerEvent.
            if (fromUser) {
                mCurrTime.setText(formatTime(progress));
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            mDragging = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            mDragging = false;
            Bundle bundle = BundlePool.obtain();
            // The progress is in milliseconds because the max was set to the duration in ms. For
            // example, releasing at 90,000 requests a seek to 1:30.
            bundle.putInt("int_data", seekBar.getProgress());
            requestSeek(bundle);
        }
    };

    /**
     * The back and switch-screen icons only send receiver events -100 and -104. The play icon
     * chooses pause or resume from mPlaying, the last state reported by player events.
     */
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.cover_player_controller_image_view_back_icon:
                notifyReceiverEvent(-100, null);
                break;
            case R.id.cover_player_controller_image_view_play_state:
                if (mPlaying) {
                    requestPause(null);
                } else {
                    requestResume(null);
                }
                break;
            case R.id.cover_player_controller_image_view_switch_screen:
                notifyReceiverEvent(-104, null);
                break;
        }
    }

    private void setPlaying(boolean playing) {
        mPlaying = playing;
        // While playing, the button shows the pause image, and the play image otherwise.
        mStateIcon.setImageResource(playing ? R.drawable.audiopause : R.drawable.audioplay);
    }

    /** Called when a new video is set. */
    protected void onDataSourceSet() {
        // Resets the shared second count, the bar and the label, so the new video does not show
        // the old video's position.
        currentSecond = 0;
        mSeekBar.setProgress(0);
        mCurrTime.setText(formatTime(0));
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            // data source set
            case -99001:
                onDataSourceSet();
                break;
            // start, resume
            case -99004:
            case -99006:
                setPlaying(true);
                break;
            // pause, stop, complete
            case -99005:
            case -99007:
            case -99016:
                setPlaying(false);
                break;
            // timer update: position and duration in ms
            case -99019:
                // For example, curr 65,400 and duration 3,725,000 give currentSecond 65, a current
                // label of "01:05" and a total of "1:02:05".
                int curr = bundle.getInt("int_arg1");
                int duration = bundle.getInt("int_arg2");
                currentSecond = curr / 1000;
                if (!mDragging) {
                    mSeekBar.setMax(duration);
                    mSeekBar.setProgress(curr);
                    mCurrTime.setText(formatTime(curr));
                }
                // The total is updated even during a drag, since it does not move the thumb.
                mTotalTime.setText(formatTime(duration));
                break;
        }
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
    }

    /** mm:ss, or h:mm:ss from one hour on. */
    public static String formatTime(int ms) {
        // Integer division drops any part of a second. For example, 59,999 ms becomes "00:59" and
        // 3,600,000 becomes "1:00:00".
        int s = ms / 1000;
        if (s >= 3600) {
            return String.format("%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
        }
        return String.format("%02d:%02d", s / 60, s % 60);
    }
}
