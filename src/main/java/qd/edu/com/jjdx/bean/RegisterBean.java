/*
 * Holds a registration reply: a msg, a success flag and an obj with the new id and an int
 * taskIntegral.
 */
package qd.edu.com.jjdx.bean;

import qd.edu.com.jjdx.AUtils.Base.HYBaseObject;

public class RegisterBean extends HYBaseObject {
    private String msg;
    private boolean success;
    private ObjBean obj;

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        private String id;
        /**
         * Reads 0 when obj is present but lacks it.
         */
        private int taskIntegral;

        public String getId() {
            return id;
        }

        public int getTaskIntegral() {
            return taskIntegral;
        }
    }
}
