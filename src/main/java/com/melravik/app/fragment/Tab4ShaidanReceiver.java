/*
 * For every broadcast it gets, this writes a log line and then calls requestReceived on the Tab4
 * fragment. The intent itself is not read.
 */
package com.melravik.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zhaisoft.lib.utils.Logger;

class Tab4ShaidanReceiver extends BroadcastReceiver {
    final Activity_Tab4.IndexFragment fragment;

    Tab4ShaidanReceiver(Activity_Tab4.IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.info("Shaidan_brodcast", "晒单的广播收到了");
        fragment.requestReceived();
    }

}
