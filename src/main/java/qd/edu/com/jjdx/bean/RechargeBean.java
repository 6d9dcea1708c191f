/*
 * Holds a list of recharge options, each with an id, a price, an integral amount and a select
 * flag.
 */
package qd.edu.com.jjdx.bean;

import java.util.List;

/**
 * Unlike the other beans in this package, it does not extend HYBaseObject.
 */
public class RechargeBean {
    private List<ObjBean> obj;

    public List<ObjBean> getObj() {
        return obj;
    }

    public static class ObjBean {
        private String id;
        private int price;
        private int integral;
        private boolean select;

        public String getId() {
            return id;
        }

        public int getPrice() {
            return price;
        }

        public int getIntegral() {
            return integral;
        }

        public boolean isSelect() {
            return select;
        }

        /**
         * The only setter among these beans, so select is the one field callers change after the
         * list is built.
         */
        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
