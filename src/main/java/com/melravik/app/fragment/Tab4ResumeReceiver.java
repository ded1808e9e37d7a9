/*
 * Calls updateUserInfo on the Tab4 fragment for each broadcast delivered to it, without looking at
 * the intent's action or extras.
 */
package com.melravik.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class Tab4ResumeReceiver extends BroadcastReceiver {
    final Activity_Tab4.IndexFragment fragment;

    Tab4ResumeReceiver(Activity_Tab4.IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.updateUserInfo();
    }
}
