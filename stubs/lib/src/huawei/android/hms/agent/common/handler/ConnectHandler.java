// Huawei's HMS agent kit (no registry serves it), on the Huawei push stand-in: ConnectHandler.
package huawei.android.hms.agent.common.handler;

/**
 * Answer of HMSAgent.connect: rst 0 is connected.
 */
public interface ConnectHandler {
    void onConnect(int rst);
}
