/*
 * Counts the rows in the cart table and reports the count on the product detail page. It adds the
 * count into the activity's refreshCount, passes it to sendCartCount, and then schedules
 * ProductDetailCountUpdater on mainHandler to redraw the badge.
 */
package com.melravik.app;

import android.database.Cursor;

import com.melravik.app.database.CartDao;
import com.zhaisoft.lib.utils.Logger;

import java.util.ArrayList;

class ProductDetailCountTask implements Runnable {
    final Activity_ProductDetail activity;

    ProductDetailCountTask(Activity_ProductDetail activity) {
        this.activity = activity;
    }

    public void run() {
        new ArrayList();
        Cursor cursor = (new CartDao(BaseApplication.getInstance().getApplicationContext())).queryAll();
        Logger.debug("Activity_ProductDetail", "行数＝" + cursor.getCount());

        // Each row adds one to refreshCount as it stands. The task does not reset the field, so
        // its value before run is the starting point.
        while (cursor.moveToNext()) {
            ++this.activity.refreshCount;
        }
        cursor.close();

        this.activity.sendCartCount("" + this.activity.refreshCount);
        // View changes go through mainHandler with a 50 ms delay instead of being made here.
        this.activity.mainHandler.postDelayed(new ProductDetailCountUpdater(this), 50L);
    }
}
