/*
 * On any broadcast it receives, reloads the fragment with loadPage(0). It does not check the
 * loading flag or the intent's contents.
 */
package com.melravik.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melravik.app.fragment.Activity_ShaiDan_List_FragmentActivity.IndexFragment;

class ShaiDanFragmentReloadReceiver extends BroadcastReceiver{

        final IndexFragment  fragment;
        
        ShaiDanFragmentReloadReceiver(IndexFragment fragment) {
            this.fragment=fragment;
        }
        @Override
        public void onReceive(Context context, Intent intent) {
            fragment. loadPage(0);
            
        }
        
    }
