/*
 * Forwards each message to the Tab3 fragment's messageHandler and then to the base Handler's
 * handling. Nothing runs while the current thread is interrupted.
 */
package com.melravik.app.fragment;

import android.os.Handler;
import android.os.Message;

class Tab3MessageHandler extends Handler {
    final Activity_Tab3.IndexFragment fragment;

    Tab3MessageHandler(Activity_Tab3.IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (!Thread.currentThread().isInterrupted()) {
            switch (msg.what) {
                default:
                    fragment.messageHandler.handleMessage(msg);
                    super.handleMessage(msg);
                    break;
            }
        }
    }
}
