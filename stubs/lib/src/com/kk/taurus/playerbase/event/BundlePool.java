// Stand-in for PlayerBase's com.kk.taurus.playerbase.event.BundlePool (the library is not served).
package com.kk.taurus.playerbase.event;

import android.os.Bundle;

public final class BundlePool {
    private BundlePool() {
    }

    /** An empty Bundle for an event's data. */
    public static Bundle obtain() {
        return new Bundle();
    }
}
