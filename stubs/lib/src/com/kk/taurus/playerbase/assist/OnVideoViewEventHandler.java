// Stand-in for PlayerBase's com.kk.taurus.playerbase.assist.OnVideoViewEventHandler (the library is not served).
package com.kk.taurus.playerbase.assist;

import android.os.Bundle;

import com.kk.taurus.playerbase.event.EventKey;
import com.kk.taurus.playerbase.widget.BaseVideoView;

/**
 * Gets the events and requests that covers send (BaseVideoView.setEventHandler). This base
 * carries out the requests; subclasses call super and handle their own event codes.
 */
public class OnVideoViewEventHandler {
    public static final int CODE_REQUEST_PAUSE = -66001;
    public static final int CODE_REQUEST_RESUME = -66003;
    public static final int CODE_REQUEST_SEEK = -66005;
    public static final int CODE_REQUEST_RETRY = -66009;
    public static final int CODE_REQUEST_REPLAY = -66011;

    public void onAssistHandle(BaseVideoView assist, int eventCode, Bundle bundle) {
        int pos = bundle != null ? bundle.getInt(EventKey.INT_DATA) : 0;
        switch (eventCode) {
            case CODE_REQUEST_PAUSE:
                assist.pause();
                break;
            case CODE_REQUEST_RESUME:
                int state = assist.getState();
                if (state == BaseVideoView.STATE_PAUSED || state == BaseVideoView.STATE_PREPARING) {
                    assist.resume();
                } else if (state != BaseVideoView.STATE_STARTED) {
                    assist.rePlay(pos);
                }
                break;
            case CODE_REQUEST_SEEK:
                assist.seekTo(pos);
                break;
            case CODE_REQUEST_RETRY:
                assist.rePlay(pos);
                break;
            case CODE_REQUEST_REPLAY:
                assist.rePlay(0);
                break;
        }
    }
}
