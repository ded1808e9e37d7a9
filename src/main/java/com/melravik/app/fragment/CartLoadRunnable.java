/*
 * Reads every cart row from CartDao into VOProduct objects and totals their participation counts.
 * It publishes the totals and row count to the fragment and to static fields, then sends the
 * product list as message 0 to handler34.
 */
package com.melravik.app.fragment;

import android.database.Cursor;
import android.os.Message;

import com.melravik.app.Activity_Tab;
import com.melravik.app.database.CartDao;
import com.melravik.app.model.VOProduct;

import com.zhaisoft.lib.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class CartLoadRunnable implements Runnable {

	final Activity_Cart.IndexFragment fragment;

	CartLoadRunnable(Activity_Cart.IndexFragment fragment) {
		this.fragment = fragment;
	}

	public void run() {

		List<VOProduct> productList = new ArrayList<VOProduct>();
		CartDao cartDao = new CartDao(this.fragment.getActivity());
		Cursor cursor = cartDao.queryAll();
		Logger.debug("Activity_Cart", "行数＝" + cursor.getCount());

		int total = 0;
		int row = 0;
		Map<Integer, VOProduct> products = new HashMap<Integer, VOProduct>();
		// With rows (count=2, canyuqishu=3) and (count=1, canyuqishu=5), the loop ends with
		// total=11 and row=2.
		while (cursor.moveToNext()) {
			final VOProduct product = new VOProduct();
			product._id = String.valueOf(cursor.getInt(cursor.getColumnIndex("_id")));
			product.title = cursor.getString(cursor.getColumnIndex("title"));
			product.thumb = cursor.getString(cursor.getColumnIndex("url"));
			product.pid = cursor.getString(cursor.getColumnIndex("product_id"));
			product.qishu = cursor.getString(cursor.getColumnIndex("qishu"));
			product.sid = cursor.getString(cursor.getColumnIndex("sid"));
			product.count = cursor.getString(cursor.getColumnIndex("count"));
			product.increasing_price = cursor.getString(cursor.getColumnIndex("increasing_price"));
			product.zong_renshu = cursor.getString(cursor.getColumnIndex("zongcanyurenshu"));
			product.canyuqishu = cursor.getString(cursor.getColumnIndex("canyuqishu"));
			product.shengyu_renshu = cursor.getString(cursor.getColumnIndex("shengyucishu"));
			product.support_duoqi = cursor.getString(cursor.getColumnIndex("support_duoqi"));

			// 合计  参与人次
			total += Integer.parseInt(product.count) * Integer.parseInt(product.canyuqishu);

			productList.add(product);
			products.put(row, product);

			row++;

			// 合计 夺宝币 + 循环得出的积分
			Activity_Cart.IndexFragment activity_Cart = this.fragment;
			// itemCount is raised by the same count × canyuqishu product that goes into total,
			// added onto the fragment's existing value.
			int itemCount = this.fragment.itemCount;

			int data2 = Integer.parseInt(product.count) * 1;
			int data3 = Integer.parseInt(product.canyuqishu);
			activity_Cart.itemCount = itemCount  + data2 * data3;
		}
		cursor.close();

		// pendingCount2 gets the summed total; loadCount, Activity_Cart.pendingCount, the broadcast
		// and defaultTabIndex all get the row count.
		this.fragment.pendingCount2 = total;
		this.fragment.loadCount = row;

		Activity_Cart.pendingCount = row;
		this.fragment.sendCartCountBroadcast("" + row);
		Activity_Tab.defaultTabIndex = "" + row;

		// The list reaches handler34 as msg.obj with what=0 only after every count and the
		// broadcast are set, so the receiving handler sees the final totals.
		Message msg = this.fragment.handler34.obtainMessage();
		msg.what = 0;
		msg.obj = productList;
		this.fragment.handler34.sendMessage(msg);
	}

}
