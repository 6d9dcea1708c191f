/*
 * Single shared checker of a permission request's grant results: it returns true only when there
 * is at least one result and every result is PERMISSION_GRANTED.
 */
package qd.edu.com.jjdx.live.manifest.permission.requestresult;

import android.app.Activity;
import android.content.pm.PackageManager;

public class RequestPermissionsResultSetApp implements IRequestPermissionsResult {
    private static final RequestPermissionsResultSetApp instance = new RequestPermissionsResultSetApp();

    public static RequestPermissionsResultSetApp getInstance() {
        return instance;
    }

    @Override
    public boolean doRequestPermissionsResult(Activity activity, String[] permissions, int[] grantResults) {
        // Android delivers an empty array when the request was interrupted, so this counts as not
        // granted.
        if (grantResults.length == 0) {
            return false;
        }
        // The first result that is not granted returns false; for example, results {granted,
        // denied} give false.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
