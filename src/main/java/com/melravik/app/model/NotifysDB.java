/*
 * Opens notifys.db at schema version 1 and creates the notifys table on first use. query returns
 * every row as a Notify, highest _id first, and closes its cursor and the database before
 * returning.
 */
package com.melravik.app.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The store of received notifications, newest first.
 */
public class NotifysDB extends SQLiteOpenHelper {

    public NotifysDB(Context context) {
        super(context, "notifys.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT keeps each new _id above all earlier ones, which is what lets query's _id
        // DESC order put the newest row first.
        db.execSQL("CREATE TABLE IF NOT EXISTS notifys (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, content TEXT, time TEXT, type INTEGER, activity TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public ArrayList<Notify> query() {
        ArrayList<Notify> list = new ArrayList<Notify>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query("notifys", new String[] { "_id", "title", "content", "time", "type", "activity" },
                null, null, null, null, "_id DESC");
        while (cursor.moveToNext()) {
            list.add(new Notify(cursor.getInt(0), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getInt(4), cursor.getString(5)));
        }
        cursor.close();
        // The database is closed on every call, so the next query opens it again.
        db.close();
        return list;
    }
}
