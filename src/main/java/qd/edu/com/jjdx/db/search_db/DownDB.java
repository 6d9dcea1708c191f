/*
 * Reads and writes rows of the "downs" table and maps them to and from DownDBBean. Some methods
 * open "record.db" directly through the Context, while others go through the
 * RecordSQLiteOpenHelper built in init. Every method opens its own connection and closes it before
 * returning, so no connection stays open between calls. Course rows are keyed by taskcourse_id:
 * hasData tests whether one exists, updateData rewrites it, and insertData always adds a new row.
 */
package qd.edu.com.jjdx.db.search_db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import qd.edu.com.jjdx.bean.DownDBBean;

public class DownDB {
    /**
     * Kept so that queryData, insertData and updateData can call openOrCreateDatabase.
     */
    private Context context;
    private RecordSQLiteOpenHelper helper;
    /**
     * Assigned only by deleteData and insertValus. The other methods declare a local db that
     * shadows this field.
     */
    private SQLiteDatabase db;

    /**
     * Runs init straight away, so the helper exists before any query method is called.
     */
    public DownDB(Context context) {
        this.context = context;
        init();
    }

    private void init() {
        helper = new RecordSQLiteOpenHelper(context);

    }

    /**
     * Returns every row of downs in cursor order. On an empty table, moveToFirst leaves
     * isAfterLast true, so the loop never runs and an empty list is returned.
     */
    public List<DownDBBean> queryData() {
        List<DownDBBean> list = new ArrayList<DownDBBean>();
        SQLiteDatabase db = context.openOrCreateDatabase("record.db", Context.MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery("select * from downs",null);
        cursor.moveToFirst();
        while (cursor.isAfterLast() == false){

            // The column indexes are looked up again for each row. getColumnIndex returns -1 for a
            // name the table does not have.
            int taskUrlIndex = cursor.getColumnIndex("taskUrl");
            int taskSizeIndex = cursor.getColumnIndex("taskSize");
            int taskdownSizeIndex = cursor.getColumnIndex("taskdownSize");
            int tasktitleIndex = cursor.getColumnIndex("tasktitle");
            int tasksubtitleIndex = cursor.getColumnIndex("tasksubtitle");
            int taskimgIndex = cursor.getColumnIndex("taskimg");
            int taskcourse_idIndex = cursor.getColumnIndex("taskcourse_id");
            int taskdownstatuIndex = cursor.getColumnIndex("taskdownstatus");
            int taskchannel_idIndex = cursor.getColumnIndex("taskchannel_id");
            int taskstatuIndex = cursor.getColumnIndex("taskstatus");
            int taskShflvUrlIndex = cursor.getColumnIndex("taskShflvUrl");

            String taskUrl = cursor.getString(taskUrlIndex);
            String taskSize = cursor.getString(taskSizeIndex);
            // Only taskdownSize is read as an int; taskSize and the other columns are read as
            // strings.
            int taskdownSize = cursor.getInt(taskdownSizeIndex);
            String tasktitle = cursor.getString(tasktitleIndex);
            String tasksubtitle = cursor.getString(tasksubtitleIndex);
            String taskimg = cursor.getString(taskimgIndex);
            String taskcourse_id =cursor.getString(taskcourse_idIndex);
            String taskdownstatu =cursor.getString(taskdownstatuIndex);
            String taskchannel_id =cursor.getString(taskchannel_idIndex);
            String taskstatu =cursor.getString(taskstatuIndex);
            String taskShflvUrl =cursor.getString(taskShflvUrlIndex);

            // Logs each row's title and subtitle as it is read.
            Log.d("downsdata","name:"+tasktitle+"age: "+tasksubtitle);

            // Constructor order here is status, channel id, downstatus. That differs from
            // insertData's parameter order, so match arguments by name when editing.
            DownDBBean downDBBean = new DownDBBean(taskUrl,taskSize,taskdownSize,tasktitle,tasksubtitle,taskimg,taskcourse_id,taskstatu,taskchannel_id,taskdownstatu,taskShflvUrl);
            //将游标向下移动一行
            cursor.moveToNext();

            // Moving the cursor before adding the bean is harmless, because the bean was already
            // built from the current row.
            list.add(downDBBean);
        }
        // The cursor is closed before the database that owns it.
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Returns true when at least one row has a taskcourse_id equal to info. On a fresh cursor,
     * moveToNext lands on the first match, so it returns false only when nothing matches.
     */
    public boolean hasData(String info) {
        String sql = "select taskcourse_id as taskcourse_id from downs where taskcourse_id =?";
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, new String[]{info});
        //判断是否有下一个
        boolean has = cursor.moveToNext();
        cursor.close();
        db.close();
        return has;
    }

    /**
     * Appends one row with all eleven columns and does not look for an existing taskcourse_id. Two
     * calls with the same course id therefore leave two rows, and updateData will later rewrite
     * both of them.
     */
    public void insertData(String taskUrl,String taskSize,int taskdownSize ,String tasktitle,String tasksubtitle,String taskimg ,String taskcourse_id,String taskchannel_id ,String taskstatu,String taskdownstatu ,String taskShflvUrl ) {

        SQLiteDatabase db = context.openOrCreateDatabase("record.db", Context.MODE_PRIVATE, null);

        ContentValues values = new ContentValues();
        values.put("taskUrl", taskUrl);
        values.put("taskSize", taskSize);
        values.put("taskdownSize", taskdownSize);
        values.put("tasktitle", tasktitle);
        values.put("tasksubtitle", tasksubtitle);
        values.put("taskimg", taskimg);
        values.put("taskcourse_id", taskcourse_id);
        values.put("taskstatus", taskstatu);
        values.put("taskchannel_id", taskchannel_id);
        values.put("taskdownstatus", taskdownstatu);
        values.put("taskShflvUrl", taskShflvUrl);

        //插入数据
        db.insert("downs", null,values);
        db.close();
    }


    /**
     * 按名称删除下载记录
     *
     * @param name
     */
    public int delete(String name) {
        // Returns the number of rows removed, as SQLiteDatabase.delete reports it.
        SQLiteDatabase db = helper.getWritableDatabase();
        int num = db.delete("downs", " name=?", new String[]{name});
        db.close();
        return num;

    }

    /**
     * 更新数据库
     * @param taskUrl
     * @param taskSize
     * @param taskdownSize
     * @param tasktitle
     * @param tasksubtitle
     * @param taskimg
     * @param taskcourse_id
     * @param taskchannel_id
     * @param taskstatu
     * @param taskdownstatu
     * @param taskShflvUrl
     */

    public void updateData(String taskUrl,String taskSize,int taskdownSize ,String tasktitle,String tasksubtitle,String taskimg ,String taskcourse_id,String taskchannel_id,String taskstatu ,String taskdownstatu,String taskShflvUrl){

        // Overwrites every column of the rows whose taskcourse_id matches, writing taskcourse_id
        // back with its own value. When no row matches, nothing is written and no row is added.
        SQLiteDatabase db = context.openOrCreateDatabase("record.db", Context.MODE_PRIVATE, null);

        ContentValues values = new ContentValues();
        values.put("taskUrl", taskUrl);
        values.put("taskSize", taskSize);
        values.put("taskdownSize", taskdownSize);
        values.put("tasktitle", tasktitle);
        values.put("tasksubtitle", tasksubtitle);
        values.put("taskimg", taskimg);
        values.put("taskcourse_id", taskcourse_id);
        values.put("taskstatus", taskstatu);
        values.put("taskchannel_id", taskchannel_id);
        values.put("taskdownstatus", taskdownstatu);
        values.put("taskShflvUrl", taskShflvUrl);
        // The filter uses the same taskcourse_id that was just put into the values, so the row key
        // is never changed by this call.
        db.update("downs",values,"taskcourse_id=?",new String[]{taskcourse_id});
        db.close();

    }




    /**
     * Removes every row but keeps the table itself, so later inserts need no schema work.
     */
    public void deleteData(){
        db = helper.getWritableDatabase();
        String sql = "delete from downs";
        db.execSQL(sql);
        db.close();
    }

    /**
     * Adds a row with only the column named by key set. Every other column gets whatever default
     * the table defines, and key has to name an existing column of downs.
     */
    public void insertValus(String key,String value){
        db = helper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(key,value);//key为字段名，value为值
        //插入表中
        db.insert("downs", null, cv);

        db.close();
    }


}
