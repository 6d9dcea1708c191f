/*
 * Builds the greenDAO session that owns one DAO each for CourseInfo and UserHistory, registers
 * them by entity class, and can empty their identity scopes.
 */
package qd.edu.com.jjdx.store.db;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import qd.edu.com.jjdx.store.bean.CourseInfo;
import qd.edu.com.jjdx.store.bean.UserHistory;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig courseInfoDaoConfig;
    private final DaoConfig userHistoryDaoConfig;

    private final CourseInfoDao courseInfoDao;
    private final UserHistoryDao userHistoryDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The config is cloned so this session gets its own identity scope; the map must hold an
        // entry for both DAO classes or construction fails on null.
        courseInfoDaoConfig = daoConfigMap.get(CourseInfoDao.class).clone();
        courseInfoDaoConfig.initIdentityScope(type);

        userHistoryDaoConfig = daoConfigMap.get(UserHistoryDao.class).clone();
        userHistoryDaoConfig.initIdentityScope(type);

        courseInfoDao = new CourseInfoDao(courseInfoDaoConfig, this);
        userHistoryDao = new UserHistoryDao(userHistoryDaoConfig, this);

        // Registration lets the session's generic entity operations find the right DAO from an
        // entity's class.
        registerDao(CourseInfo.class, courseInfoDao);
        registerDao(UserHistory.class, userHistoryDao);
    }
    
    public void clear() {
        // Clears only the cached entity instances; stored rows are not touched.
        courseInfoDaoConfig.getIdentityScope().clear();
        userHistoryDaoConfig.getIdentityScope().clear();
    }

    public CourseInfoDao getCourseInfoDao() {
        return courseInfoDao;
    }

    public UserHistoryDao getUserHistoryDao() {
        return userHistoryDao;
    }

}
