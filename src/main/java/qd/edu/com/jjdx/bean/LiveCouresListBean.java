/*
 * Holds a reply whose obj lists course items; each item has an int type and optional directory,
 * video, audio, live and ppt parts, and the directory part carries ordering and length. Every
 * class implements Serializable, so the list can be written out by Java serialization.
 */
package qd.edu.com.jjdx.bean;

import java.io.Serializable;
import java.util.List;

import qd.edu.com.jjdx.AUtils.Base.HYBaseObject;

public class LiveCouresListBean extends HYBaseObject implements Serializable {
    private List<ObjBean> obj;

    public List<ObjBean> getObj() {
        return obj;
    }

    public static class ObjBean implements Serializable {
        /**
         * This type is separate from DirectoryBean.type, and nothing here ties either value to
         * which media part is filled, so each part getter's result needs its own null check.
         */
        private int type;
        private DirectoryBean directory;
        private VideoBean video;
        private Audio audio;
        private LiveBean live;
        /**
         * Holds page images; this is null, not empty, when the reply has no ppts.
         */
        private List<PptsBean> ppts;

        public int getType() {
            return type;
        }

        public DirectoryBean getDirectory() {
            return directory;
        }

        public VideoBean getVideo() {
            return video;
        }

        public Audio getAudio() {
            return audio;
        }

        public LiveBean getLive() {
            return live;
        }

        public List<PptsBean> getPpts() {
            return ppts;
        }

        public static class DirectoryBean implements Serializable {
            private String id;
            private String title;
            private String introduce;
            private int type;
            private int watchPermis;
            private int timeLen;
            /**
             * Defaults to 0 when absent, so several entries lacking it would all share 0 and sort
             * as equal.
             */
            private int sequence;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getIntroduce() {
                return introduce;
            }

            public int getType() {
                return type;
            }

            public int getWatchPermis() {
                return watchPermis;
            }

            public int getTimeLen() {
                return timeLen;
            }

            public int getSequence() {
                return sequence;
            }
        }

        public static class VideoBean implements Serializable {
            /**
             * The two URL strings are independent, and either may be null.
             */
            private String shdFlvUrl;
            private String downloadShdFlvUrl;

            public String getShdFlvUrl() {
                return shdFlvUrl;
            }

            public String getDownloadShdFlvUrl() {
                return downloadShdFlvUrl;
            }
        }

        /**
         * Named Audio, without the Bean suffix of its siblings, so code refers to it as
         * ObjBean.Audio.
         */
        public static class Audio implements Serializable {
            private String origUrl;
            private String downloadOrigUrl;

            public String getOrigUrl() {
                return origUrl;
            }

            public String getDownloadOrigUrl() {
                return downloadOrigUrl;
            }
        }

        public static class LiveBean implements Serializable {
            private String rtmpPullUrl;

            public String getRtmpPullUrl() {
                return rtmpPullUrl;
            }
        }

        public static class PptsBean implements Serializable {
            private String img;

            public String getImg() {
                return img;
            }
        }
    }
}
