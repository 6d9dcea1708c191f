package qd.edu.com.jjdx.live.util;

import android.app.Activity;

import java.util.Stack;

/**
 * Keeps the opened activities so that they can all be closed on exit.
 */
public class LdAcitivityManager {
    private static Stack<Activity> activityStack = new Stack<>();
    private static final LdAcitivityManager instance = new LdAcitivityManager();

    private LdAcitivityManager() {
    }

    public static LdAcitivityManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /** The activity added last, or null when none is open (a start from a notification). */
    public Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    public void finishAllActivity() {
        for (Activity activity : activityStack) {
            if (activity != null) {
                activity.finish();
            }
        }
        activityStack.clear();
    }
}
