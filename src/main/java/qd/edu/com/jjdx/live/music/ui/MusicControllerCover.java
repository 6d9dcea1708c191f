/*
 * Audio controller cover in a playerbase receiver group. The play state icon and the previous/next
 * icons are static fields, so MusicPopView can reach them. The seek bar belongs to MusicPopView:
 * onReceiverBind attaches the drag listener that seeks on release, and timer events move the bar
 * and the time texts unless a drag is in progress. onViewClick chooses pause or resume from
 * MusicPopView.mMusicPlayer, records the choice in Constatue.ISPAUSE and swaps the icon.
 */
package qd.edu.com.jjdx.live.music.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kk.taurus.playerbase.event.BundlePool;
import com.kk.taurus.playerbase.receiver.BaseCover;

import qd.edu.com.jjdx.Constatue;
import qd.edu.com.jjdx.R;
import qd.edu.com.jjdx.live.music.MusicPopView;
import qd.edu.com.jjdx.live.player.cover.ControllerCovers;

/**
 * Audio controller: play/pause, previous/next (wired by MusicPopView) and times; the seek bar is
 * the audio page's own (MusicPopView.mSeekBar).
 */
public class MusicControllerCover extends BaseCover {
    /**
     * Static and reassigned each time a cover view is created, so they point at the most recently
     * created cover's views.
     */
    public static ImageView mStateIcon;
    public static ImageView iv_AudioNext;
    public static ImageView iv_AudioPervious;
    TextView mCurrTime;
    TextView mTotalTime;
    // No initialiser: onCreateCoverView runs inside the super constructor.
    private boolean mDragging;

    public MusicControllerCover(Context context) {
        super(context);
    }

    @Override
    public int getCoverLevel() {
        // Cover level 1, lower than CompleteCover's 2.
        return 1;
    }

    @Override
    public View onCreateCoverView(Context context) {
        View view = View.inflate(context, R.layout.layout_music_controller_cover, null);
        ButterKnife.bind(this, view);
        mStateIcon = (ImageView) view.findViewById(R.id.cover_player_controller_image_view_play_state);
        iv_AudioNext = (ImageView) view.findViewById(R.id.iv_AudioNext);
        iv_AudioPervious = (ImageView) view.findViewById(R.id.iv_AudioPervious);
        return view;
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        // The drag listener is attached only when the audio page's bar already exists at bind
        // time.
        if (MusicPopView.mSeekBar != null) {
            MusicPopView.mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // While this is true, timer events leave the bar alone, so the thumb doesn't
                    // jump back under the finger.
                    mDragging = true;
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    mDragging = false;
                    // The bar's max is the duration in ms, so the progress sent under "int_data"
                    // is the target position in ms.
                    Bundle bundle = BundlePool.obtain();
                    bundle.putInt("int_data", seekBar.getProgress());
                    requestSeek(bundle);
                }
            });
        }
    }

    public void onViewClick(View view) {
        // A missing player counts as not playing, so the tap requests resume.
        if (MusicPopView.mMusicPlayer != null && MusicPopView.mMusicPlayer.isPlaying()) {
            requestPause(null);
            // Pausing sets ISPAUSE false and resuming sets it true; code that reads the flag
            // relies on this pairing.
            Constatue.ISPAUSE = false;
            mStateIcon.setBackground(getContext().getResources().getDrawable(R.drawable.audioplay));
        } else {
            requestResume(null);
            Constatue.ISPAUSE = true;
            mStateIcon.setBackground(getContext().getResources().getDrawable(R.drawable.audiopause));
        }
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        // timer update: position and duration in ms
        if (eventCode == -99019) {
            // Both values are in ms: curr 65000 with duration 300000 sets the bar's max to 300000
            // and its progress to 65000, about 22% along.
            int curr = bundle.getInt("int_arg1");
            int duration = bundle.getInt("int_arg2");
            mCurrTime.setText(ControllerCovers.formatTime(curr));
            mTotalTime.setText(ControllerCovers.formatTime(duration));
            // The bar is updated only when it exists and the user isn't dragging it.
            if (MusicPopView.mSeekBar != null && !mDragging) {
                MusicPopView.mSeekBar.setMax(duration);
                MusicPopView.mSeekBar.setProgress(curr);
            }
        }
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
    }
}
