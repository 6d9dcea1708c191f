/*
 * Holds the reply for one practice, where obj wraps a single practice record and a list of its
 * answers.
 */
package qd.edu.com.jjdx.bean;

import java.util.List;

import qd.edu.com.jjdx.AUtils.Base.HYBaseObject;

public class PracticeDetailsBean extends HYBaseObject {
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        private PracticeBean practice;
        /**
         * Elements are typed Object and no answer class is bound here, so callers must check each
         * element's runtime type and cast it.
         */
        private List<Object> answers;

        public PracticeBean getPractice() {
            return practice;
        }

        public List<Object> getAnswers() {
            return answers;
        }

        /**
         * Has the same fields as PracticesBean in PracticeListBean except id, so a detail object
         * alone doesn't carry the practice's identifier.
         */
        public static class PracticeBean {
            private String title;
            private String introduce;
            private String company;
            private String position;
            private int goodCount;
            /**
             * A stored int, not derived from the answers list, so the two can differ.
             */
            private int answersCount;
            private long createTime;
            private String courseName;
            private String publisherName;
            private String publisherPortrait;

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
    }
}
