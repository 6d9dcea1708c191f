/*
 * Holds a reply with a single object that gives an image, a link string, two int type codes and an
 * inner-chain id.
 */
package qd.edu.com.jjdx.bean;

import qd.edu.com.jjdx.AUtils.Base.HYBaseObject;

public class StartPageBean extends HYBaseObject {
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    /**
     * No defaults are set here, so a field the reply leaves out stays null or 0.
     */
    public static class ObjBean {
        private String img;
        private String link;
        private int linkType;
        private int innerChainType;
        private String innerChainId;

        public String getImg() {
            return img;
        }

        public String getLink() {
            return link;
        }

        public int getLinkType() {
            return linkType;
        }

        public int getInnerChainType() {
            return innerChainType;
        }

        public String getInnerChainId() {
            return innerChainId;
        }
    }
}
