// Huawei's HMS agent kit (no registry serves it), on the Huawei push stand-in: EnableReceiveNotifyMsgHandler.
package huawei.android.hms.agent.push.handler;

import huawei.android.hms.agent.common.handler.ICallbackCode;

public interface EnableReceiveNotifyMsgHandler extends ICallbackCode {
}
