package com.melravik.app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The local settings store: the config table of name/value pairs (paraname, paravalue), which
 * ConfigStore reads and writes.
 */
public class AdLoader extends SQLiteOpenHelper {

    public AdLoader(Context context) {
        super(context, "config.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS config (paraname TEXT, paravalue TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
