/*
 * Holds a login reply: a msg, a success flag, an obj with the user's id, name and studentId, and
 * an attributes block carrying a token.
 */
package qd.edu.com.jjdx.bean;

import qd.edu.com.jjdx.AUtils.Base.HYBaseObject;

public class LoginBean extends HYBaseObject {
    private String msg;
    /**
     * Reads false if the reply omits it, so a missing flag counts as failure.
     */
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
        private String name;
        private String studentId;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getStudentId() {
            return studentId;
        }
    }

    public static class AttributesBean {
        /**
         * The token lives in attributes, not obj, so getAttributes().getToken() throws
         * NullPointerException when attributes is absent.
         */
        private String token;

        public String getToken() {
            return token;
        }
    }
}
