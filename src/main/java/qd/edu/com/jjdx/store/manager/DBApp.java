/*
 * Holds one shared greenDAO DaoMaster and DaoSession for the database named app_db, opened
 * writable through DBOpenHelper; other code reaches the session via getInstance().
 */
package qd.edu.com.jjdx.store.manager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import qd.edu.com.jjdx.store.db.DaoMaster;
import qd.edu.com.jjdx.store.db.DaoSession;

public class DBApp {
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;

    private DBApp() {
    }

    private static class InstanceHolder {
        private final static DBApp INSTANCE = new DBApp();
    }

    public static DBApp getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Must run before any getDaoSession call, since both fields stay null until then; calling it
     * again rebuilds both from a new helper.
     */
    public void setupGreenDao(Context context) {
        DBOpenHelper helper = new DBOpenHelper(context, "app_db", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        //注意：该数据库连接属于 DaoMaster，所以多个 Session 指的是相同的数据库连接。
        mDaoMaster = new DaoMaster(db);
        mDaoSession = mDaoMaster.newSession();
    }

    public DaoMaster getDaoMaster() {
        return mDaoMaster;
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }
}
