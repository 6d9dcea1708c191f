// Huawei's HMS agent kit (no registry serves it), on the Huawei push stand-in: QueryAgreementHandler.
package huawei.android.hms.agent.push.handler;

import huawei.android.hms.agent.common.handler.ICallbackCode;

public interface QueryAgreementHandler extends ICallbackCode {
}
