/*
 * Wraps the ADS table in a writable database opened through DataBaseHelper. Insert and update
 * share one helper that maps the nine ad columns into ContentValues. Insert also adds the caller's
 * _id, and update matches rows by that _id. queryAll returns every row and column, in no stated
 * order, for the caller to read and close. close closes the helper and with it the open database.
 */
package com.melravik.app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Data access for the ADS table: the splash ads ServiceDownloadManager downloads and the splash
 * screen shows. open() must be called before any other method.
 */
public class AdsDatabase {
    public static final String TABLE_NAME = "ADS";
    private final Context mContext;
    private DataBaseHelper mDataBaseHelper;
    private SQLiteDatabase mSQLiteDatabase;

    public AdsDatabase(Context context) {
        mContext = context;
    }

    public void open() {
        mDataBaseHelper = new DataBaseHelper(mContext);
        mSQLiteDatabase = mDataBaseHelper.getWritableDatabase();
    }

    public void close() {
        mDataBaseHelper.close();
    }

    public Cursor queryAll() {
        return mSQLiteDatabase.query(TABLE_NAME, null, null, null, null, null, null);
    }

    /** The new row id, -1 on failure. */
    public long insert(int _id, String title, String start_time, String end_time, String image_url, String click_url,
            String create_time, String update_time, String storage_flag, String storage_url) {
        ContentValues values = values(title, start_time, end_time, image_url, click_url, create_time, update_time,
                storage_flag, storage_url);
        // _id goes only into insert's values, so update never changes a row's key.
        values.put("_id", _id);
        return mSQLiteDatabase.insert(TABLE_NAME, null, values);
    }

    /** The number of rows changed. */
    public long update(int _id, String title, String start_time, String end_time, String image_url, String click_url,
            String create_time, String update_time, String storage_flag, String storage_url) {
        // The whereArgs bind _id as a string. An _id with no matching row changes nothing and
        // returns 0, which a caller can use to decide to insert instead.
        return mSQLiteDatabase.update(TABLE_NAME, values(title, start_time, end_time, image_url, click_url, create_time,
                update_time, storage_flag, storage_url), "_id = ?", new String[] { String.valueOf(_id) });
    }

    /**
     * Every column is put even when its value is null, so update writes null over a stored value
     * rather than leaving it alone.
     */
    private static ContentValues values(String title, String start_time, String end_time, String image_url,
            String click_url, String create_time, String update_time, String storage_flag, String storage_url) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("start_time", start_time);
        values.put("end_time", end_time);
        values.put("image_url", image_url);
        values.put("click_url", click_url);
        values.put("create_time", create_time);
        values.put("update_time", update_time);
        values.put("storage_flag", storage_flag);
        values.put("storage_url", storage_url);
        return values;
    }
}
