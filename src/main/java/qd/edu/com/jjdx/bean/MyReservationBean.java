/*
 * Holds a reply whose obj lists reservation entries, each a course record with a long start time
 * plus its label list.
 */
package qd.edu.com.jjdx.bean;

import java.util.List;

import qd.edu.com.jjdx.AUtils.Base.HYBaseObject;

public class MyReservationBean extends HYBaseObject {
    private List<ObjBean> obj;

    public List<ObjBean> getObj() {
        return obj;
    }

    public static class ObjBean {
        private CourseBean course;
        /**
         * labels may be null or empty regardless of course, since the two are filled and read
         * separately.
         */
        private List<LabelsBean> labels;

        public CourseBean getCourse() {
            return course;
        }

        public List<LabelsBean> getLabels() {
            return labels;
        }

        /**
         * This course has no price or playNum, unlike the course types in other beans, so it can't
         * stand in for them.
         */
        public static class CourseBean {
            private String id;
            private String title;
            private String subtitle;
            private String imgMedium;
            private long startTime;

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

            public long getStartTime() {
                return startTime;
            }
        }

        public static class LabelsBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
