/*
 * Holds a reply whose obj is a list of entries, each pairing one course with its label and teacher
 * lists. Nothing in the file assigns a field, so every value comes from outside by reflection, and
 * unset fields keep Java defaults (null, 0, false).
 */
package qd.edu.com.jjdx.bean;

import java.util.List;

import qd.edu.com.jjdx.AUtils.Base.HYBaseObject;

public class HomeNewCouresMoreBean extends HYBaseObject {
    /**
     * This is null when the reply has no obj, and getObj returns this same list rather than a
     * copy.
     */
    private List<ObjBean> obj;

    public List<ObjBean> getObj() {
        return obj;
    }

    /**
     * LabelsBean and TeachersBean are nested inside this ObjBean, so they are distinct from
     * same-named classes in other beans and can't be passed where those are expected.
     */
    public static class ObjBean {
        private CourseBean course;
        private List<LabelsBean> labels;
        private List<TeachersBean> teachers;

        public CourseBean getCourse() {
            return course;
        }

        public List<LabelsBean> getLabels() {
            return labels;
        }

        public List<TeachersBean> getTeachers() {
            return teachers;
        }

        public static class CourseBean {
            private String id;
            private String title;
            private int icon;
            private String imgSmall;
            private int playNum;
            private long startTime;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public int getIcon() {
                return icon;
            }

            public String getImgSmall() {
                return imgSmall;
            }

            public int getPlayNum() {
                return playNum;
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

        public static class TeachersBean {
            private String name;
            private String position;

            public String getName() {
                return name;
            }

            public String getPosition() {
                return position;
            }
        }
    }
}
