/*
 * Lists viewed courses, each ObjBean wrapping a CourseBean with id, title, subtitle and medium
 * image.
 */
package qd.edu.com.jjdx.bean;

import java.util.List;

import qd.edu.com.jjdx.AUtils.Base.HYBaseObject;

public class HistoryLookBean extends HYBaseObject {
    private List<ObjBean> obj;

    public List<ObjBean> getObj() {
        return obj;
    }

    public static class ObjBean {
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
             * The only field in this file with a setter: it starts false and changes only through
             * setIsCheck, so its value lives only as long as this object.
             */
            private boolean isCheck;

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

            public boolean isIsCheck() {
                return isCheck;
            }

            public void setIsCheck(boolean isCheck) {
                this.isCheck = isCheck;
            }
        }
    }
}
