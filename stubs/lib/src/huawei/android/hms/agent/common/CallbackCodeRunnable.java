// Huawei's HMS agent kit (no registry serves it), as the first commit gave it.
package huawei.android.hms.agent.common;

import huawei.android.hms.agent.common.handler.ICallbackCode;

public class CallbackCodeRunnable implements Runnable {
    private ICallbackCode handlerInner;
    private int rtnCodeInner;

    public CallbackCodeRunnable(ICallbackCode handler, int rtnCode) {
        this.handlerInner = handler;
        this.rtnCodeInner = rtnCode;
    }

    public void run() {
        if (this.handlerInner != null) {
            this.handlerInner.onResult(this.rtnCodeInner);
        }
    }
}
