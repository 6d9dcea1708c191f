/*
 * Single shared requester: it returns true at once when nothing is missing. Otherwise it asks the
 * system for the missing permissions and returns false; the answer arrives later in the activity's
 * onRequestPermissionsResult under resultCode.
 */
package qd.edu.com.jjdx.live.manifest.permission.request;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;

import java.util.List;

import qd.edu.com.jjdx.live.manifest.permission.PermissionUtils;

public class RequestPermissions implements IRequestPermissions {
    /**
     * Created eagerly and holds no state, so all callers share it.
     */
    private static final RequestPermissions instance = new RequestPermissions();

    public static RequestPermissions getInstance() {
        return instance;
    }

    @Override
    public boolean requestPermissions(Activity activity, String[] permissions, int resultCode) {
        List<String> denied = PermissionUtils.getDeniedPermissions(activity, permissions);
        if (denied.isEmpty()) {
            return true;
        }
        // Only the denied subset is requested: asking for camera and storage with camera already
        // granted requests storage alone.
        ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), resultCode);
        return false;
    }
}
