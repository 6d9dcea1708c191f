/*
 * Holds the home screen's course sections. obj has three lists, liveRoom, mostHot and mostNew, and
 * each entry wraps a course object of its own class (CourseBeanXX, CourseBean, CourseBeanX). The
 * three course classes overlap but differ, so one can't be passed where another is expected. For
 * example, only mostHot's CourseBean has a title and price, and only liveRoom's has a startTime.
 * Every list and nested object may be null.
 */
package qd.edu.com.jjdx.bean;

import java.util.List;

import qd.edu.com.jjdx.AUtils.Base.HYBaseObject;

public class HomeCouresBean extends HYBaseObject {
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        private List<LiveRoomBean> liveRoom;
        private List<MostHotBean> mostHot;
        private List<MostNewBean> mostNew;

        public List<LiveRoomBean> getLiveRoom() {
            return liveRoom;
        }

        public List<MostHotBean> getMostHot() {
            return mostHot;
        }

        public List<MostNewBean> getMostNew() {
            return mostNew;
        }

        public static class LiveRoomBean {
            /**
             * Each live entry holds only its course, with no per-entry flag like MostHotBean's
             * buy.
             */
            private CourseBeanXX course;

            public CourseBeanXX getCourse() {
                return course;
            }

            /**
             * Live course shape: only an id, an image and a start time; no title is carried.
             */
            public static class CourseBeanXX {
                private String id;
                private String img;
                private long startTime;

                public String getId() {
                    return id;
                }

                public String getImg() {
                    return img;
                }

                public long getStartTime() {
                    return startTime;
                }
            }
        }

        public static class MostHotBean {
            private CourseBean course;
            /**
             * teachers gives a name and position per teacher, unlike CollectBean's field-less
             * teacher class.
             */
            private List<TeachersBean> teachers;
            /**
             * buy belongs to the entry and sits beside the course rather than inside it; it reads
             * false when unset.
             */
            private boolean buy;

            public CourseBean getCourse() {
                return course;
            }

            public List<TeachersBean> getTeachers() {
                return teachers;
            }

            public boolean isBuy() {
                return buy;
            }

            /**
             * The fullest course shape: id, title, icon, play count, watchPermis, episodes, price
             * and medium image. icon and watchPermis are plain ints with no named values here, and
             * every number reads 0 when unset.
             */
            public static class CourseBean {
                private String id;
                private String title;
                private int icon;
                private int playNum;
                private int watchPermis;
                private int episodes;
                private int price;
                private String imgMedium;

                public String getId() {
                    return id;
                }

                public String getTitle() {
                    return title;
                }

                public int getIcon() {
                    return icon;
                }

                public int getPlayNum() {
                    return playNum;
                }

                public int getWatchPermis() {
                    return watchPermis;
                }

                public int getEpisodes() {
                    return episodes;
                }

                public int getPrice() {
                    return price;
                }

                public String getImgMedium() {
                    return imgMedium;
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

        public static class MostNewBean {
            private CourseBeanX course;

            public CourseBeanX getCourse() {
                return course;
            }

            /**
             * Newest-course shape: id, icon, image and play count, using img where mostHot's
             * course uses imgMedium.
             */
            public static class CourseBeanX {
                private String id;
                private int icon;
                private String img;
                private int playNum;

                public String getId() {
                    return id;
                }

                public int getIcon() {
                    return icon;
                }

                public String getImg() {
                    return img;
                }

                public int getPlayNum() {
                    return playNum;
                }
            }
        }
    }
}
