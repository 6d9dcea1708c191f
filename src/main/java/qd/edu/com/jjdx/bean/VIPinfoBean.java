/*
 * Holds a reply whose obj is a list of entries, each an int type with an int price. The list is
 * null if obj is absent.
 */
package qd.edu.com.jjdx.bean;

import java.util.List;

import qd.edu.com.jjdx.AUtils.Base.HYBaseObject;

public class VIPinfoBean extends HYBaseObject {
    private List<ObjBean> obj;

    public List<ObjBean> getObj() {
        return obj;
    }

    public static class ObjBean {
        private int type;
        private int price;

        public int getType() {
            return type;
        }

        public int getPrice() {
            return price;
        }
    }
}
