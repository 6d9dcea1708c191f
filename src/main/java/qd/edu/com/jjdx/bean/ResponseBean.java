package qd.edu.com.jjdx.bean;

import qd.edu.com.jjdx.AUtils.Base.HYBaseObject;

/**
 * Plain reply; obj is a JSON string (an invite code, an Alipay order string) or absent, never an object.
 */
public class ResponseBean extends HYBaseObject {
    private int code;
    private String msg;
    private boolean success;
    private String obj;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getObj() {
        return obj;
    }
}
