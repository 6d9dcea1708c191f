/*
 * Holds a list of answer entries under obj. Each ObjBean carries the question title and content;
 * the answerer's company, position, name and portrait; counts of good marks and comments; a
 * creation time; the course name; and a practice id. Only getters exist, so unset numbers read as
 * 0 and unset strings as null.
 */
package qd.edu.com.jjdx.bean;

import java.util.List;

import qd.edu.com.jjdx.AUtils.Base.HYBaseObject;

public class AnswersBean extends HYBaseObject {
    /**
     * Null, not empty, when nothing filled it, so iterate only after a null check.
     */
    private List<ObjBean> obj;

    public List<ObjBean> getObj() {
        return obj;
    }

    public static class ObjBean {
        private String title;
        private String content;
        private String company;
        private String position;
        private int good;
        private int commentCount;
        private long createTime;
        private String courseName;
        private String answerName;
        private String portrait;
        private String practiceId;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCompany() {
            return company;
        }

        public String getPosition() {
            return position;
        }

        public int getGood() {
            return good;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getAnswerName() {
            return answerName;
        }

        public String getPortrait() {
            return portrait;
        }

        public String getPracticeId() {
            return practiceId;
        }
    }
}
