/*
 * Returns those permissions in the given array that the activity does not hold yet, in input
 * order. RequestPermissions uses the result to ask the system only for what is missing.
 */
package qd.edu.com.jjdx.live.manifest.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Request codes and the check of which permissions are still missing.
 */
public class PermissionUtils {
    public static final int REQUEST_CODE_PERMISSIONS = 100;

    /**
     * An empty array gives an empty list, and a duplicate name that is not granted appears twice.
     */
    public static List<String> getDeniedPermissions(Activity activity, String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }
}
