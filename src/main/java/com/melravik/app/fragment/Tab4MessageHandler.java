package com.melravik.app.fragment;

import android.os.Handler;
import android.os.Message;

import com.melravik.app.CommonFragment;

/**
 * Passes every message to the base fragment's handler and then to the default Handler handling. Nothing runs if
 * the thread is interrupted.
 */
class Tab4MessageHandler extends Handler {
    final Activity_Tab4.IndexFragment fragment;

    Tab4MessageHandler(Activity_Tab4.IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (!Thread.currentThread().isInterrupted()) {
            switch (msg.what) {
                default:
                    ((CommonFragment) fragment).handler.handleMessage(msg);
                    super.handleMessage(msg);
                    break;
            }
        }
    }
}
