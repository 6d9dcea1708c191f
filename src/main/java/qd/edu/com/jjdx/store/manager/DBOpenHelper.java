/*
 * Opens the greenDAO database and, when the schema version rises, hands the upgrade to
 * MigrationHelper with callbacks that create and drop the generated tables.
 */
package qd.edu.com.jjdx.store.manager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.database.Database;

import qd.edu.com.jjdx.store.db.CourseInfoDao;
import qd.edu.com.jjdx.store.db.DaoMaster;
import qd.edu.com.jjdx.store.db.UserHistoryDao;

public class DBOpenHelper extends DaoMaster.OpenHelper {
    public DBOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // Both DAO classes are listed so the migration covers the CourseInfo and UserHistory
        // tables; the listener only forwards to DaoMaster's own create and drop methods.
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
            }

        }, CourseInfoDao.class, UserHistoryDao.class);
    }

}
