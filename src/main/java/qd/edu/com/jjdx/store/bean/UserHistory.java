/*
 * A plain greenDAO entity that pairs a user with one course and one menu. The entity itself does
 * not enforce a single row per user, so keeping only the latest one is left to whatever writes it.
 */
package qd.edu.com.jjdx.store.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * The course and menu a user opened last; table USER_HISTORY (UserHistoryDao).
 */
@Entity
public class UserHistory {
    /**
     * A null uid on insert lets the database assign the id.
     */
    @Id(autoincrement = true)
    private Long uid;
    private String userId;
    private String courseId;
    private String menuId;

    /**
     * Pass null for uid when creating a new history row.
     */
    public UserHistory(Long uid, String userId, String courseId, String menuId) {
        this.uid = uid;
        this.userId = userId;
        this.courseId = courseId;
        this.menuId = menuId;
    }

    public UserHistory() {
    }

    public Long getUid() {
        return this.uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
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
}
