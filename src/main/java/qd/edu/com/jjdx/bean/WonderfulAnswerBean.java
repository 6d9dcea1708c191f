/*
 * Holds a reply whose obj is a list of answer entries. Each entry gives an id, a title and
 * content, the answer and teacher names, a portrait, an int member field, and watch and comment
 * counts.
 */
package qd.edu.com.jjdx.bean;

import java.util.List;

import qd.edu.com.jjdx.AUtils.Base.HYBaseObject;

public class WonderfulAnswerBean extends HYBaseObject {
    /**
     * This is null rather than an empty list when obj is absent.
     */
    private List<ObjBean> obj;

    public List<ObjBean> getObj() {
        return obj;
    }

    public static class ObjBean {
        private String id;
        private String title;
        private String content;
        private String answerName;
        private String teacherName;
        private String portrait;
        private int member;
        /**
         * The counts are ints and are 0 when the reply leaves them out.
         */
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
