/*
 * Read-only holder for one activity's detail. The HYBaseObject subclass carries a single ObjBean
 * in obj, which exposes registration state, title and subtitle, price, focus flag, three times, a
 * count, an image and a content string. No setters exist, so every value stays at its Java default
 * (false, 0, null) unless something fills the private fields from outside.
 */
package qd.edu.com.jjdx.bean;

import qd.edu.com.jjdx.AUtils.Base.HYBaseObject;

public class ActivityDetailBean extends HYBaseObject {
    /**
     * Null until filled, so callers must check it before reaching the nested getters.
     */
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        private boolean registered;
        private String title;
        private String subtitle;
        private int price;
        private boolean focused;
        private long startTime;
        private long endTime;
        private long registerEndTime;
        private int careNum;
        private String img;
        private String content;

        public boolean isRegistered() {
            return registered;
        }

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public int getPrice() {
            return price;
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

        public int getCareNum() {
            return careNum;
        }

        public String getImg() {
            return img;
        }

        public String getContent() {
            return content;
        }
    }
}
