/*
 * Reads every cart row from CartDao on a worker thread, builds a VOProduct from each row and adds
 * totals into fields of Activity_CategoryDetail. It then broadcasts the row count and posts a
 * RefreshRunnable to the activity's handler. loadState and loadStateA are only incremented here,
 * so they must already hold the starting values the caller wants added to.
 */
package com.melravik.app;

import android.database.Cursor;

import com.melravik.app.database.CartDao;
import com.melravik.app.model.VOProduct;
import com.zhaisoft.lib.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class CategoryDetailLoader implements Runnable {
	@Override
	public void run() {
		List list = new ArrayList();
		 Cursor cursor = (new CartDao(detail)).queryAll();
         Logger.debug("Activity_TenYuan", (new StringBuilder()).append("\u884C\u6570\uFF1D").append(cursor.getCount()).toString());
         // j sums count × canyuqishu over the rows; e.g. rows (2,3) and (1,5) give 6 + 5 = 11,
         // which is stored in loadStateB.
         int j = 0;
         Map map = new HashMap();
         String s;
         VOProduct voproduct;
         // After the body fills voproduct, the loop update adds count × increasing_price ×
         // canyuqishu; e.g. 2 × 10 × 3 adds 60 to loadStateA. A non-numeric value in any of these
         // columns throws NumberFormatException and stops the load.
         for(; cursor.moveToNext(); detail.loadStateA = detail.loadStateA + Integer.parseInt(voproduct.count) * Integer.parseInt(voproduct.increasing_price) * Integer.parseInt(voproduct.canyuqishu))
         {
             voproduct = new VOProduct();
             s = String.valueOf(cursor.getInt(cursor.getColumnIndex("_id")));
             voproduct._id = s;
             String s1 = cursor.getString(cursor.getColumnIndex("title"));
             voproduct.title = s1;
             String s2 = cursor.getString(cursor.getColumnIndex("url"));
             voproduct.thumb = s2;
             String s3 = cursor.getString(cursor.getColumnIndex("product_id"));
             voproduct.pid = s3;
             String s4 = cursor.getString(cursor.getColumnIndex("qishu"));
             voproduct.qishu = s4;
             String s5 = cursor.getString(cursor.getColumnIndex("sid"));
             voproduct.sid = s5;
             String s6 = cursor.getString(cursor.getColumnIndex("count"));
             voproduct.count = s6;
             String s7 = cursor.getString(cursor.getColumnIndex("increasing_price"));
             voproduct.increasing_price = s7;
             String s8 = cursor.getString(cursor.getColumnIndex("zongcanyurenshu"));
             voproduct.zong_renshu = s8;
             String s9 = cursor.getString(cursor.getColumnIndex("canyuqishu"));
             voproduct.canyuqishu = s9;
             String s10 = cursor.getString(cursor.getColumnIndex("shengyucishu"));
             voproduct.shengyu_renshu = s10;
             String s11 = cursor.getString(cursor.getColumnIndex("support_duoqi"));
             voproduct.support_duoqi = s11;
             j += Integer.parseInt(voproduct.count) * Integer.parseInt(voproduct.canyuqishu);
             list.add(voproduct);
             // loadState grows by one per row, so after the loop it has grown by the number of
             // rows read.
             map.put(detail.loadState, voproduct);
             detail.loadState = detail.loadState + 1;
         }

		 cursor.close();
		 detail.loadStateB = j;
         // The broadcast carries loadState as text. The refresh is posted to the activity's
         // handler so the UI work runs on that handler's thread.
         detail.sendCartCountBroadcast((new StringBuilder()).append("").append(detail.loadState).toString());
         detail.handler.post(new RefreshRunnable(CategoryDetailLoader.this));
	}

	final Activity_CategoryDetail detail;

	CategoryDetailLoader(Activity_CategoryDetail categorydetailactivity) {
	        super();
	        detail = categorydetailactivity;
	    }
}
