/*
 * Holds a reply whose obj lists spending records, each with an int type, its title text, an int
 * price and a long pay time.
 */
package qd.edu.com.jjdx.bean;

import java.util.List;

import qd.edu.com.jjdx.AUtils.Base.HYBaseObject;

public class MinePenseTrackerBean extends HYBaseObject {
    private List<ObjBean> obj;

    public List<ObjBean> getObj() {
        return obj;
    }

    public static class ObjBean {
        /**
         * type and typeTitle arrive side by side, and nothing here links one to the other.
         */
        private int type;
        private String typeTitle;
        private int price;
        private long payTime;

        public int getType() {
            return type;
        }

        public String getTypeTitle() {
            return typeTitle;
        }

        public int getPrice() {
            return price;
        }

        public long getPayTime() {
            return payTime;
        }
    }
}
