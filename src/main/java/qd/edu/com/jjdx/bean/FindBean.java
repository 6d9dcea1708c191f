/*
 * Lists activities together with a msg string. Each ObjBean has an id and the same title,
 * subtitle, image, price, count, focus and time fields as ActivityDetailBean.ObjBean, but lacks
 * its registration flag and content.
 */
package qd.edu.com.jjdx.bean;

import java.util.List;

import qd.edu.com.jjdx.AUtils.Base.HYBaseObject;

public class FindBean extends HYBaseObject {
    private String msg;
    /**
     * Null rather than empty when absent, so check it before iterating.
     */
    private List<ObjBean> obj;

    public String getMsg() {
        return msg;
    }

    public List<ObjBean> getObj() {
        return obj;
    }

    public static class ObjBean {
        private String id;
        private String title;
        private String subtitle;
        private String img;
        private int price;
        private int careNum;
        private boolean focused;
        private long startTime;
        private long endTime;
        private long registerEndTime;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getImg() {
            return img;
        }

        public int getPrice() {
            return price;
        }

        public int getCareNum() {
            return careNum;
        }

        public boolean isFocused() {
            return focused;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public long getRegisterEndTime() {
            return registerEndTime;
        }
    }
}
