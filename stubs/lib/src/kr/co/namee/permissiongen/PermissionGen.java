// Stand-in for PermissionGen's kr.co.namee.permissiongen.PermissionGen: hands a permission result to the
// activity's @PermissionSuccess or @PermissionFail method of that request code.
package kr.co.namee.permissiongen;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.lang.reflect.Method;

public class PermissionGen {
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                  int[] grantResults) {
        boolean granted = true;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) granted = false;
        }
        for (Method m : activity.getClass().getDeclaredMethods()) {
            PermissionSuccess ok = m.getAnnotation(PermissionSuccess.class);
            PermissionFail fail = m.getAnnotation(PermissionFail.class);
            if (granted ? ok != null && ok.requestCode() == requestCode
                    : fail != null && fail.requestCode() == requestCode) {
                try {
                    m.setAccessible(true);
                    m.invoke(activity);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
