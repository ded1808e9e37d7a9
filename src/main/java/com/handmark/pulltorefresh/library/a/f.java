package com.handmark.pulltorefresh.library.a;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.melravik.app.db.AdLoader;

import java.util.Hashtable;

public class f {
	public static SQLiteDatabase a = null;
	public static Hashtable<String, String> b = new Hashtable<String, String>();

	public static void a(String usedAttr, String recommededAttr) {
		Log.w("PullToRefresh", "You're using the deprecated " + usedAttr + " attr, please switch over to " + recommededAttr);
	}

	/**
	 * Stored as its decimal string.
	 */
	public static void a(Context context, String key, int value) {
		a(context, key, value + "");
	}

	public static void a(String para) {
		try {
			// LIKE with wildcards removes every key containing para, not just an exact match;
			// errors are ignored.
			a.execSQL("delete from config where paraname like ?", new Object[] { "%" + para + "%" });
		} catch (Exception e) {
		}
	}

	public static void a(Context context, String key, String value) {
		// A null value or context stores nothing.
		if (value == null || context == null) {
			return;
		}
		try {
			ContentValues initialValues = new ContentValues();
			initialValues.put("paraname", key);
			initialValues.put("paravalue", value);
			// Opened once and shared through a by both readers and writers.
			if (a == null) {
				// 获得可写的数据库
				AdLoader dbHelper = new AdLoader(context);
				a = dbHelper.getWritableDatabase();
			}
			// Update first and insert only when no row matched, so each key keeps one row.
			if (a.update("config", initialValues, " paraname=?", new String[] { "" + key }) <= 0) {
				a.insert("config", null, initialValues);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static String b(Context context, String key, String defaultValue) {
		Cursor cursor = null;
		try {
			if (context != null) {
				if (a == null) {
					// 获得可写的数据库
					AdLoader dbHelper = new AdLoader(context);
					a = dbHelper.getWritableDatabase();
				}
				cursor = a.query("config", new String[] { "paravalue" }, "paraname=?", new String[] { "" + key },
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
		// Hashtable rejects null, so a null defaultValue with no stored row throws here.
		b.put(key, defaultValue);
		return defaultValue;
	}
}
