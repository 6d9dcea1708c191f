/*
 * Carries a code and one ObjBean whose integral count is read back. With nothing filled, code and
 * integral read 0 and obj reads null.
 */
package qd.edu.com.jjdx.bean;

import qd.edu.com.jjdx.AUtils.Base.HYBaseObject;

public class AppAwardBean extends HYBaseObject {
    private int code;
    private ObjBean obj;

    public int getCode() {
        return code;
    }

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        private int integral;

        public int getIntegral() {
            return integral;
        }
    }
}
