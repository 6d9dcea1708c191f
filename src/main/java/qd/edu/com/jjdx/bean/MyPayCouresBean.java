/*
 * Holds a reply whose obj lists purchased-course entries, each wrapping one course with id, title,
 * subtitle, medium image and price, with no labels or teachers.
 */
package qd.edu.com.jjdx.bean;

import java.util.List;

import qd.edu.com.jjdx.AUtils.Base.HYBaseObject;

public class MyPayCouresBean extends HYBaseObject {
    private List<ObjBean> obj;

    public List<ObjBean> getObj() {
        return obj;
    }

    public static class ObjBean {
        /**
         * This is the only field of each entry, so a null course leaves the entry carrying
         * nothing.
         */
        private CourseBean course;

        public CourseBean getCourse() {
            return course;
        }

        public static class CourseBean {
            private String id;
            private String title;
            private String subtitle;
            private String imgMedium;
            /**
             * Reads 0 when missing.
             */
            private int price;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public String getImgMedium() {
                return imgMedium;
            }

            public int getPrice() {
                return price;
            }
        }
    }
}
