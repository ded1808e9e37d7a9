/*
 * Settings-screen handler. Message 1001 copies the activity's cacheSize string into cacheSizeText,
 * so the text view is updated on this handler's thread.
 */
package com.melravik.app;

import android.os.Handler;
import android.os.Message;

class SettingMessageHandler extends Handler{

    final Activity_setting activity;

    SettingMessageHandler(Activity_setting activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The update is skipped when the handling thread has been interrupted; any what value
        // other than 1001 is ignored by the switch.
        if (!Thread.currentThread().isInterrupted()) {
            switch (msg.what) {
                case 1001:
                    activity.cacheSizeText.setText(activity.cacheSize);
                    break;
            }
        }
        activity.handler.handleMessage(msg);
        super.handleMessage(msg);
    }
}
