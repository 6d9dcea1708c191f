/*
 * Cover that stays hidden until playback completes, then offers replay or next. Replay asks the
 * player to replay. Next sends receiver event -106 with no data to the other receivers. The next
 * button follows the group value "is_has_next" through a listener registered on bind and removed
 * on unbind. The cover hides again when a new data source is set.
 */
package qd.edu.com.jjdx.live.player.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.receiver.IReceiverGroup;

import qd.edu.com.jjdx.R;

/**
 * Shown when a video ends: replay it, or ask the page for the next one (event -106).
 */
public class CompleteCover extends BaseCover {
    /**
     * Looked up in onReceiverBind; the click and value listeners use them.
     */
    private TextView mReplay, mNext;

    public CompleteCover(Context context) {
        super(context);
    }

    @Override
    public int getCoverLevel() {
        // Cover level 2, higher than the audio controller's 1.
        return 2;
    }

    @Override
    public View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.layout_player_complete_cover, null);
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        mReplay = (TextView) findViewById(R.id.tv_replay);
        mNext = (TextView) findViewById(R.id.tv_next);
        mReplay.setOnClickListener(mOnClickListener);
        mNext.setOnClickListener(mOnClickListener);
        // Both start hidden: the cover until playback completes, the next button until the group
        // reports a next item.
        mNext.setVisibility(View.GONE);
        setCoverVisibility(View.GONE);
        // Registered after mNext is found, because value updates write to it.
        getGroupValue().registerOnGroupValueUpdateListener(mOnGroupValueUpdateListener);
    }

    @Override
    public void onReceiverUnBind() {
        super.onReceiverUnBind();
        // Removing the listener keeps the group from calling into a cover that is no longer bound.
        getGroupValue().unregisterOnGroupValueUpdateListener(mOnGroupValueUpdateListener);
    }

    private IReceiverGroup.OnGroupValueUpdateListener mOnGroupValueUpdateListener = new IReceiverGroup.OnGroupValueUpdateListener() {
        @Override
        public String[] filterKeys() {
            return new String[]{"is_has_next"};
        }

        @Override
        public void onValueUpdate(String key, Object value) {
            // The value stored under "is_has_next" is expected to be a Boolean, which this cast
            // unboxes.
            mNext.setVisibility((Boolean) value ? View.VISIBLE : View.GONE);
        }
    };

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The cover hides before either action, so it isn't left over the video that follows.
            setCoverVisibility(View.GONE);
            if (v.getId() == R.id.tv_replay) {
                requestReplay(null);
            } else {
                // -106 carries no bundle; picking the next item is left to whichever receiver
                // handles the event.
                notifyReceiverEvent(-106, null);
            }
        }
    };

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            // play complete
            case -99016:
                setCoverVisibility(View.VISIBLE);
                break;
            // data source set
            case -99001:
                setCoverVisibility(View.GONE);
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
