/*
 * Nests one answer's detail three levels deep: obj, then answer (AnswerBeanX, with collected and
 * liked flags), then answer again (AnswerBean, with the text and counts). Reaching the title takes
 * getObj().getAnswer().getAnswer().getTitle(), and any level may be null if it was not filled, so
 * each step needs a check.
 */
package qd.edu.com.jjdx.bean;

import qd.edu.com.jjdx.AUtils.Base.HYBaseObject;

public class AnswersDetailsBean extends HYBaseObject {
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        private AnswerBeanX answer;

        public AnswerBeanX getAnswer() {
            return answer;
        }

        /**
         * Wraps the answer together with the collected and liked flags; both read false when
         * unset.
         */
        public static class AnswerBeanX {
            private AnswerBean answer;
            private boolean collected;
            private boolean liked;

            public AnswerBean getAnswer() {
                return answer;
            }

            public boolean isCollected() {
                return collected;
            }

            public boolean isLiked() {
                return liked;
            }

            /**
             * The answer itself: portrait, title, content, author name, a member value, likes,
             * comments, creation time and view count. Every counter defaults to 0 and every string
             * to null.
             */
            public static class AnswerBean {
                private String portrait;
                private String title;
                private String content;
                private String answerName;
                private int member;
                private int likeNum;
                private int commentCount;
                private long createTime;
                private int watchCount;

                public String getPortrait() {
                    return portrait;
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

                public int getMember() {
                    return member;
                }

                public int getLikeNum() {
                    return likeNum;
                }

                public int getCommentCount() {
                    return commentCount;
                }

                public long getCreateTime() {
                    return createTime;
                }

                public int getWatchCount() {
                    return watchCount;
                }
            }
        }
    }
}
