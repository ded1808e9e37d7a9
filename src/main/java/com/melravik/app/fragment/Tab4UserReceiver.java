/*
 * Reads a VOUser from the broadcast extras, keyed by the VOUser class name, stores it as the
 * fragment's rechargeUser and refreshes the data. If no user is present, rechargeUser keeps its
 * old value and no refresh happens.
 */
package com.melravik.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melravik.app.model.VOUser;

class Tab4UserReceiver extends BroadcastReceiver {
    final Activity_Tab4.IndexFragment fragment;

    Tab4UserReceiver(Activity_Tab4.IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        VOUser temp = (VOUser) intent.getExtras().getSerializable(VOUser.class.getName());
        if (temp != null) {
            fragment.rechargeUser = temp;
            fragment.refreshData();
        }
    }
}
