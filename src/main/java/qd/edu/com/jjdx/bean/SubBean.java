/*
 * Holds a reply with one object giving a name and an integral count. Unlike most beans here, it
 * does not extend HYBaseObject.
 */
package qd.edu.com.jjdx.bean;

public class SubBean {
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        private String name;
        private int integral;

        public String getName() {
            return name;
        }

        public int getIntegral() {
            return integral;
        }
    }
}
