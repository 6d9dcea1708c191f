/*
 * Holds a reply with one object of string fields plus an int timestamp, read from JSON with Gson's
 * annotation for one key.
 */
package qd.edu.com.jjdx.bean;

import com.google.gson.annotations.SerializedName;

import qd.edu.com.jjdx.AUtils.Base.HYBaseObject;

public class WeChartBean extends HYBaseObject {
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        private String appid;
        private String partnerid;
        private String noncestr;
        private String prepayid;
        private int timestamp;
        /**
         * package is a Java keyword and cannot name a field, so the JSON key package is mapped
         * onto packageX here.
         */
        @SerializedName("package")
        private String packageX;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public int getTimestamp() {
            return timestamp;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getSign() {
            return sign;
        }
    }
}
