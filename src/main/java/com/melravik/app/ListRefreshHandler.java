/*
 * Main-thread handler owned by an ImageGridAdapter of Activity_Order_Add. A message with code 1
 * tells the activity's imageAdapter that its data changed; every message is then passed on to the
 * base handler.
 */
package com.melravik.app;

import android.os.Handler;
import android.os.Message;

class ListRefreshHandler extends Handler {
    final Activity_Order_Add.ImageGridAdapter owner;
    ListRefreshHandler(Activity_Order_Add.ImageGridAdapter owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                owner.outer.imageAdapter.notifyDataSetChanged();
                break;

            default:
                break;
        }
        super.handleMessage(msg);
    }
}
