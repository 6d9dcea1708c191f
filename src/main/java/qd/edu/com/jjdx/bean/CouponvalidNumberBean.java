/*
 * Pairs two counts in one ObjBean, a number of valid coupons and an integral value, both 0 when
 * unset.
 */
package qd.edu.com.jjdx.bean;

public class CouponvalidNumberBean {
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        private int validNumber;
        private int integral;

        public int getValidNumber() {
            return validNumber;
        }

        public int getIntegral() {
            return integral;
        }
    }
}
