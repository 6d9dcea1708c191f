/*
 * A progress dialog whose second constructor sets a waiting title, whether it can be cancelled,
 * and a message.
 */
package qd.edu.com.jjdx.utile;

import android.app.ProgressDialog;
import android.content.Context;

public class LmisDialog extends ProgressDialog {
    public LmisDialog(Context context) {
        super(context);
    }

    public LmisDialog(Context context, boolean isCanel, String message) {
        super(context);
        setTitle("请稍等...");
        setCancelable(isCanel);
        setMessage(message);
    }
}
