// Stand-in for PlayerBase's com.kk.taurus.playerbase.event.OnErrorEventListener (the library is not served).
package com.kk.taurus.playerbase.event;

import android.os.Bundle;

public interface OnErrorEventListener {
    /** The source could not be opened or played; bundle INT_ARG1/INT_ARG2 = MediaPlayer what/extra. */
    int ERROR_EVENT_COMMON = -88011;

    void onErrorEvent(int eventCode, Bundle bundle);
}
