/*
 * Three static nested helpers. T and ToastUtils show a short toast from a text or a string
 * resource, and LogUtils writes debug lines under one tag. The toast helpers need a thread with a
 * Looper, normally the main thread.
 */
package qd.edu.com.jjdx.utile;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/**
 * Toasts and debug logs.
 */
public class Lg {

    public static class T {
        public static void showShort(Context context, CharSequence message) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    public static class ToastUtils {
        public static void showToast(Context context, String message) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }

        /**
         * An int picks the makeText overload that loads the text from resources. It must be a
         * string resource id, not a number to display.
         */
        public static void showToast(Context context, int resId) {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
        }
    }

    public static class LogUtils {
        private static final String TAG = "jjdx";

        public static void d(String msg) {
            Log.d(TAG, msg);
        }
    }
}
