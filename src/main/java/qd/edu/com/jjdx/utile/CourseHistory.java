/*
 * A plain bean tree that is written and read as JSON. It holds one current key plus a list of
 * per-course entries, each with an optional map from menu number to that menu's play time. Several
 * fields have setters but no getters, so their values show up only in the serialized form.
 */
package qd.edu.com.jjdx.utile;

import java.util.List;
import java.util.Map;

/**
 * Playback history as FileUtils saves it in playbackhistory.txt (JSON).
 */
public class CourseHistory {
    /**
     * Holds the key of one HistoryBean. Nothing here checks that such an entry exists in history.
     */
    private String currKey;
    private List<HistoryBean> history;

    public String getCurrKey() {
        return currKey;
    }

    public void setCurrKey(String currKey) {
        this.currKey = currKey;
    }

    public List<HistoryBean> getHistory() {
        return history;
    }

    public void setHistory(List<HistoryBean> history) {
        this.history = history;
    }

    /** One course: its id (key), play time (value), menu and whether it is audio. */
    public static class HistoryBean {
        private String key;
        /**
         * value is an Integer, so an entry without a play time stays null rather than 0. menuId is
         * an int and defaults to 0.
         */
        private Integer value;
        private int menuId;
        private boolean isAudio;
        /**
         * Keyed by menu number. It is null until set, so a caller must create the map before
         * adding to it.
         */
        private Map<Integer, MenuHistoryBean> menuHistoryBeanList;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setValue(Integer value) {
            this.value = value;
        }

        public void setMenuId(int menuId) {
            this.menuId = menuId;
        }

        public void setAudio(boolean audio) {
            isAudio = audio;
        }

        public Map<Integer, MenuHistoryBean> getMenuHistoryBeanList() {
            return menuHistoryBeanList;
        }

        public void setMenuHistoryBeanList(Map<Integer, MenuHistoryBean> menuHistoryBeanList) {
            this.menuHistoryBeanList = menuHistoryBeanList;
        }
    }

    /** Play time of one menu. */
    public static class MenuHistoryBean {
        private Integer value;

        public void setValue(Integer value) {
            this.value = value;
        }
    }
}
