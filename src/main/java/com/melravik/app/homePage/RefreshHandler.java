/*
 * Handles the refresh timer's message 1000 by requesting titles again and then stopping the timer,
 * which the response restarts; other codes are ignored.
 */
package com.melravik.app.homePage;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
    final FlashSaleSection owner;

    RefreshHandler(FlashSaleSection owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (Thread.currentThread().isInterrupted()) {
            return;
        }
        super.handleMessage(msg);
        switch (msg.what) {
            case 1000:
                owner.loadTitles();
                owner.stopAutoRefresh();
                break;
            default:
                break;
        }
    }
}
