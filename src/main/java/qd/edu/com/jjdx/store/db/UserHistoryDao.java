/*
 * Maps UserHistory entities to the USER_HISTORY table for greenDAO. The Properties ordinals give
 * each field's column position, and createTable builds the matching schema. bindValues writes the
 * fields into statement slots 1 to 4, while readKey and readEntity read them back from cursor
 * positions offset+0 to offset+3. On insert, the library binds the values, and then
 * updateKeyAfterInsert copies the new row id into uid. The four positions must stay in the same
 * order across Properties, the CREATE statement, both binders and both readers.
 */
package qd.edu.com.jjdx.store.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import qd.edu.com.jjdx.store.bean.UserHistory;

/**
 * DAO for table "USER_HISTORY".
*/
public class UserHistoryDao extends AbstractDao<UserHistory, Long> {

    public static final String TABLENAME = "USER_HISTORY";

    /**
     * Properties of entity UserHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * uid is the primary key and is stored in the _id column. Its ordinal 0 matches cursor
         * offset+0 and binding slot 1.
         */
        public final static Property Uid = new Property(0, Long.class, "uid", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property CourseId = new Property(2, String.class, "courseId", false, "COURSE_ID");
        public final static Property MenuId = new Property(3, String.class, "menuId", false, "MENU_ID");
    }


    public UserHistoryDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the one-argument constructor, but also passes on the DaoSession this DAO belongs to.
     */
    public UserHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS "USER_HISTORY"
        // (...), so running it on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_HISTORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: uid
                "\"USER_ID\" TEXT," + // 1: userId
                "\"COURSE_ID\" TEXT," + // 2: courseId
                "\"MENU_ID\" TEXT);"); // 3: menuId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes the statement fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserHistory entity) {
        // Bindings are cleared first, so a null field leaves its slot unbound (which SQLite reads
        // as NULL) instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long uid = entity.getUid();
        // A null uid stays unbound, so the AUTOINCREMENT _id column assigns a fresh id when the
        // row is inserted.
        if (uid != null) {
            stmt.bindLong(1, uid);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(3, courseId);
        }
 
        String menuId = entity.getMenuId();
        if (menuId != null) {
            stmt.bindString(4, menuId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserHistory entity) {
        // This is the same binding as the DatabaseStatement overload, but for the platform
        // SQLiteStatement. The two must be changed together.
        stmt.clearBindings();
 
        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(1, uid);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(3, courseId);
        }
 
        String menuId = entity.getMenuId();
        if (menuId != null) {
            stmt.bindString(4, menuId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the row, and a NULL _id yields
        // null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserHistory readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow the column order uid, userId, courseId, menuId. Each
        // column reads as null when it is NULL in the row.
        UserHistory entity = new UserHistory( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // uid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // courseId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // menuId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserHistory entity, int offset) {
        // Refills an existing entity in place with the same column order, overwriting all four
        // fields, including ones now NULL.
        entity.setUid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCourseId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMenuId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(UserHistory entity, long rowId) {
        // Copies the row id SQLite assigned into the entity so that later updates and deletes find
        // the row. For example, the first insert into a new table with uid null gives rowId 1, so
        // uid becomes 1.
        entity.setUid(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UserHistory entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getUid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean hasKey(UserHistory entity) {
        // Returns false for every entity, even one whose uid is already set.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets the library update existing USER_HISTORY rows through this DAO.
        return true;
    }
    
}
