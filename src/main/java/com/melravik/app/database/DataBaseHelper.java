/*
 * Creates and versions the local melravik.db schema through SQLiteOpenHelper, holding the CART
 * table that CartDao reads and writes and an ADS table. onCreate builds CART from its statement,
 * then adds two columns with ALTER TABLE, then builds ADS. onUpgrade drops both tables and calls
 * onCreate, so any rise in DB_VERSION discards all stored cart and ad rows.
 */
package com.melravik.app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 助手类
 * 
 */
public class DataBaseHelper extends SQLiteOpenHelper {
	// 数据库名称
	static String DB_NAME = "melravik.db";
	// 数据库版本号
	static int DB_VERSION = 9;
	
	/**
	 * count and yunjiage are NOT NULL with no default, so every insert into CART must supply both;
	 * canyuqishu and support_duoqi are not in this statement but are added in onCreate.
	 */
	String SQL_CREATE_TABLE_CART = "CREATE TABLE "
			+ " IF NOT EXISTS " + " [CART]" + " ("
			+ "[_id] INTEGER  PRIMARY KEY NOT NULL,"
			+ "[url] TEXT NULL," + "[product_id] INTEGER NULL ,"
			+ "[qishu] INTEGER NULL ," + "[sid] INTEGER NULL ,"
			+ "[title] TEXT NULL, [price] INTEGER NULL, [shengyucishu] INTEGER NULL, [create_time] INTEGER NULL, [zongcanyurenshu] INTEGER NULL, [count] INTEGER NOT NULL, [yunjiage] INTEGER NOT NULL )";

	String SQL_CREATE_TABLE_ADS = "CREATE TABLE "
			+ " IF NOT EXISTS " + " [ADS]" + " ("
			+ "[_id] INTEGER  PRIMARY KEY NOT NULL,"
			+ "[title] TEXT NOT NULL,"
			+ "[start_time] TEXT NOT NULL ,"
			+ "[end_time] TEXT NOT NULL ,"
			+ "[image_url] TEXT NOT NULL ,"
			+ "[click_url] TEXT NOT NULL ,"
			+ "[create_time] TEXT  NOT NULL, [update_time] TEXT  NOT NULL, [storage_flag] TEXT NOT NULL, [storage_url] TEXT NOT NULL)";


	public DataBaseHelper(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	public DataBaseHelper(Context context) {
		// Opens with DB_VERSION; a stored version lower than it makes the framework run onUpgrade.
		super(context, DB_NAME, null, DB_VERSION);

	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(SQL_CREATE_TABLE_CART);
		// The cart screens also read the periods and multi-period flag of each row.
		db.execSQL("ALTER TABLE CART ADD COLUMN canyuqishu INTEGER NOT NULL DEFAULT 1");
		db.execSQL("ALTER TABLE CART ADD COLUMN support_duoqi INTEGER NOT NULL DEFAULT 0");
		db.execSQL(SQL_CREATE_TABLE_ADS);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		String sqlDrop = "DROP TABLE IF EXISTS CART";
		String sqlDrop2 = "DROP TABLE IF EXISTS  ADS";
		db.execSQL(sqlDrop);
		db.execSQL(sqlDrop2);
		// Both tables were just dropped, so the full onCreate sequence rebuilds them, including
		// the added CART columns.
		onCreate(db);
	}

}
