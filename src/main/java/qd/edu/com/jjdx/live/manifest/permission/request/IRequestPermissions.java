package qd.edu.com.jjdx.live.manifest.permission.request;

import android.app.Activity;

public interface IRequestPermissions {
    /** True when all are granted already; otherwise they are requested and false is returned. */
    boolean requestPermissions(Activity activity, String[] permissions, int resultCode);
}
