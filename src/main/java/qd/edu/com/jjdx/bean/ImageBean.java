/*
 * Holds a reply whose obj is a single object wrapping a list of images, each with a full and a
 * small URL string plus its width and height.
 */
package qd.edu.com.jjdx.bean;

import java.util.List;

import qd.edu.com.jjdx.AUtils.Base.HYBaseObject;

public class ImageBean extends HYBaseObject {
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        private List<ImgsBean> imgs;

        public List<ImgsBean> getImgs() {
            return imgs;
        }

        public static class ImgsBean {
            private String img;
            private String imgSmall;
            /**
             * Width and height read 0 when absent, so any ratio computed from them must guard
             * against a zero height.
             */
            private int imgWidth;
            private int imgHeight;

            public String getImg() {
                return img;
            }

            public String getImgSmall() {
                return imgSmall;
            }

            public int getImgWidth() {
                return imgWidth;
            }

            public int getImgHeight() {
                return imgHeight;
            }
        }
    }
}
