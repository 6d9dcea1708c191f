/*
 * Tracks playback progress per course in a static map keyed by course id and saves it as JSON in a
 * text file. The add methods update the map as playback starts or pauses. readHistory loads the
 * file into the map and the current course id. writeHistory copies the map and current id into the
 * shared CourseHistory object and replaces the file. All state is static and unsynchronized, so
 * the map and file reflect the latest calls from any caller.
 */
package qd.edu.com.jjdx.utile;

import android.os.Environment;

import com.google.gson.Gson;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import qd.edu.com.jjdx.Constatue;
import qd.edu.com.jjdx.utile.Lg.LogUtils;

public class FileUtils {

    /**
     * Holds the last loaded or written file content; readHistory replaces it and writeHistory
     * reuses it, keeping any of its other fields.
     */
    private static CourseHistory cHis;
    private static String currCourseId = "";

    static Map<String, CourseHistory.HistoryBean> historyMap = new HashMap<>();
    private static String fileName = Constatue.FILEPATH + "playbackhistory.txt";

    /**
     * 用来添加 一级目录播放记录,
     * 一级目录开始播放时调用
     *
     * @param courseId  课程ID
     * @param time      播放时间
     * @param isAudio   是否是音频
     * @param tabNumber CintractBean中第几个list
     */
    public static void addHistoryWithCourseStart(String courseId, Integer time, boolean isAudio, int tabNumber) {
        if (historyMap == null) {
            historyMap = new HashMap<>();
        }
        //先从map中取历史
        CourseHistory.HistoryBean history = new CourseHistory.HistoryBean();
        // An existing entry is updated in place, so its per-tab map from earlier pauses is kept;
        // otherwise a fresh bean is stored.
        if (historyMap.containsKey(courseId)) {
            history = historyMap.get(courseId);
        }

        //重置 历史时间
        history.setKey(courseId);
        history.setMenuId(tabNumber);
        history.setValue(time);
        //重置是否为音频
        history.setAudio(isAudio);

        historyMap.put(courseId, history);
    }

    /**
     * 用来添加 播放记录
     *
     * @param courseId  课程ID
     * @param time      播放时间
     * @param tabNumber CintractBean中第几个list
     */
    public static void addHistoryWithCoursePause(String courseId, Integer time, int tabNumber) {
        if (historyMap == null) {
            historyMap = new HashMap<>();
        }
        //先从map中取历史
        CourseHistory.HistoryBean history = new CourseHistory.HistoryBean();
        if (historyMap.containsKey(courseId)) {
            history = historyMap.get(courseId);
        }

        //重置 历史时间
        history.setKey(courseId);
        history.setValue(time);
        history.setMenuId(tabNumber);

        // Each pause records one MenuHistoryBean per tab number and replaces any earlier one for
        // that tab, e.g. pausing tab 2 at 30 then at 45 leaves only 45 under key 2.
        Map<Integer, CourseHistory.MenuHistoryBean> menuHistoryBeanList = history.getMenuHistoryBeanList();
        if (menuHistoryBeanList == null) {
            menuHistoryBeanList = new HashMap<>();
        }
        CourseHistory.MenuHistoryBean menuHistoryBean = new CourseHistory.MenuHistoryBean();

        menuHistoryBean.setValue(time);

        menuHistoryBeanList.put(tabNumber, menuHistoryBean);
        history.setMenuHistoryBeanList(menuHistoryBeanList);

        historyMap.put(courseId, history);
    }


    /**
     * Returns null when the course has no recorded history.
     */
    public static CourseHistory.HistoryBean getHistoryWithCourse(String courseId) {
        if (historyMap.containsKey(courseId)) {//播放历史中包含该课程
            return historyMap.get(courseId);
        }
        return null;
    }

    /**
     * Merges into the current map rather than replacing it: entries not in the list stay, and for
     * a repeated key the last bean in the list wins.
     */
    public static void setHistroyMapWithList(List<CourseHistory.HistoryBean> historyList) {
        for (CourseHistory.HistoryBean his : historyList) {
            historyMap.put(his.getKey(), his);
        }
    }

    public static List<CourseHistory.HistoryBean> getHistoryList() {
        List<CourseHistory.HistoryBean> hisList = new ArrayList<>();
        // The list follows HashMap iteration order, not the order in which entries were added.
        List<Map.Entry<String, CourseHistory.HistoryBean>> params = new ArrayList<Map.Entry<String, CourseHistory.HistoryBean>>(historyMap.entrySet());

        for (Map.Entry<String, CourseHistory.HistoryBean> entry : params) {
            hisList.add(entry.getValue());
        }
        return hisList;
    }

    public static String getCurrCourseId() {
        return currCourseId;
    }

    public static void setCurrCourseId(String currCourseId) {
        FileUtils.currCourseId = currCourseId;
    }

    /**
     * Any exception while checking, such as one from a null name, is reported as the file not
     * existing.
     */
    public static boolean fileIsExists(String fileName) {
        try {
            File f = new File(fileName);
            if (!f.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }

        return true;
    }

    public static void readHistory() {

        FileInputStream inputStream = null;

        try {
            File file = new File(fileName);

            inputStream = new FileInputStream(file);
            // available() is taken as the whole file length, and a single read is expected to fill
            // the buffer.
            int length = inputStream.available();
            byte[] buffer = new byte[length];
            inputStream.read(buffer);
            inputStream.close();
            String courseJson = new String(buffer, "UTF-8");

            // An empty file makes fromJson return null, so the next line throws and the catch
            // leaves the map unchanged; a missing file also ends in the catch.
            cHis = new Gson().fromJson(courseJson, CourseHistory.class);

            setCurrCourseId(cHis.getCurrKey());
            setHistroyMapWithList(cHis.getHistory());
        } catch (Exception e) {
            e.printStackTrace();
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

        }
    }

    public static void writeHistory() {
        if (cHis == null) {
            cHis = new CourseHistory();
        }
        // The current id and map are copied in at every write, so the file reflects them as they
        // are at the time of this call.
        cHis.setCurrKey(currCourseId);
        cHis.setHistory(getHistoryList());

        String courseJson = new Gson().toJson(cHis);
        LogUtils.d("输出json=" + courseJson);
        try {
            // When storage is not mounted nothing is written, and the old file is kept.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                String path = Constatue.FILEPATH;
                File filedir = new File(path);

                if (!filedir.exists()) {
                    filedir.mkdirs();//create this directory when it doesn't exist.
                }

                // The side file is opened with append false, so content left over from an earlier
                // failed write is overwritten.
                File tmpFile = new File(fileName + ".tmp");
                BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(
                        new FileOutputStream(tmpFile, false)));
                try {
                    bw.write(courseJson);
                } finally {
                    bw.close();
                }
                // The old file is replaced only after the new JSON has been written in full.
                if (fileIsExists(fileName)) {
                    File file = new File(fileName);
                    file.delete();
                }
                // Between the delete and this rename no history file exists, so a read at that
                // moment finds nothing.
                tmpFile.renameTo(new File(fileName));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
