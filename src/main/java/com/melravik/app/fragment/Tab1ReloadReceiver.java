/*
 * Reloads the tab fragment's products on any broadcast it receives, ignoring the intent's contents
 * and checking no loading state.
 */
package com.melravik.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melravik.app.fragment.Activity_Tab1.IndexFragment;

class Tab1ReloadReceiver extends BroadcastReceiver {
    final IndexFragment fragment;
    
    Tab1ReloadReceiver(IndexFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every reload restarts from mode 0 and keeps the current sortMode.
        fragment.loadProducts(0, fragment.sortMode);
    }
    
}
