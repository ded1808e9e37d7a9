/*
 * Caches string values by key in a single datacache table (_key, _value, _time) through one shared
 * instance. The constructor opens a database file under FileManager's external cache path and
 * creates the table there, falling back to the helper's own database if that fails. Every key is
 * stored with "@" and a digest of AppConfig.GC_URL appended, so putData and the getters must build
 * the same suffix. putData updates a matching row or inserts one, and the getters return the value
 * alone or the value with its write time, optionally only if written within a time window. close()
 * clears the instance so that the next getInstance opens a fresh one.
 */
package com.melravik.app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.melravik.app.config.AppConfig;
import com.melravik.app.manager.FileManager;
import com.melravik.app.util.DataConverter;
import com.melravik.app.util.VeDate;

/**
 * 自动缓存的数据库
 */
public class DataCacheSqliteHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "datacache.db";
    private static int DB_VERSION = 1;
    private SQLiteDatabase db;

    String TAG = "DataCacheSqliteHelper";


    private static volatile DataCacheSqliteHelper instance = null;


    private DataCacheSqliteHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        try {
            db = SQLiteDatabase.openOrCreateDatabase(FileManager
                    .getExOtherCachePath() + DB_NAME, null);
            // A file opened this way reports version 0 until a version is set, and none is set
            // here, so the table statement runs on each construction; IF NOT EXISTS makes that
            // repeat harmless.
            int curVersion = db.getVersion();
            if (curVersion < DB_VERSION) {
                createDataCacheTable(db);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The helper's own database gets the table through onCreate or onUpgrade.
            db = getWritableDatabase();
        }

        Log.e(TAG, "open database=" + db);
    }

    /**
     * Double-checked locking on the volatile field; the context is used only when the instance is
     * first built.
     */
    public static DataCacheSqliteHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DataCacheSqliteHelper.class) {
                if (instance == null)
                    instance = new DataCacheSqliteHelper(context);
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.e(TAG, "onCreate");
        createDataCacheTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.e(TAG, "onUpgrade");
        createDataCacheTable(db);
    }

    void createDataCacheTable(SQLiteDatabase db) {
        if (db != null) {
            db.execSQL("CREATE TABLE IF NOT EXISTS datacache (_key varchar, _value varchar, _time varchar)");
        }
    }

    public void putData(String key, String value) {
        if (key != null) {
            try {
                String tmpkey = key + "@" + DataConverter.getMD5(AppConfig.GC_URL.getBytes());
                ContentValues values = new ContentValues();
                values.put("_key", "" + tmpkey);
                values.put("_value", value);
                values.put("_time", VeDate.getCurDayTime());
                // Update first and insert only when no row matched, keeping one row per key as
                // long as writes go through this method.
                int row = db.update("datacache", values, "_key = ?", new String[] { tmpkey });

                if (row <= 0) {
                    db.insert("datacache", null, values);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public String getDataValue(String key) {
        String result = null;
        if (key != null) {
            String tmpkey = key + "@" + DataConverter.getMD5(AppConfig.GC_URL.getBytes());
            String sql = "select * from datacache where _key = ?";
            if (db != null) {
                Cursor cursor = db.rawQuery(sql, new String[] { tmpkey });
                if (cursor.moveToNext()) {
                    // SELECT * returns _key, _value, _time in that order, so index 1 is the value
                    // and index 2 the time.
                    result = cursor.getString(1);
                }
                cursor.close();
            }
        }
        return result;
    }


    public String[] getData(String key) {
        // Stays two nulls when the key is null, the database is missing or no row matches.
        String[] result = new String[2];
        if (key != null) {
            String tmpkey = key + "@" + DataConverter.getMD5(AppConfig.GC_URL.getBytes());
            String sql = "select * from datacache where _key = ?";

            if (db != null) {
                Cursor cursor = db.rawQuery(sql, new String[] { tmpkey });
                if (cursor.moveToNext()) {
                    result[0] = cursor.getString(1);
                    result[1] = cursor.getString(2);
                }
                cursor.close();
            }
        }
        return result;
    }

    public String[] getData(String key, int elapseTime) {
        String[] result;
        // A negative elapseTime means no age limit.
        if (elapseTime < 0) {
            result = getData(key);
        } else {
            result = new String[2];
            String tmpkey = key + "@" + DataConverter.getMD5(AppConfig.GC_URL.getBytes());
            // The bound is compared as text against _time values written by VeDate.getCurDayTime.
            String sql = "select * from datacache where _key = ?"
                    + " and _time > '" + VeDate.getExpectTimeFromNow(-elapseTime) + "'";
            if (db != null) {
                Cursor cursor = db.rawQuery(sql, new String[] { tmpkey });
                if (cursor.moveToNext()) {
                    result[0] = cursor.getString(1);
                    result[1] = cursor.getString(2);
                }
                cursor.close();
            }
        }
        return result;
    }

    public void clearCache() {
        if (db != null) {
            try {
                db.execSQL("delete from datacache");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void close() {
        // Closes the directly opened database as well as the helper's, since the two can differ.
        super.close();
        if (db != null) {
            db.close();
        }
        instance = null;
    }
}
