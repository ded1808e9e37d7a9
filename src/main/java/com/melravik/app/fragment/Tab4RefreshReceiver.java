/*
 * Every broadcast this receives makes the Tab4 fragment call requestGuanzhuShaidan. The intent's
 * action and extras are never read.
 */
package com.melravik.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class Tab4RefreshReceiver extends BroadcastReceiver {
    final Activity_Tab4.IndexFragment fragment;

    Tab4RefreshReceiver(Activity_Tab4.IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.requestGuanzhuShaidan();
    }
}
