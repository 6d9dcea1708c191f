/*
 * Holds the reply for one course's detail: a msg string and an obj that joins the course record,
 * its teachers and the viewer's buy, collect and reserve flags. Every class in the file implements
 * Serializable, so the whole graph can pass through Java serialization. Any new field type must
 * also be Serializable, or the field must be transient; otherwise writing fails with
 * NotSerializableException.
 */
package qd.edu.com.jjdx.bean;

import java.io.Serializable;
import java.util.List;

import qd.edu.com.jjdx.AUtils.Base.HYBaseObject;

public class LiveCouresInfoBean extends HYBaseObject implements Serializable {
    private String msg;
    private ObjBean obj;

    public String getMsg() {
        return msg;
    }

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean implements Serializable {
        private CourseBean course;
        /**
         * List itself is not Serializable, so serialization succeeds only if the runtime list held
         * here is Serializable, as ArrayList is.
         */
        private List<TeachersBean> teachers;
        /**
         * These booleans read false when the reply omits them, so a missing flag looks the same as
         * an explicit false.
         */
        private boolean buy;
        private boolean collect;
        private boolean reserve;
        /**
         * reserve2 is an int kept apart from the boolean reserve, and its getter isReserve2
         * returns that int.
         */
        private int reserve2;

        public CourseBean getCourse() {
            return course;
        }

        public List<TeachersBean> getTeachers() {
            return teachers;
        }

        public boolean isBuy() {
            return buy;
        }

        public boolean isCollect() {
            return collect;
        }

        public boolean isReserve() {
            return reserve;
        }

        public int isReserve2() {
            return reserve2;
        }

        public static class CourseBean implements Serializable {
            private String id;
            private String title;
            private String subtitle;
            private String introduce;
            private String shareDescription;
            private String imgMedium;
            private String imgLiving;
            private int icon;
            /**
             * price is an int with no scaling applied here; this class does not define how the
             * value maps to a currency amount.
             */
            private int price;
            private int playNum;
            private int watchPermis;
            private int totalTime;
            /**
             * startTime is a long while the other numeric course fields are ints, and no unit is
             * fixed here.
             */
            private long startTime;
            private int underLine;
            private int underLineIntegral;
            private int reservePerson;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public String getIntroduce() {
                return introduce;
            }

            public String getShareDescription() {
                return shareDescription;
            }

            public String getImgMedium() {
                return imgMedium;
            }

            public String getImgLiving() {
                return imgLiving;
            }

            public int getIcon() {
                return icon;
            }

            public int getPrice() {
                return price;
            }

            public int getPlayNum() {
                return playNum;
            }

            public int getWatchPermis() {
                return watchPermis;
            }

            public int getTotalTime() {
                return totalTime;
            }

            public long getStartTime() {
                return startTime;
            }

            public int getUnderLine() {
                return underLine;
            }

            public int getUnderLineIntegral() {
                return underLineIntegral;
            }

            public int getReservePerson() {
                return reservePerson;
            }
        }

        public static class TeachersBean implements Serializable {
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
