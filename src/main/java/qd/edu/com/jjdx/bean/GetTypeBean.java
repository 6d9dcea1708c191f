/*
 * Lists categories, each with an id, a name and an icons string; the getters return stored values
 * unchanged and null when unset.
 */
package qd.edu.com.jjdx.bean;

import java.util.List;

public class GetTypeBean {
    private List<ObjBean> obj;

    public List<ObjBean> getObj() {
        return obj;
    }

    public static class ObjBean {
        private String id;
        private String name;
        private String icons;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIcons() {
            return icons;
        }
    }
}
