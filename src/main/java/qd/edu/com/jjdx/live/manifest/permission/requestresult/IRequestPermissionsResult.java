package qd.edu.com.jjdx.live.manifest.permission.requestresult;

import android.app.Activity;

public interface IRequestPermissionsResult {
    /** True when every requested permission was granted. */
    boolean doRequestPermissionsResult(Activity activity, String[] permissions, int[] grantResults);
}
