package qd.edu.com.jjdx.notwork;

import android.util.Log;

/**
 * Debug log; the tag is a String or a class (its simple name is used).
 */
public class LogUtil {
    public static void d(Object tag, String msg) {
        Log.d(tag instanceof Class ? ((Class<?>) tag).getSimpleName() : String.valueOf(tag), msg);
    }
}
