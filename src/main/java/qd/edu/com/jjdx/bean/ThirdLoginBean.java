/*
 * Holds a login reply: a message, an object with an id, and attributes with a token and an int
 * isRegistered. Unlike SecretBean, it has no success flag.
 */
package qd.edu.com.jjdx.bean;

import qd.edu.com.jjdx.AUtils.Base.HYBaseObject;

public class ThirdLoginBean extends HYBaseObject {
    private String msg;
    private ObjBean obj;
    private AttributesBean attributes;

    public String getMsg() {
        return msg;
    }

    public ObjBean getObj() {
        return obj;
    }

    public AttributesBean getAttributes() {
        return attributes;
    }

    public static class ObjBean {
        private String id;

        public String getId() {
            return id;
        }
    }

    /**
     * The fields are declared in a different order from SecretBean.AttributesBean but are the
     * same, so parsing by name fills both alike.
     */
    public static class AttributesBean {
        private int isRegistered;
        private String token;

        public int getIsRegistered() {
            return isRegistered;
        }

        public String getToken() {
            return token;
        }
    }
}
