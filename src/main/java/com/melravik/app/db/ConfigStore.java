/*
 * Persists string settings as key/value rows in a config table through one SQLite connection.
 * Whichever of put or get runs first opens that connection and keeps it in a static field. Writes
 * update the matching row and insert only when no row matched. Reads return the stored value or
 * the caller's default and record the result in lastReadValues. removeMatching relies on that
 * connection already being open.
 */
package com.melravik.app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.Hashtable;

public class ConfigStore {
	public static SQLiteDatabase database = null;
	/**
	 * Last value returned by get for each key, whether it came from the table or from the caller's
	 * default.
	 */
	public static Hashtable<String, String> lastReadValues = new Hashtable<String, String>();

	public static void warnDeprecation(String usedAttr, String recommededAttr) {
		Log.w("PullToRefresh", "You're using the deprecated " + usedAttr + " attr, please switch over to " + recommededAttr);
	}

	public static void put(Context context, String key, int value) {
		put(context, key, value + "");
	}

	public static void removeMatching(String para) {
		try {
			// Deletes every row whose key contains para. Exceptions are ignored, including the one
			// thrown while database is still null before any put or get.
			database.execSQL("delete from config where paraname like ?", new Object[] { "%" + para + "%" });
		} catch (Exception e) {
		}
	}

	public static void put(Context context, String key, String value) {
		// A null value or context writes nothing.
		if (value == null || context == null) {
			return;
		}
		try {
			ContentValues initialValues = new ContentValues();
			initialValues.put("paraname", key);
			initialValues.put("paravalue", value);
			// Opened once and shared through database by both readers and writers.
			if (database == null) {
				// 获得可写的数据库
				AdLoader dbHelper = new AdLoader(context);
				database = dbHelper.getWritableDatabase();
			}
			if (database.update("config", initialValues, " paraname=?", new String[] { "" + key }) <= 0) {
				database.insert("config", null, initialValues);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static String get(Context context, String key, String defaultValue) {
		Cursor cursor = null;
		try {
			if (context != null) {
				if (database == null) {
					// 获得可写的数据库
					AdLoader dbHelper = new AdLoader(context);
					database = dbHelper.getWritableDatabase();
				}
				cursor = database.query("config", new String[] { "paravalue" }, "paraname=?", new String[] { "" + key },
						null, null, null);
				if (cursor != null && cursor.moveToFirst()) {
					defaultValue = cursor.getString(0);
				}
			}
		} catch (Exception e) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		lastReadValues.put(key, defaultValue);
		return defaultValue;
	}
}
