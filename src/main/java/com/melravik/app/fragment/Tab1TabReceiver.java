package com.melravik.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melravik.app.fragment.Activity_Tab1.IndexFragment;

class Tab1TabReceiver extends BroadcastReceiver{
    final IndexFragment  fragment;
    
    Tab1TabReceiver(IndexFragment fragment) {
        this.fragment=fragment;
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        int tabIndex=intent.getExtras().getInt("tab_index");
        // Selecting tab 0 reconfigures the action bar and reloads from mode 0 with the current
        // sortMode. The header refreshes only when it exists.
        if (tabIndex == 0)
        {
            fragment.configureActionBar();
            fragment.loadProducts(0, fragment.sortMode);
            if(fragment.headerController!=null)
            {
                fragment.headerController.reload();
            }
        }
    }
    
}
