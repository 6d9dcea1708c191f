// Stand-in for the LinkedME deep-link SDK's com.microquation.linkedme.android.LinkedME: the activity
// lifecycle hooks and setImmediate the app calls; links are made by LMUniversalObject.
package com.microquation.linkedme.android;

import android.app.Activity;

public class LinkedME {
    private static final LinkedME INSTANCE = new LinkedME();
    private boolean immediate;

    public static LinkedME getInstance() {
        return INSTANCE;
    }

    /** Whether an opened deep link is handed on right away (the app sets it when it comes to front). */
    public void setImmediate(boolean immediate) {
        this.immediate = immediate;
    }

    public boolean isImmediate() {
        return immediate;
    }

    public void onLMStarted(Activity activity) {
    }

    public void onLMResumed(Activity activity) {
    }

    public void onLMPaused(Activity activity) {
    }

    public void onLMStoped(Activity activity) {
    }
}
