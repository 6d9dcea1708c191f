/*
 * Eagerly created singleton holding one Context so toasts can be shown from any thread.
 */
package qd.edu.com.jjdx.AUtils;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

public class HYAppUtils {
    private static final HYAppUtils ourInstance = new HYAppUtils();
    Context context = null;


    public static HYAppUtils getInstance() {
        return ourInstance;
    }

    private HYAppUtils() {
    }

    public void Init(Context context){
        this.context = context;
    }

    /**
     * The stored context must be an Activity set through Init beforehand, because the toast is
     * posted to that activity's UI thread.
     */
    public void showToast(final CharSequence text, final int duration){
        ((Activity) context).runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(context, text, duration).show();
            }
        });
    }
}
