/*
 * Forwards each message to the fragment's messageHandler and then to the base Handler's handling,
 * since the switch has only a default branch. Nothing runs while the current thread is
 * interrupted.
 */
package com.melravik.app.fragment;

import android.os.Handler;
import android.os.Message;

class Tab2MessageForwardHandler extends Handler {
    final Activity_Tab2.IndexFragment fragment;

    Tab2MessageForwardHandler(Activity_Tab2.IndexFragment fragment) {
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
