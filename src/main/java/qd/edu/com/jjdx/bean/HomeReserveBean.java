/*
 * Holds a reply whose obj lists reservable items, each with an id, a title, a long start time and
 * a reserve count.
 */
package qd.edu.com.jjdx.bean;

import java.util.List;

import qd.edu.com.jjdx.AUtils.Base.HYBaseObject;

public class HomeReserveBean extends HYBaseObject {
    private List<ObjBean> obj;

    public List<ObjBean> getObj() {
        return obj;
    }

    public static class ObjBean {
        private String id;
        private String title;
        private long startTime;
        /**
         * Reads 0 when the reply lacks it, so an absent count can't be told apart from a real
         * zero.
         */
        private int reservePerson;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public long getStartTime() {
            return startTime;
        }

        public int getReservePerson() {
            return reservePerson;
        }
    }
}
