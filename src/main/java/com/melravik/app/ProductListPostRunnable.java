/*
 * Hands the list parsed by CategoryDetailJsonHandler, which may be empty or null, to the category
 * screen's handler4 from its own thread, using that handler's page as the message's what.
 */
package com.melravik.app;

import android.os.Message;

import com.zhaisoft.lib.utils.Logger;

import java.util.List;

class ProductListPostRunnable implements Runnable {
    final  List list;
    final CategoryDetailJsonHandler handler;
        ProductListPostRunnable(CategoryDetailJsonHandler obj,  List list1) {
            handler = obj;
            list = list1;
        }

        @Override
        public void run() {
            Message message = handler.detail.handler4.obtainMessage();
            message.what = handler.page;
            message.obj = list;
            handler.detail.handler4.sendMessage(message);
            // Logs the screen's product count as it stands right after sending.
            Logger.info("Activity_TenYuan", (new StringBuilder()).append("list.size= ").append(handler.detail.products.size()).toString());
        }
}
