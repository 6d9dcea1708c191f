/*
 * A plain greenDAO entity with no logic of its own. Each row pairs a user, a course and a menu
 * with a play position and three flags. Nothing here makes that triple unique, so one user and
 * menu can end up with more than one row unless the writer prevents it.
 */
package qd.edu.com.jjdx.store.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * Play progress of one menu (chapter) of a course for one user; table COURSE_INFO (CourseInfoDao).
 */
@Entity
public class CourseInfo {
    /**
     * A null cid on insert lets the database assign the next row id. A set cid refers to an
     * existing row.
     */
    @Id(autoincrement = true)
    private Long cid;
    private String userId;
    private String courseId;
    private String menuId;
    private boolean isAudio;
    private long progress;
    private boolean isPlaying;
    private boolean isEnd;

    /**
     * Takes every column in field order, cid first. Pass null for cid when building a row that is
     * not yet stored.
     */
    public CourseInfo(Long cid, String userId, String courseId, String menuId, boolean isAudio,
            long progress, boolean isPlaying, boolean isEnd) {
        this.cid = cid;
        this.userId = userId;
        this.courseId = courseId;
        this.menuId = menuId;
        this.isAudio = isAudio;
        this.progress = progress;
        this.isPlaying = isPlaying;
        this.isEnd = isEnd;
    }

    /**
     * The no-argument constructor lets an entity be built empty and filled field by field through
     * the setters.
     */
    public CourseInfo() {
    }

    public Long getCid() {
        return this.cid;
    }

    public void setCid(Long cid) {
        this.cid = cid;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCourseId() {
        return this.courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getMenuId() {
        return this.menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    /**
     * Boolean accessors are named getIsX and setIsX after the field names, which is the naming
     * greenDAO uses for such fields. Renaming them breaks the mapping.
     */
    public boolean getIsAudio() {
        return this.isAudio;
    }

    public void setIsAudio(boolean isAudio) {
        this.isAudio = isAudio;
    }

    public long getProgress() {
        return this.progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public boolean getIsPlaying() {
        return this.isPlaying;
    }

    public void setIsPlaying(boolean isPlaying) {
        this.isPlaying = isPlaying;
    }

    public boolean getIsEnd() {
        return this.isEnd;
    }

    public void setIsEnd(boolean isEnd) {
        this.isEnd = isEnd;
    }
}
