/*
 * Refreshes the activity's list when a broadcast carries tab_index 2.
 */
package com.melravik.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ShaiDanListTabReceiver extends BroadcastReceiver {

        final Activity_ShaiDan_List activity;

        ShaiDanListTabReceiver(Activity_ShaiDan_List activity) {
            this.activity=activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // With no extras, getExtras is null and this line throws. A missing key reads as 0, so
            // no refresh happens.
            int tabIndex=intent.getExtras().getInt("tab_index");
            if (tabIndex == 2) {
                activity. refreshList();
            }

        }
    }
