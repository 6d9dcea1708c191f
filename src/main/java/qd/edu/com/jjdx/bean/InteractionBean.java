/*
 * Holds a reply whose obj lists messages, each with a sender name, a portrait, content text and a
 * long creation time.
 */
package qd.edu.com.jjdx.bean;

import java.util.List;

import qd.edu.com.jjdx.AUtils.Base.HYBaseObject;

/**
 * ObjBean is one message of the interaction tab, as InteractionAdapter shows it.
 */
public class InteractionBean extends HYBaseObject {
    /**
     * This is null when the reply has no obj, and the getter returns this list itself.
     */
    private List<ObjBean> obj;

    public List<ObjBean> getObj() {
        return obj;
    }

    public static class ObjBean {
        private String name;
        private String portrait;
        private String content;
        /**
         * Defaults to 0 when the reply omits it.
         */
        private long createTime;

        public String getName() {
            return name;
        }

        public String getPortrait() {
            return portrait;
        }

        public String getContent() {
            return content;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
