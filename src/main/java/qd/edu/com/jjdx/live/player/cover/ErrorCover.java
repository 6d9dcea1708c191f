/*
 * Shows a cover over the player on any error event and hides it again on a new data source. Each
 * timer tick stores the play position, and a tap hides the cover and requests a retry at that
 * position in milliseconds.
 */
package qd.edu.com.jjdx.live.player.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kk.taurus.playerbase.event.BundlePool;
import com.kk.taurus.playerbase.receiver.BaseCover;

import qd.edu.com.jjdx.R;

/**
 * Shown when playback fails; retry restarts at the last known position.
 */
public class ErrorCover extends BaseCover {
    TextView mInfo;
    TextView mRetry;
    // No initialiser: onCreateCoverView runs inside the super constructor.
    private int mCurrPosition;

    public ErrorCover(Context context) {
        super(context);
    }

    @Override
    public int getCoverLevel() {
        // Level 3 is the highest of the three covers built in this package.
        return 3;
    }

    @Override
    public View onCreateCoverView(Context context) {
        View view = View.inflate(context, R.layout.layout_player_error_cover, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        // The cover starts hidden and appears only after an error event.
        setCoverVisibility(View.GONE);
    }

    public void onViewClick(View view) {
        setCoverVisibility(View.GONE);
        Bundle bundle = BundlePool.obtain();
        bundle.putInt("int_data", mCurrPosition);
        // The retry bundle carries the saved position under "int_data", so playback restarts where
        // the last tick left it.
        requestRetry(bundle);
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            // timer update
            case -99019:
                mCurrPosition = bundle.getInt("int_arg1");
                break;
            // data source set
            case -99001:
                // A new source clears both the saved position and any error still on screen.
                mCurrPosition = 0;
                setCoverVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
        // Every error code shows the same cover.
        setCoverVisibility(View.VISIBLE);
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
    }
}
