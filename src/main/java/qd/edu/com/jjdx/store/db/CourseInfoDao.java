/*
 * Maps CourseInfo entities to the COURSE_INFO table for greenDAO: it creates and drops the table,
 * binds an entity's eight fields to statement parameters, and rebuilds entities from cursor rows.
 * Property ordinals, bind indexes minus one and cursor offsets all follow the same column order,
 * so adding or moving a column means changing all of them together. The key is the
 * auto-incremented _id, copied back into the entity after insert.
 */
package qd.edu.com.jjdx.store.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import qd.edu.com.jjdx.store.bean.CourseInfo;

/** 
 * DAO for table "COURSE_INFO".
*/
public class CourseInfoDao extends AbstractDao<CourseInfo, Long> {

    public static final String TABLENAME = "COURSE_INFO";

    /**
     * Properties of entity CourseInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each property's ordinal is also its column position in the table and its offset within a
         * cursor row.
         */
        public final static Property Cid = new Property(0, Long.class, "cid", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property CourseId = new Property(2, String.class, "courseId", false, "COURSE_ID");
        public final static Property MenuId = new Property(3, String.class, "menuId", false, "MENU_ID");
        public final static Property IsAudio = new Property(4, boolean.class, "isAudio", false, "IS_AUDIO");
        public final static Property Progress = new Property(5, long.class, "progress", false, "PROGRESS");
        public final static Property IsPlaying = new Property(6, boolean.class, "isPlaying", false, "IS_PLAYING");
        public final static Property IsEnd = new Property(7, boolean.class, "isEnd", false, "IS_END");
    }


    public CourseInfoDao(DaoConfig config) {
        super(config);
    }
    
    public CourseInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement is skipped when the table already exists instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The boolean and progress columns are NOT NULL, so bindValues always binds them, while
        // _id and the text columns may be left NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"COURSE_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: cid
                "\"USER_ID\" TEXT," + // 1: userId
                "\"COURSE_ID\" TEXT," + // 2: courseId
                "\"MENU_ID\" TEXT," + // 3: menuId
                "\"IS_AUDIO\" INTEGER NOT NULL ," + // 4: isAudio
                "\"PROGRESS\" INTEGER NOT NULL ," + // 5: progress
                "\"IS_PLAYING\" INTEGER NOT NULL ," + // 6: isPlaying
                "\"IS_END\" INTEGER NOT NULL );"); // 7: isEnd
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COURSE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CourseInfo entity) {
        // Bindings are cleared first so a null field leaves its parameter unbound, which SQLite
        // treats as NULL; otherwise a value bound for the previous entity on the reused statement
        // would be written instead.
        stmt.clearBindings();
 
        Long cid = entity.getCid();
        if (cid != null) {
            // A null cid binds nothing, letting AUTOINCREMENT assign the next row ID on insert.
            stmt.bindLong(1, cid);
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
        // Booleans are stored as 1 or 0; for example isAudio true binds 1 to parameter 5.
        stmt.bindLong(5, entity.getIsAudio() ? 1L: 0L);
        stmt.bindLong(6, entity.getProgress());
        stmt.bindLong(7, entity.getIsPlaying() ? 1L: 0L);
        stmt.bindLong(8, entity.getIsEnd() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CourseInfo entity) {
        // Same binding as the overload above, for the platform SQLiteStatement.
        stmt.clearBindings();
 
        Long cid = entity.getCid();
        if (cid != null) {
            stmt.bindLong(1, cid);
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
        stmt.bindLong(5, entity.getIsAudio() ? 1L: 0L);
        stmt.bindLong(6, entity.getProgress());
        stmt.bindLong(7, entity.getIsPlaying() ? 1L: 0L);
        stmt.bindLong(8, entity.getIsEnd() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key column at the given offset; a NULL _id yields null instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CourseInfo readEntity(Cursor cursor, int offset) {
        // Text columns are null-checked, but the NOT NULL columns are read directly; any nonzero
        // stored value counts as true, so 1 maps to true and 0 to false.
        CourseInfo entity = new CourseInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // cid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // courseId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // menuId
            cursor.getShort(offset + 4) != 0, // isAudio
            cursor.getLong(offset + 5), // progress
            cursor.getShort(offset + 6) != 0, // isPlaying
            cursor.getShort(offset + 7) != 0 // isEnd
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CourseInfo entity, int offset) {
        // Refills an existing entity in place, using the same offsets and conversions as the
        // constructor-based readEntity.
        entity.setCid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCourseId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMenuId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsAudio(cursor.getShort(offset + 4) != 0);
        entity.setProgress(cursor.getLong(offset + 5));
        entity.setIsPlaying(cursor.getShort(offset + 6) != 0);
        entity.setIsEnd(cursor.getShort(offset + 7) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CourseInfo entity, long rowId) {
        // Stores the SQLite row ID as cid so the entity now carries its database key.
        entity.setCid(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CourseInfo entity) {
        // A null entity yields null rather than an exception.
        if(entity != null) {
            return entity.getCid();
        } else {
            return null;
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    protected boolean hasKey(CourseInfo entity) {
        return false;
    }
}
