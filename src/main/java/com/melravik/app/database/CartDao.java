package com.melravik.app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.melravik.app.model.VOProduct;

/**
 * Data access for the CART table. open() must be called before any other method that does not
 * open the database itself, because mSQLiteDatabase is only assigned there; close() releases it
 * through the helper.
 */
public class CartDao {

//	table_cart
	// KEY
	public static final String TABLE_NAME = "CART";
	// KEY_ID
	public static final String TABLE_KEY_ID = "_id";

	
	// SQL
	public static String SQL_SELECT = "SELECT * FROM " + TABLE_NAME + " ";
	public static String SQL_ORDERBY = " order by create_time";
	private Context mContext = null;
	final String TAG = "CartDao";
	public SQLiteDatabase mSQLiteDatabase = null;
	DataBaseHelper mDataBaseHelper = null;

	public CartDao(Context context) {
		mContext = context;
	}

	public void open() throws SQLException {
		mDataBaseHelper = new DataBaseHelper(mContext);
		mSQLiteDatabase = mDataBaseHelper.getWritableDatabase();
	}

	public void close() {
		mDataBaseHelper.close();
	}

	
	/**
	 * Adds a product to the cart. If a row with this product_id exists, its count grows by count
	 * and its other columns are overwritten with the given values. For example, a stored count of
	 * 3 plus count 2 gives 5. Otherwise a new row is inserted.
	 */
	public Long insertData(int product_id, String url, String title,
			int price, int shengyucishu, int create_time,
			int zongcanyurenshu, int qishu, int sid, int count, int yunjiage) {
            //更新数量
            int id;
            int _product_id;
            int _count;
            boolean isExist = false;
            // Scans every row only to learn whether product_id is present. The cursor is not
            // reused afterwards.
            Cursor cursor = fetchAllData();
            //确认数据是否存在
            while (cursor.moveToNext()) {
                _product_id = cursor.getInt(cursor.getColumnIndex("product_id"));
                if (_product_id == product_id) {
                    isExist = true;
                    break;
                }
            }
            
            cursor.close();
            if (isExist) {
                Cursor _cursor = fetchDataFrom_product_id(product_id);
                while (_cursor.moveToNext()) {
                    _product_id = _cursor.getInt(_cursor.getColumnIndex("product_id"));
                    id = _cursor.getInt(_cursor.getColumnIndex("_id"));
                    _count = _cursor.getInt(_cursor.getColumnIndex("count"));
                    // The sum is formed before the product_id check. Only the row that passes the
                    // check is written.
                    _count = _count + count;
                    if (_product_id == product_id) {
                        // 如果存在data then update
                        updateData(id, _product_id, url, title, price,
                                shengyucishu, create_time, zongcanyurenshu, qishu, sid, _count, yunjiage);
                        break;
                    }
                }
                // In the update branch the result is the number of rows with this product_id, not
                // a row id.
                long rows = _cursor.getCount();
                _cursor.close();
                return rows;
            } else {
                //如果不存在则insert
                ContentValues initialValues = new ContentValues();
                initialValues.put("product_id", product_id);
                initialValues.put("url", url);
                initialValues.put("title", title);
                initialValues.put("price", price);
                initialValues.put("qishu", qishu);
                initialValues.put("sid", sid);
                initialValues.put("shengyucishu", shengyucishu);
                initialValues.put("create_time", create_time);
                initialValues.put("zongcanyurenshu", zongcanyurenshu);
                initialValues.put("count", count);
                initialValues.put("yunjiage", yunjiage);
                // Returns the new row id, or -1 if the insert fails. count and yunjiage are NOT
                // NULL in the schema.
                return mSQLiteDatabase.insert(TABLE_NAME, TABLE_KEY_ID, initialValues);
            }
    }
			
	public int deleteAllData() {
		return mSQLiteDatabase.delete(TABLE_NAME, TABLE_KEY_ID, null);
	}

	public void deleteAllDataSQL() {
		String strSQL = "DELETE FROM " + TABLE_NAME;
		mSQLiteDatabase.execSQL(strSQL);
	}

	// TABLE_KEY_ID
	public int deleteRowfrom_id(int   _id ) {
		// _id is concatenated into the clause as an int.
		return mSQLiteDatabase.delete(TABLE_NAME, TABLE_KEY_ID + "=" +  _id, null);
	}

	public int deleteRowfrom_product_id(String product_id) {
		// product_id is bound as a string argument.
		return mSQLiteDatabase.delete(TABLE_NAME, "product_id " + "= ?", new String[] { product_id });
	}

	public boolean updateProductCountFrom_Product_id(int product_id, int count) {
		ContentValues args = new ContentValues();
		args.put("count", count);
		// Updates every row with this product_id. Returns true only if at least one row changed.
		return mSQLiteDatabase.update(TABLE_NAME, args,  
				"product_id" + "=" + product_id, null) > 0;
	}
	
	public Cursor fetchAllData2() {
		return mSQLiteDatabase.query(TABLE_NAME, new String[] { TABLE_KEY_ID,
				"url", "product_id", "title", "price", "shengyucishu",
				"create_time", "zongcanyurenshu", "qishu", "sid", "count",
				"yunjiage" }, null, null, null, null, null);

	}

		/**
		 * Returns all columns. The caller owns the cursor and must close it.
		 */
		public Cursor fetchAllData() {
			String sql = "SELECT * FROM " + TABLE_NAME + "  ";
			return mSQLiteDatabase.rawQuery(sql, null);
		}
	
	// product_id
		public Cursor fetchDataFrom_product_id(int _product_id) {
			String sql = "SELECT _id,url,product_id,title,price "
					+ ", shengyucishu"
					+ ", create_time"
					+ ", zongcanyurenshu"
					+ ", qishu"
					+ ",sid"
					+ ",count"
					+ " ,yunjiage"
					+ " "
					+ " FROM "
					+ TABLE_NAME
					+ " WHERE product_id"
					+ " = " + "'" + _product_id + "'";
			return mSQLiteDatabase.rawQuery(sql, null);
		}

		
	// update
		public boolean updateData(int _id, int product_id, String url,
				String title, int price, int shengyucishu, int create_time,
				int zongcanyurenshu, int qishu, int sid, int count, int yunjiage) {
			ContentValues args = new ContentValues();
			// _id is written back unchanged, so the row keeps its key.
			args.put(TABLE_KEY_ID, _id);
			args.put("product_id", product_id);
			args.put("url", url);
			args.put("title", title);
			args.put("price", price);
			args.put("shengyucishu", shengyucishu);
			args.put("create_time", create_time);
			args.put("zongcanyurenshu", zongcanyurenshu);
			args.put("qishu", qishu);
			args.put("sid", sid);
			args.put("count", count);
			args.put("yunjiage", yunjiage);
			return mSQLiteDatabase.update(TABLE_NAME, args, TABLE_KEY_ID + "="
					+ _id, null) > 0;
		}

	/**
	 * Adds a product to the cart like insertData, storing canyuqishu and support_duoqi too; yunjiage
	 * is the price of one share (the product's increasing_price). Opens and closes the database
	 * itself. Returns product_id when the product was already in the cart, otherwise -1 (no pid), so
	 * that the callers count one more product in the cart unless they get the pid back.
	 */
	public long addProduct(int product_id, String url, String title, int price, int shengyucishu,
			int create_time, int zongcanyurenshu, int qishu, int sid, int count, int yunjiage,
			int canyuqishu, int support_duoqi) {
		open();
		String[] args = new String[] { String.valueOf(product_id) };
		Cursor cursor = mSQLiteDatabase.rawQuery("SELECT _id FROM " + TABLE_NAME + " WHERE product_id = ?", args);
		boolean exists = cursor.getCount() > 0;
		cursor.close();
		insertData(product_id, url, title, price, shengyucishu, create_time, zongcanyurenshu, qishu,
				sid, count, yunjiage);
		ContentValues values = new ContentValues();
		values.put("canyuqishu", canyuqishu);
		values.put("support_duoqi", support_duoqi);
		mSQLiteDatabase.update(TABLE_NAME, values, "product_id = ?", args);
		close();
		return exists ? product_id : -1;
	}

	/**
	 * All rows and columns, yunjiage also as increasing_price. Opens the database and leaves it
	 * open for the cursor, which the caller reads.
	 */
	public Cursor queryAll() {
		open();
		return mSQLiteDatabase.rawQuery("SELECT *, yunjiage AS increasing_price FROM " + TABLE_NAME, null);
	}

	/** Deletes the product's rows; opens and closes the database itself. */
	public void removeProduct(String product_id) {
		open();
		deleteRowfrom_product_id(product_id);
		close();
	}

	/** Stores the count and the period's share totals for the product; opens and closes the database. */
	public void updateProductCount(int product_id, int count, int zongcanyurenshu, int shengyucishu) {
		ContentValues values = new ContentValues();
		values.put("count", count);
		values.put("zongcanyurenshu", zongcanyurenshu);
		values.put("shengyucishu", shengyucishu);
		update(values, product_id + "");
	}

	/** Stores the product's count for its pid; opens and closes the database. */
	public void update(VOProduct product) {
		ContentValues values = new ContentValues();
		values.put("count", Integer.parseInt(product.count));
		update(values, product.pid);
	}

	private void update(ContentValues values, String product_id) {
		open();
		mSQLiteDatabase.update(TABLE_NAME, values, "product_id = ?", new String[] { product_id });
		close();
	}
}
