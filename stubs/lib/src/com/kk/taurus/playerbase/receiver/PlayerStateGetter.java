// Stand-in for PlayerBase's com.kk.taurus.playerbase.receiver.PlayerStateGetter (the library is not served).
package com.kk.taurus.playerbase.receiver;

/** What a cover may read of its player (BaseCover.getPlayerStateGetter()). */
public interface PlayerStateGetter {
    int STATE_ERROR = -1;
    int STATE_IDLE = 0;
    int STATE_INITIALIZED = 1;
    int STATE_PREPARING = 2;
    int STATE_STARTED = 3;
    int STATE_PAUSED = 4;
    int STATE_STOPPED = 5;
    int STATE_PLAYBACK_COMPLETE = 6;

    int getState();

    int getCurrentPosition();

    int getDuration();
}
