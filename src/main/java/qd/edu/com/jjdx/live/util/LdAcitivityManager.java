/*
 * Keeps a single static stack of activities that callers add themselves, used to find the newest
 * one or finish them all. On the first non-null add, a lifecycle callback is registered on the
 * application that drops each activity from the stack when it is destroyed. The registration
 * happens only once, so entries do not pile up as screens close.
 */
package qd.edu.com.jjdx.live.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Stack;

/**
 * Keeps the opened activities so that they can all be closed on exit.
 */
public class LdAcitivityManager {
    /**
     * This is shared by the whole process; the lifecycle callback removes entries and addActivity
     * appends them.
     */
    private static Stack<Activity> activityStack = new Stack<>();
    private static final LdAcitivityManager instance = new LdAcitivityManager();
    /**
     * Guards the one-time registration, so later adds do not register duplicate callbacks.
     */
    private static boolean callbacksRegistered;

    private LdAcitivityManager() {
    }

    public static LdAcitivityManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        // A null activity skips the registration, since there is no application to register on,
        // but it is still pushed onto the stack.
        if (!callbacksRegistered && activity != null) {
            activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override public void onActivityCreated(Activity a, Bundle b) { }
                @Override public void onActivityStarted(Activity a) { }
                @Override public void onActivityResumed(Activity a) { }
                @Override public void onActivityPaused(Activity a) { }
                @Override public void onActivityStopped(Activity a) { }
                @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
                // Removal on destroy keeps currentActivity from returning a screen that has
                // already closed.
                @Override public void onActivityDestroyed(Activity a) { activityStack.remove(a); }
            });
            callbacksRegistered = true;
        }
        activityStack.add(activity);
    }

    /** The activity added last, or null when none is open (a start from a notification). */
    public Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    public void finishAllActivity() {
        // Null entries, which addActivity allows, are skipped here.
        for (Activity activity : activityStack) {
            if (activity != null) {
                activity.finish();
            }
        }
        // The stack is emptied at once, without waiting for the finished activities to be
        // destroyed.
        activityStack.clear();
    }
}
