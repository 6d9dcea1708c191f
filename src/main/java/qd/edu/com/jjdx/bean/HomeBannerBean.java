/*
 * Holds the home screen's banner slots: obj has a top list and single centre and bottom entries.
 * All three classes have the same four fields: an image, an int type, a typeId string and a link.
 * Code that reads one slot can take the same values from the others, though the classes share no
 * common type and can't be passed for one another.
 */
package qd.edu.com.jjdx.bean;

import java.util.List;

import qd.edu.com.jjdx.AUtils.Base.HYBaseObject;

public class HomeBannerBean extends HYBaseObject {
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        /**
         * top is a list, while centre and bottom are single objects; any of the three may be null.
         */
        private List<TopBean> top;
        private CentreBean centre;
        private BottomBean bottom;

        public List<TopBean> getTop() {
            return top;
        }

        public CentreBean getCentre() {
            return centre;
        }

        public BottomBean getBottom() {
            return bottom;
        }

        public static class TopBean {
            private String img;
            /**
             * type is a plain int with no named values here; it reads 0 when unset.
             */
            private int type;
            private String typeId;
            private String link;

            public String getImg() {
                return img;
            }

            public int getType() {
                return type;
            }

            public String getTypeId() {
                return typeId;
            }

            public String getLink() {
                return link;
            }
        }

        public static class CentreBean {
            private String img;
            private int type;
            private String typeId;
            private String link;

            public String getImg() {
                return img;
            }

            public int getType() {
                return type;
            }

            public String getTypeId() {
                return typeId;
            }

            public String getLink() {
                return link;
            }
        }

        public static class BottomBean {
            private String img;
            private int type;
            private String typeId;
            private String link;

            public String getImg() {
                return img;
            }

            public int getType() {
                return type;
            }

            public String getTypeId() {
                return typeId;
            }

            public String getLink() {
                return link;
            }
        }
    }
}
