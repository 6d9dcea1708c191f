/*
 * Keeps per-user playback records for course menus in greenDAO tables, always through the shared
 * session from DBApp.getInstance(), so DBApp.setupGreenDao must have run first. Each CourseInfo
 * row is keyed by the userId, courseId and menuId triple and is found through getCourseInfo, which
 * the upsert and single-field update methods build on. UserHistory keeps one remembered course and
 * menu per user. initCourseInfoData ties these together when playback starts: it records the
 * user's latest position, clears the playing flag across the course, then marks the chosen menu as
 * playing.
 */
package qd.edu.com.jjdx.store.manager;

import android.util.Log;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

import qd.edu.com.jjdx.store.bean.CourseInfo;
import qd.edu.com.jjdx.store.bean.UserHistory;
import qd.edu.com.jjdx.store.db.CourseInfoDao;
import qd.edu.com.jjdx.store.db.UserHistoryDao;

public class DBManager {

    /**
     * Order matters: clearing isPlaying on every row of the course before the upsert leaves the
     * chosen menu as the only playing row, which getLastCourseInfo relies on. Example: user u1
     * reopens menu m2 of course c1 with saved progress 3000; all c1 rows get isPlaying false, then
     * m2 is rewritten with progress 3000, its old isEnd and isPlaying true.
     */
    public static void initCourseInfoData(String userId, String courseId, String menuId, boolean isAudio) {
        /**
         * 1. 记录用户最近的 courseId/menuId
         * 2. 找到 userId/courseId 相关的所有 CourseInfo，将他们全部设置成不在播放状态
         * 3. 找到 courseId/menuId 课程
         * 4. 将它设置成播放课程
         */
        updateUserInfoWithUserId(userId, courseId, menuId);
        UpdateAllCourseIsPlaying(false, userId, courseId);

        // 找某个具体的课程
        CourseInfo currentCourseInfo = getCourseInfo(userId, courseId, menuId);
        // A menu never opened before starts at progress 0 and not ended; an existing row keeps its
        // saved values, so only isAudio and isPlaying change.
        long progress = 0;
        boolean isEnd = false;
        if (currentCourseInfo != null) {
            // 如果存在，就取那次的进度
            progress = currentCourseInfo.getProgress();
            isEnd = currentCourseInfo.getIsEnd();
        }

        insertCourseInfo(userId, courseId, menuId, isAudio, progress, true, isEnd);
    }

    /**
     * Returns every row for the user and course across all menus, or an empty list when there are
     * none.
     */
    public static List<CourseInfo> getCourseInfoWithCourseId(String userId, String courseId) {
        // 准备一个建造者
        QueryBuilder<CourseInfo> builder = DBApp.getInstance().getDaoSession().getCourseInfoDao().queryBuilder();
        // 制定查询条件
        builder.where(builder.and(CourseInfoDao.Properties.UserId.eq(userId), CourseInfoDao.Properties.CourseId.eq(courseId)));

        // 真正的查询动作
        List<CourseInfo> list = builder.list();
        return list;
    }

    /**
     * Finds the row flagged as playing for this user and course, or null if none; with several
     * matches only the first returned by the query is used.
     */
    public static CourseInfo getLastCourseInfo(String userId, String courseId) {
        // 准备一个建造者
        QueryBuilder<CourseInfo> builder = DBApp.getInstance().getDaoSession().getCourseInfoDao().queryBuilder();
        // 制定查询条件
        builder.where(CourseInfoDao.Properties.UserId.eq(userId), CourseInfoDao.Properties.CourseId.eq(courseId), CourseInfoDao.Properties.IsPlaying.eq(true));

        // 真正的查询动作
        List<CourseInfo> list = builder.list();

        CourseInfo info = null;
        // 如果能找到，就取出第0个
        if (list.size() > 0) {
            info = list.get(0);
            Log.d("播放记录", "Successsssss" + info.getProgress());
        }
        return info;
    }

    // ================ 封装方法

    public static CourseInfo getCourseInfo(String userId, String courseId, String menuId) {
        // The triple is treated as unique: if duplicates exist the first listed row wins, and null
        // means no record yet.
        QueryBuilder<CourseInfo> builder = DBApp.getInstance().getDaoSession().getCourseInfoDao().queryBuilder();
        builder.where(CourseInfoDao.Properties.UserId.eq(userId), CourseInfoDao.Properties.CourseId.eq(courseId), CourseInfoDao.Properties.MenuId.eq(menuId));
        List<CourseInfo> list = builder.list();
        return list.size() > 0 ? list.get(0) : null;
    }

    /**
     * Upserts by the triple: a missing row is created with all given values, while an existing row
     * keeps its ids and has the other four fields overwritten.
     */
    public static void insertCourseInfo(String userId, String courseId, String menuId, boolean isAudio, long progress, boolean isPlaying, boolean isEnd) {
        CourseInfo currentCourseInfo = getCourseInfo(userId, courseId, menuId);
        if (currentCourseInfo == null) {
            //说明还没有
            currentCourseInfo = new CourseInfo();

            currentCourseInfo.setUserId(userId);
            currentCourseInfo.setCourseId(courseId);
            currentCourseInfo.setMenuId(menuId);
            currentCourseInfo.setIsAudio(isAudio);
            currentCourseInfo.setProgress(progress);
            currentCourseInfo.setIsPlaying(isPlaying);
            currentCourseInfo.setIsEnd(isEnd);

            //将此条记录插入数据库
            DBApp.getInstance().getDaoSession().getCourseInfoDao().insert(currentCourseInfo);
        } else {
            //已经存在
            currentCourseInfo.setIsAudio(isAudio);
            currentCourseInfo.setProgress(progress);
            currentCourseInfo.setIsPlaying(isPlaying);
            currentCourseInfo.setIsEnd(isEnd);

            //更新此条记录
            DBApp.getInstance().getDaoSession().getCourseInfoDao().update(currentCourseInfo);
        }
    }

    /**
     * Does nothing when no row matches, so progress is dropped unless initCourseInfoData or
     * insertCourseInfo created the row first; the three update methods below behave the same way.
     */
    public static void updateCourseProgress(long progress, String userId, String courseId, String menuId) {
        CourseInfo info = getCourseInfo(userId, courseId, menuId);
        if (info != null) {
            info.setProgress(progress);
            // 更新， update
            DBApp.getInstance().getDaoSession().getCourseInfoDao().update(info);
        }
    }

    public static void updateCourseIsAudio(boolean isAudio, String userId, String courseId, String menuId) {
        CourseInfo info = getCourseInfo(userId, courseId, menuId);
        if (info != null) {
            info.setIsAudio(isAudio);
            // 更新， update
            DBApp.getInstance().getDaoSession().getCourseInfoDao().update(info);
        }
    }

    public static void updateCourseIsEnd(boolean isEnd, String userId, String courseId, String menuId) {
        CourseInfo info = getCourseInfo(userId, courseId, menuId);
        if (info != null) {
            info.setIsEnd(isEnd);
            // 更新， update
            DBApp.getInstance().getDaoSession().getCourseInfoDao().update(info);
        }
    }

    public static void updateCourseIsPlaying(boolean isPlaying, String userId, String courseId, String menuId) {
        CourseInfo info = getCourseInfo(userId, courseId, menuId);
        if (info != null) {
            info.setIsPlaying(isPlaying);
            // 更新， update
            DBApp.getInstance().getDaoSession().getCourseInfoDao().update(info);
        }
    }

    /**
     * Issues one update per row of the course; an empty list changes nothing.
     */
    public static void UpdateAllCourseIsPlaying(boolean isPlaying, String userId, String courseId) {
        List<CourseInfo> list = getCourseInfoWithCourseId(userId, courseId);
        for (CourseInfo info : list) {
            info.setIsPlaying(isPlaying);
            // 更新， update
            DBApp.getInstance().getDaoSession().getCourseInfoDao().update(info);
        }
    }

    public static UserHistory getUserHistory(String userId) {
        QueryBuilder<UserHistory> builder = DBApp.getInstance().getDaoSession().getUserHistoryDao().queryBuilder();
        builder.where(UserHistoryDao.Properties.UserId.eq(userId));
        List<UserHistory> list = builder.list();
        return list.size() > 0 ? list.get(0) : null;
    }

    /**
     * Upserts the user's history row, replacing the course and menu each time, so only the most
     * recent choice is kept.
     */
    public static void updateUserInfoWithUserId(String userId, String courseId, String menuId) {
        UserHistory info = getUserHistory(userId);
        if (info == null) {
            UserHistory userHistory = new UserHistory();

            userHistory.setUserId(userId);
            userHistory.setCourseId(courseId);
            userHistory.setMenuId(menuId);

            DBApp.getInstance().getDaoSession().getUserHistoryDao().insert(userHistory);
        } else {
            info.setCourseId(courseId);
            info.setMenuId(menuId);

            DBApp.getInstance().getDaoSession().getUserHistoryDao().update(info);
        }


    }
}
