// Huawei's HMS agent kit (no registry serves it), on the Huawei push stand-in: ICallbackCode.
package huawei.android.hms.agent.common.handler;

/**
 * Answer of an HMS call: rtnCode 0 is success.
 */
public interface ICallbackCode {
    void onResult(int rtnCode);
}
