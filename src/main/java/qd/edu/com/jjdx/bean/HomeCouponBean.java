/*
 * Carries coupons offered on the home screen with their display assets. obj lists entries wrapping
 * a CouponBean, and attributes holds an image, a button image and share text. Every class
 * implements Serializable, so the whole tree can go into an Intent extra or Bundle. Without it on
 * each nested class, serializing would throw NotSerializableException.
 */
package qd.edu.com.jjdx.bean;

import java.io.Serializable;
import java.util.List;

public class HomeCouponBean implements Serializable {
    private List<ObjBean> obj;
    private AttributesBean attributes;

    public List<ObjBean> getObj() {
        return obj;
    }

    public AttributesBean getAttributes() {
        return attributes;
    }

    public static class ObjBean implements Serializable {
        private CouponBean coupon;

        public CouponBean getCoupon() {
            return coupon;
        }

        public static class CouponBean implements Serializable {
            /**
             * Same coupon fields as ConponsBean's CouponBean, minus id and description.
             */
            private int type;
            private String name;
            private int couponMoney;
            private int spendMoney;
            private long validEndTime;

            public int getType() {
                return type;
            }

            public String getName() {
                return name;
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

    public static class AttributesBean implements Serializable {
        private String img;
        private String buttonImg;
        private String shareContent;

        public String getImg() {
            return img;
        }

        public String getButtonImg() {
            return buttonImg;
        }

        public String getShareContent() {
            return shareContent;
        }
    }
}
