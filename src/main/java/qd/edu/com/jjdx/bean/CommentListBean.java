/*
 * Holds one page of comments plus a total. obj lists ObjBean entries, each pairing a top-level
 * CommentBean with its child replies and a liked flag. attributes carries totalElements. Because
 * the total is a separate field, nothing makes it equal obj's size, so paging code should read it
 * rather than count the list.
 */
package qd.edu.com.jjdx.bean;

import java.util.List;

import qd.edu.com.jjdx.AUtils.Base.HYBaseObject;

public class CommentListBean extends HYBaseObject {
    private List<ObjBean> obj;
    private AttributesBean attributes;

    public List<ObjBean> getObj() {
        return obj;
    }

    public AttributesBean getAttributes() {
        return attributes;
    }

    public static class ObjBean {
        private CommentBean comment;
        /**
         * Replies carry only the two names and the text, with no id or time, so a single reply
         * can't be told apart from an identical one using this data.
         */
        private List<ChildBean> child;
        private boolean liked;

        public CommentBean getComment() {
            return comment;
        }

        public List<ChildBean> getChild() {
            return child;
        }

        public boolean isLiked() {
            return liked;
        }

        public static class CommentBean {
            private String id;
            private String typeId;
            private String headimgurl;
            private String fromName;
            private int likeNum;
            private long createTime;
            private String content;
            /**
             * score is a plain int with no range enforced here; it reads as 0 when unset.
             */
            private int score;

            public String getId() {
                return id;
            }

            public String getTypeId() {
                return typeId;
            }

            public String getHeadimgurl() {
                return headimgurl;
            }

            public String getFromName() {
                return fromName;
            }

            public int getLikeNum() {
                return likeNum;
            }

            public long getCreateTime() {
                return createTime;
            }

            public String getContent() {
                return content;
            }

            public int getScore() {
                return score;
            }
        }

        public static class ChildBean {
            private String fromName;
            private String toName;
            private String content;

            public String getFromName() {
                return fromName;
            }

            public String getToName() {
                return toName;
            }

            public String getContent() {
                return content;
            }
        }
    }

    /**
     * Read totalElements through getAttributes(), which returns null if the attributes object was
     * never filled.
     */
    public static class AttributesBean {
        private int totalElements;

        public int getTotalElements() {
            return totalElements;
        }
    }
}
