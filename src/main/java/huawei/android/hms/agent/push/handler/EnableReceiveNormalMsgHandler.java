package huawei.android.hms.agent.push.handler;

import huawei.android.hms.agent.common.handler.ICallbackCode;

public interface EnableReceiveNormalMsgHandler extends ICallbackCode {
}
