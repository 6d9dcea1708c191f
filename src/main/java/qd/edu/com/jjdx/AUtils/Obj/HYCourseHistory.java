package qd.edu.com.jjdx.AUtils.Obj;

/**
 * Play history kept in memory by HYHistoryUtils.
 */
public class HYCourseHistory {

    /** One course: the menu played, its progress, whether audio, whether paused. */
    public static class HistoryBean {
        private String courseId;
        private Integer progress;
        private boolean isAudio;
        private int menuId;
        private boolean isPause;

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public void setProgress(Integer progress) {
            this.progress = progress;
        }

        public void setIsAudio(boolean isAudio) {
            this.isAudio = isAudio;
        }

        public void setMenuId(int menuId) {
            this.menuId = menuId;
        }

        public void setIsPause(boolean isPause) {
            this.isPause = isPause;
        }
    }
}
