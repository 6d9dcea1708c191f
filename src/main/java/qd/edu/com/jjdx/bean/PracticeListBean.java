/*
 * Holds a reply whose obj is one object with two lists. practices holds questions with publisher
 * and course data, and answers holds replies with author, teacher and counts. Each list has its
 * own getter, and nothing here links an answer to a practice.
 */
package qd.edu.com.jjdx.bean;

import java.util.List;

import qd.edu.com.jjdx.AUtils.Base.HYBaseObject;

public class PracticeListBean extends HYBaseObject {
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        /**
         * Either list is null when its key is absent, independently of the other.
         */
        private List<PracticesBean> practices;
        private List<AnswersBean> answers;

        public List<PracticesBean> getPractices() {
            return practices;
        }

        public List<AnswersBean> getAnswers() {
            return answers;
        }

        /**
         * Carries an id, unlike PracticeDetailsBean's PracticeBean, which otherwise has the same
         * fields.
         */
        public static class PracticesBean {
            private String id;
            private String title;
            private String introduce;
            private String company;
            private String position;
            private int goodCount;
            /**
             * A stored int, not computed from the answers list in this object.
             */
            private int answersCount;
            private long createTime;
            private String courseName;
            private String publisherName;
            private String publisherPortrait;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getIntroduce() {
                return introduce;
            }

            public String getCompany() {
                return company;
            }

            public String getPosition() {
                return position;
            }

            public int getGoodCount() {
                return goodCount;
            }

            public int getAnswersCount() {
                return answersCount;
            }

            public long getCreateTime() {
                return createTime;
            }

            public String getCourseName() {
                return courseName;
            }

            public String getPublisherName() {
                return publisherName;
            }

            public String getPublisherPortrait() {
                return publisherPortrait;
            }
        }

        /**
         * Has its own id and title but no practice id, so grouping answers under practices needs
         * data from outside this class.
         */
        public static class AnswersBean {
            private String id;
            private String title;
            private String content;
            /**
             * answerName and teacherName are separate strings, and either may be null.
             */
            private String answerName;
            private String teacherName;
            private String portrait;
            /**
             * member, watchCount and commentCount read 0 when absent.
             */
            private int member;
            private int watchCount;
            private int commentCount;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getAnswerName() {
                return answerName;
            }

            public String getTeacherName() {
                return teacherName;
            }

            public String getPortrait() {
                return portrait;
            }

            public int getMember() {
                return member;
            }

            public int getWatchCount() {
                return watchCount;
            }

            public int getCommentCount() {
                return commentCount;
            }
        }
    }
}
