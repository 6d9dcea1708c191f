/*
 * Lists collected courses. Each ObjBean pairs a CourseBean (id, title, subtitle, medium image)
 * with separate lists of labels and teachers. Only getters exist, so every list and nested object
 * may be null.
 */
package qd.edu.com.jjdx.bean;

import java.util.List;

import qd.edu.com.jjdx.AUtils.Base.HYBaseObject;

public class CollectBean extends HYBaseObject {
    private List<ObjBean> obj;

    public List<ObjBean> getObj() {
        return obj;
    }

    public static class ObjBean {
        private CourseBean course;
        /**
         * Labels and teachers are independent lists; nothing ties an index in one to an index in
         * the other.
         */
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
            private String subtitle;
            private String imgMedium;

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
        }

        public static class LabelsBean {
            private String name;

            public String getName() {
                return name;
            }
        }

        /**
         * Has no fields, so each teacher entry carries no data; only the list's size is usable.
         */
        public static class TeachersBean {
        }
    }
}
