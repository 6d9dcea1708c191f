// Stand-in for the LinkedME deep-link SDK's com.microquation.linkedme.android.LinkedME: the activity
// lifecycle hooks and setImmediate the app calls; links are made by LMUniversalObject. Given the
// application, it keeps the link (jjdx://linkedme?...) that opened an activity and, once the app has
// set immediate, starts the app's handle activity with the link's LinkProperties, once.
package com.microquation.linkedme.android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.microquation.linkedme.android.util.LinkProperties;

public class LinkedME {
    /** The extra of the handle activity's intent that holds the link's LinkProperties. */
    public static final String LINK_PROPERTIES = "linkedme.link_properties";
    private static final LinkedME INSTANCE = new LinkedME();
    private boolean immediate;
    private String handleActivity;
    private Intent seen;
    private Uri link;
    private Activity resumed;

    public static LinkedME getInstance() {
        return INSTANCE;
    }

    /** Watches the app's activities for opened links. */
    public static LinkedME getInstance(Context context) {
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                Intent intent = activity.getIntent();
                if (intent != INSTANCE.seen && intent != null && intent.getData() != null && "linkedme".equals(intent.getData().getHost())) {
                    INSTANCE.seen = intent;
                    INSTANCE.link = intent.getData();
                }
                INSTANCE.resumed = activity;
                INSTANCE.handOn();
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (INSTANCE.resumed == activity) INSTANCE.resumed = null;
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        return INSTANCE;
    }

    /** The activity (class name) that is handed a link's LinkProperties. */
    public void setHandleActivity(String className) {
        handleActivity = className;
    }

    /** Whether an opened deep link is handed on right away (the app sets it when it comes to front). */
    public void setImmediate(boolean immediate) {
        this.immediate = immediate;
        handOn();
    }

    private void handOn() {
        if (!immediate || link == null || resumed == null || handleActivity == null) return;
        LinkProperties properties = new LinkProperties();
        for (String key : link.getQueryParameterNames()) {
            properties.addControlParameter(key, link.getQueryParameter(key));
        }
        link = null;
        resumed.startActivity(new Intent().setClassName(resumed, handleActivity).putExtra(LINK_PROPERTIES, properties));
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
