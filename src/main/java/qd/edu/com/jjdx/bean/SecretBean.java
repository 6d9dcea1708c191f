/*
 * Holds a parsed server reply: a message, a success flag, an object carrying an id and a task
 * integral, and attributes carrying a token and isRegistered. Its fields match WechatLiveBean one
 * for one.
 */
package qd.edu.com.jjdx.bean;

import qd.edu.com.jjdx.AUtils.Base.HYBaseObject;

/**
 * There are no setters and no constructor, so each field keeps its Java default (null, false or 0)
 * until the parser fills it by reflection.
 */
public class SecretBean extends HYBaseObject {
    private String msg;
    private boolean success;
    private ObjBean obj;
    private AttributesBean attributes;

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public ObjBean getObj() {
        return obj;
    }

    public AttributesBean getAttributes() {
        return attributes;
    }

    public static class ObjBean {
        private String id;
        private int taskIntegral;

        public String getId() {
            return id;
        }

        public int getTaskIntegral() {
            return taskIntegral;
        }
    }

    public static class AttributesBean {
        private String token;
        /**
         * isRegistered is an int, not a boolean, so it is read and compared as a number.
         */
        private int isRegistered;

        public String getToken() {
            return token;
        }

        public int getIsRegistered() {
            return isRegistered;
        }
    }
}
