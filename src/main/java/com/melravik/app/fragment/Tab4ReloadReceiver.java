/*
 * Calls loadUserInfo on the Tab4 fragment for every broadcast it receives. The intent's action and
 * extras are not inspected.
 */
package com.melravik.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class Tab4ReloadReceiver extends BroadcastReceiver {
    final Activity_Tab4.IndexFragment fragment;

    Tab4ReloadReceiver(Activity_Tab4.IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.loadUserInfo();
    }
}
