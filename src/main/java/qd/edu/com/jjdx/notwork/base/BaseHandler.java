package qd.edu.com.jjdx.notwork.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Handler that passes its messages on to a CallBack, held weakly so a closed screen can go.
 */
public class BaseHandler extends Handler {
    private final WeakReference<CallBack> callBack;

    public interface CallBack {
        void handleMessage(Message msg);
    }

    public BaseHandler(CallBack callBack, Looper looper) {
        super(looper);
        this.callBack = new WeakReference<>(callBack);
    }

    @Override
    public void handleMessage(Message msg) {
        CallBack target = callBack.get();
        if (target != null) {
            target.handleMessage(msg);
        }
    }
}
