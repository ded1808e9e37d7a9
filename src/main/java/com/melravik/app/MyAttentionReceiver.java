/*
 * Broadcast receiver that reloads MyAttention from page 0 whenever an intent it is registered for
 * arrives.
 */
package com.melravik.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MyAttentionReceiver extends BroadcastReceiver {
    final MyAttention attention;

    MyAttentionReceiver(MyAttention attention) {
        this.attention = attention;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        attention.loadPage(0);
    }
}
