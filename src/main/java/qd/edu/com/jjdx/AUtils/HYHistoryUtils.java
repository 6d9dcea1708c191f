/*
 * Keeps an in-memory map of playback history keyed by course ID, plus the ID of the course now
 * playing. Start and pause calls create or update one entry per course, a list can be loaded in
 * bulk, and entries can be read back singly or as a list. Nothing here persists the map.
 */
package qd.edu.com.jjdx.AUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import qd.edu.com.jjdx.AUtils.Obj.HYCourseHistory;

public class HYHistoryUtils {
    private static HYCourseHistory  cHis;

    private static String currCourseId = "";

    static Map<String, HYCourseHistory.HistoryBean> historyMap = new HashMap<>();

    /**
     * 开始播放添加历史记录
     */
    public static void addHistoryWithCourseStart(String courseId, Integer progress, boolean isAudio, int menuId) {
        if (historyMap == null){
            historyMap = new HashMap<>();
        }
        // The new bean is kept only when the course has no entry yet; an existing entry is updated
        // in place, so fields not set here keep their earlier values.
        HYCourseHistory.HistoryBean history = new HYCourseHistory.HistoryBean();

        if (historyMap.containsKey(courseId)){
            history = historyMap.get(courseId);
        }
        history.setCourseId(courseId);
        history.setProgress(progress);
        history.setIsAudio(isAudio);
        history.setMenuId(menuId);
        history.setIsPause(false);
        historyMap.put(courseId, history);
    }

    /**
     * 暂停/结束时更新进度
     */
    public static void addHistoryWithCoursePause(String courseId, Integer progress,int menuId) {
        if (historyMap == null){
            historyMap = new HashMap<>();
        }
        // Same reuse as the start case, but isAudio is left untouched: a course started as audio
        // and then paused still reads isAudio true, now with isPause true.
        HYCourseHistory.HistoryBean history = new HYCourseHistory.HistoryBean();

        if (historyMap.containsKey(courseId)){
            history = historyMap.get(courseId);
        }
        history.setCourseId(courseId);
        history.setProgress(progress);
        history.setMenuId(menuId);
        history.setIsPause(true);
            historyMap.put(courseId, history);
    }


    public static HYCourseHistory.HistoryBean getHistoryWithCourse(String courseId){
        if (historyMap.containsKey(courseId)){
            return historyMap.get(courseId);
        }
        return null;
    }

    /**
     * Entries with the same course ID overwrite earlier ones, so the last bean in the list wins;
     * map entries for other courses are kept.
     */
    public static void setHistroyMapWithList(List<HYCourseHistory.HistoryBean> list){
        for (HYCourseHistory.HistoryBean h:list) {
            historyMap.put(h.getCourseId(), h);
        }
    }

    public static List<HYCourseHistory.HistoryBean> getHistoryList(){
        List<HYCourseHistory.HistoryBean> rlist = new ArrayList<>();
        // Order follows HashMap iteration, not the order in which entries were added.
        ArrayList<Map.Entry<String, HYCourseHistory.HistoryBean>> mapList = new ArrayList<>(historyMap.entrySet());

        for (Map.Entry<String, HYCourseHistory.HistoryBean> map:mapList) {
            rlist.add(map.getValue());
        }
        return rlist;
    }

    public static String getCurrCourseId() {
        return currCourseId;
    }

    public static void setCurrCourseId(String currCourseId) {
        HYHistoryUtils.currCourseId = currCourseId;
    }
}
