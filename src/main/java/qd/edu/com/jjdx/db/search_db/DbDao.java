/*
 * Reads and writes the search keywords in the records table through RecordSQLiteOpenHelper; each
 * method gets the helper's database and runs one query, insert or delete. Keywords are not
 * deduplicated on insert, so hasData is the check to make before insertData.
 */
package qd.edu.com.jjdx.db.search_db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Search history kept in record.db's records table, newest first.
 */
public class DbDao {
    /**
     * Created in the constructor. Its own constructor opens the database, so record.db and its
     * tables exist as soon as a DbDao is built.
     */
    private RecordSQLiteOpenHelper helper;

    public DbDao(Context context) {
        helper = new RecordSQLiteOpenHelper(context);
    }

    /** Keywords containing tempName ("" gives all). */
    public List<String> queryData(String tempName) {
        List<String> data = new ArrayList<>();
        // LIKE with % on both sides matches anywhere in the name and, in SQLite, ignores ASCII
        // case. A null tempName becomes the text null inside the pattern. id desc puts the latest
        // insert first.
        Cursor cursor = helper.getReadableDatabase().query("records", new String[]{"name"},
                "name like ?", new String[]{"%" + tempName + "%"}, null, null, "id desc");
        while (cursor.moveToNext()) {
            data.add(cursor.getString(0));
        }
        cursor.close();
        return data;
    }

    public boolean hasData(String tempName) {
        // The = comparison is exact and case-sensitive, unlike the LIKE in queryData.
        Cursor cursor = helper.getReadableDatabase().query("records", new String[]{"id"},
                "name = ?", new String[]{tempName}, null, null, null);
        boolean has = cursor.moveToNext();
        cursor.close();
        return has;
    }

    public void insertData(String tempName) {
        ContentValues values = new ContentValues();
        values.put("name", tempName);
        helper.getWritableDatabase().insert("records", null, values);
    }

    public void deleteData() {
        // A null where clause removes every row. AUTOINCREMENT ids keep counting up from the old
        // maximum afterwards.
        helper.getWritableDatabase().delete("records", null, null);
    }
}
