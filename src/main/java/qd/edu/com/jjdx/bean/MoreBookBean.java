/*
 * Holds a reply whose obj lists books with the fields of HomeRecommendBook plus an int click
 * count, in a separate class.
 */
package qd.edu.com.jjdx.bean;

import java.util.List;

import qd.edu.com.jjdx.AUtils.Base.HYBaseObject;

public class MoreBookBean extends HYBaseObject {
    private List<ObjBean> obj;

    public List<ObjBean> getObj() {
        return obj;
    }

    public static class ObjBean {
        private String name;
        private String author;
        private String img;
        /**
         * Reads 0 when the reply omits it.
         */
        private int clicks;
        private String outAddress;

        public String getName() {
            return name;
        }

        public String getAuthor() {
            return author;
        }

        public String getImg() {
            return img;
        }

        public int getClicks() {
            return clicks;
        }

        public String getOutAddress() {
            return outAddress;
        }
    }
}
