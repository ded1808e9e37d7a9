/*
 * Reloads the activity with loadPage(0) on any broadcast it receives, whatever the intent holds
 * and whether or not a load is already running.
 */
package com.melravik.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ShaiDanListReloadReceiver extends BroadcastReceiver{

        final Activity_ShaiDan_List  activity;
        
        ShaiDanListReloadReceiver(Activity_ShaiDan_List activity) {
            this.activity=activity;
        }
        @Override
        public void onReceive(Context context, Intent intent) {
            activity.loadPage(0);
            
        }
        
    }
