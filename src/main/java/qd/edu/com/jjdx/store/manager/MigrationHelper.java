/*
 * The caller passes every DAO whose table should keep its data, plus a listener that drops and
 * creates all tables. The order is fixed: snapshot each existing table into a _TEMP copy, rebuild
 * the schema, then copy the rows back and drop each copy. Shared columns are found by comparing
 * the new DAO's properties with the column names of the temporary copy. A table that did not exist
 * before the upgrade is simply created empty.
 */
package qd.edu.com.jjdx.store.manager;

import android.database.Cursor;
import android.text.TextUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Schema upgrade that keeps the rows: each table is copied to a temporary table, all tables are
 * dropped and created anew, and the columns both versions share are copied back.
 */
public final class MigrationHelper {

    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    @SafeVarargs
    public static void migrate(Database db, ReCreateAllTableListener listener, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            // The DaoConfig is built here only to read the table name the DAO maps to.
            String table = new DaoConfig(db, daoClass).tablename;
            if (tableExists(db, "sqlite_master", table)) {
                // A temp table of this name left on the same connection would make the CREATE
                // below fail, so it is dropped first.
                db.execSQL("DROP TABLE IF EXISTS \"" + table + "_TEMP\"");
                // TEMPORARY tables are listed in sqlite_temp_master and not in sqlite_master,
                // which is why the second loop checks there. Their _TEMP names keep them apart
                // from the tables dropped next.
                db.execSQL("CREATE TEMPORARY TABLE \"" + table + "_TEMP\" AS SELECT * FROM \"" + table + "\"");
            }
        }
        // The drop must come before the create. ifExists true lets it pass over tables that were
        // never made.
        listener.onDropAllTables(db, true);
        listener.onCreateAllTables(db, false);
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig config = new DaoConfig(db, daoClass);
            String temp = config.tablename + "_TEMP";
            // No temp copy means the table is new in this schema, so it stays empty.
            if (!tableExists(db, "sqlite_temp_master", temp)) {
                continue;
            }
            List<String> oldColumns = columns(db, temp);
            List<String> kept = new ArrayList<>();
            List<String> values = new ArrayList<>();
            boolean shared = false;
            for (Property property : config.properties) {
                String column = "\"" + property.columnName + "\"";
                // Example: the old table has A and B, and the new DAO has A, B and an int C. The
                // insert then lists A, B, C and selects A, B, 0.
                if (oldColumns.contains(property.columnName)) {
                    kept.add(column);
                    values.add(column);
                    shared = true;
                } else if (property.type.isPrimitive()) {
                    kept.add(column);
                    values.add("0");
                }
            }
            // With no shared column, only the 0 fillers would be listed, so the copy is skipped
            // and the old rows are dropped with the temp table.
            if (shared) {
                String list = TextUtils.join(",", kept);
                db.execSQL("INSERT INTO \"" + config.tablename + "\" (" + list + ") SELECT " + TextUtils.join(",", values) + " FROM \"" + temp + "\"");
            }
            db.execSQL("DROP TABLE \"" + temp + "\"");
        }
    }

    private static boolean tableExists(Database db, String master, String table) {
        // master is joined into the SQL text, so only the two fixed catalog names are passed in.
        // The table name is bound as a parameter.
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM " + master + " WHERE type = 'table' AND name = ?", new String[]{table});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private static List<String> columns(Database db, String table) {
        // LIMIT 0 returns no rows but still reports the column names, so the copy is never
        // scanned.
        Cursor cursor = db.rawQuery("SELECT * FROM \"" + table + "\" LIMIT 0", null);
        try {
            return Arrays.asList(cursor.getColumnNames());
        } finally {
            cursor.close();
        }
    }
}
