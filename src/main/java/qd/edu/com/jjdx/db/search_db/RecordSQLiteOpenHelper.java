package qd.edu.com.jjdx.db.search_db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * record.db: the search history (records) and the chapter downloads (downs, read by DownDB).
 */
public class RecordSQLiteOpenHelper extends SQLiteOpenHelper {
    private static final String NAME = "record.db";
    private static final int VERSION = 1;

    public RecordSQLiteOpenHelper(Context context) {
        super(context, NAME, null, VERSION);
        // DownDB also opens record.db by name, past this helper, so the tables are made here.
        getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table records(id integer primary key autoincrement, name varchar(200))");
        db.execSQL("create table downs(id integer primary key autoincrement, taskUrl text, taskSize text,"
                + " taskdownSize integer, tasktitle text, tasksubtitle text, taskimg text, taskcourse_id text,"
                + " taskdownstatus text, taskchannel_id text, taskstatus text, taskShflvUrl text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
