/*
 * Turns touches on a bare FrameLayout into player commands through a GestureDetector. A confirmed
 * single tap flips the shared "controller_show" value that ControllerCovers listens to. A double
 * tap pauses or resumes, based on a play flag taken from the same player event codes
 * ControllerCovers uses. The detector exists only after onReceiverBind, so touches before then go
 * unhandled.
 */
package qd.edu.com.jjdx.live.player.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.kk.taurus.playerbase.receiver.BaseCover;

/**
 * Touch layer under the controller: a tap shows or hides the controller, a double tap pauses or
 * resumes.
 */
public class GestureCover extends BaseCover {
    /**
     * Stays null until onReceiverBind, and until then the touch listener returns false.
     */
    private GestureDetector mDetector;
    private boolean mPlaying;

    public GestureCover(Context context) {
        super(context);
    }

    @Override
    public int getCoverLevel() {
        // Level 0 is the lowest of the covers in this package.
        return 0;
    }

    @Override
    public View onCreateCoverView(Context context) {
        FrameLayout view = new FrameLayout(context);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true on the down event keeps the rest of the gesture coming to this
                // view, which the detector needs in order to see taps.
                return mDetector != null && mDetector.onTouchEvent(event);
            }
        });
        return view;
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        mDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming every down lets the detector go on to report taps and double taps.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A confirmed single tap fires only once a double tap is ruled out, so a double
                // tap never toggles the controller as well.
                getGroupValue().putBoolean("controller_show", !getGroupValue().getBoolean("controller_show"));
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (mPlaying) {
                    requestPause(null);
                } else {
                    requestResume(null);
                }
                return true;
            }
        });
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        // The codes match ControllerCovers: start and resume set the flag, while pause, stop and
        // complete clear it.
        switch (eventCode) {
            case -99004:
            case -99006:
                mPlaying = true;
                break;
            case -99005:
            case -99007:
            case -99016:
                mPlaying = false;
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
