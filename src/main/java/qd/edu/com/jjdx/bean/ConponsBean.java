/*
 * Lists coupons with counts. Each ObjBean carries a couponStatus int and a CouponBean (id, type,
 * name, description, couponMoney, spendMoney, validEndTime). attributes carries validNumber and
 * totalElements. Unlike most beans here it extends nothing, so it has only these fields.
 */
package qd.edu.com.jjdx.bean;

import java.util.List;

public class ConponsBean {
    private List<ObjBean> obj;
    private AttributesBean attributes;

    public List<ObjBean> getObj() {
        return obj;
    }

    public AttributesBean getAttributes() {
        return attributes;
    }

    public static class ObjBean {
        /**
         * Status is a plain int with no named constants here; it reads 0 when unset.
         */
        private int couponStatus;
        private CouponBean coupon;

        public int getCouponStatus() {
            return couponStatus;
        }

        public CouponBean getCoupon() {
            return coupon;
        }

        public static class CouponBean {
            private String id;
            private int type;
            private String name;
            private String description;
            private int couponMoney;
            private int spendMoney;
            private long validEndTime;

            public String getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public String getName() {
                return name;
            }

            public String getDescription() {
                return description;
            }

            public int getCouponMoney() {
                return couponMoney;
            }

            public int getSpendMoney() {
                return spendMoney;
            }

            public long getValidEndTime() {
                return validEndTime;
            }
        }
    }

    public static class AttributesBean {
        /**
         * Two counts kept side by side; nothing in the class relates validNumber to totalElements
         * or to obj's size.
         */
        private int validNumber;
        private int totalElements;

        public int getValidNumber() {
            return validNumber;
        }

        public int getTotalElements() {
            return totalElements;
        }
    }
}
