/*
 * Reads every row of the cart table through CartDao, builds a VOProduct for each row and totals
 * quantities across rows. The results go into Activity_TenYuan's fields: loadState and loadedCount
 * are added to rather than reset, while failedCount is replaced with this pass's total. The
 * running loadState is then broadcast and shown in a toast posted through activity.handler via
 * RefreshRunnable2.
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

class ProductLoader implements Runnable {
    final Activity_TenYuan activity;

    ProductLoader(Activity_TenYuan activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        List<VOProduct> products = new ArrayList<VOProduct>();
        CartDao dao = new CartDao(activity);
        /** 全部数据集 */
        Cursor cursor = dao.queryAll();
        // The row count is logged before iteration; moveToNext starts from before the first row,
        // so each row is visited once.
        Logger.d("Activity_TenYuan", "行数＝" + cursor.getCount());
        int temp = 0;
        Map<Integer, VOProduct> productsMap = new HashMap<Integer, VOProduct>();
        while (cursor.moveToNext()) {
            VOProduct product = new VOProduct();
            // _id is read as an int and stored as its decimal string.
            product._id = String.valueOf(cursor.getInt(cursor
                    .getColumnIndex("_id")));
            product.title = cursor.getString(cursor.getColumnIndex("title"));
            product.thumb = cursor.getString(cursor.getColumnIndex("url"));
            product.pid = cursor.getString(cursor.getColumnIndex("product_id"));
            product.qishu = cursor.getString(cursor.getColumnIndex("qishu"));
            product.sid = cursor.getString(cursor.getColumnIndex("sid"));
            product.count = cursor.getString(cursor.getColumnIndex("count"));
            product.increasing_price = cursor.getString(cursor.getColumnIndex("increasing_price"));
            product.zong_renshu = cursor.getString(cursor
                    .getColumnIndex("zongcanyurenshu"));
            product.canyuqishu = cursor.getString(cursor
                    .getColumnIndex("canyuqishu"));
            product.shengyu_renshu = cursor.getString(cursor
                    .getColumnIndex("shengyucishu"));
            product.support_duoqi = cursor.getString(cursor
                    .getColumnIndex("support_duoqi"));
            // 累加 数量 * 期数
            temp += Integer.parseInt(product.count)
                    * Integer.parseInt(product.canyuqishu);
            products.add(product);
            // The map key is the running loadState, so keys continue from whatever loadState held
            // before this pass rather than starting at 0.
            productsMap.put(activity.loadState, product);
            // 加载计数器加一
            activity.loadState++;
            // 累加 数量 * increasing_price * 期数
            activity.loadedCount += Integer.parseInt(product.count)
                    * Integer.parseInt(product.increasing_price)
                    * Integer.parseInt(product.canyuqishu);
        }

        // Every count, canyuqishu and increasing_price value passes through Integer.parseInt,
        // which throws NumberFormatException for a non-numeric string.
        cursor.close();
        // temp is the sum over rows of count × canyuqishu. Rows with (count 2, canyuqishu 3) and
        // (count 1, canyuqishu 4) give 10. With increasing_price 5 on the first row, loadedCount
        // grows by 2 × 5 × 3 = 30 from that row.
        activity.failedCount = temp;
        // The broadcast carries loadState as a string, which is the running total rather than only
        // this pass's row count.
        activity.sendCartCountBroadcast("" + activity.loadState);
        // RefreshRunnable2 runs on activity.handler's thread, where it shows the toast.
        activity.handler.post(new RefreshRunnable2(this));
    }
}
