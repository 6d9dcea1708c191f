/*
 * Checks the active network through ConnectivityManager and returns false when there is no manager
 * or no active network.
 */
package qd.edu.com.jjdx.notwork.base.networkstate;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state checks.
 */
public class NetworkUtil {

    /** Whether some network is connected. */
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Connected is stricter than available: it needs the connection to be set up, not just
        // possible.
        return info != null && info.isConnected();
    }

    /** Whether some network is there to use. */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isAvailable();
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service gives null here, which both checks treat as no network.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
