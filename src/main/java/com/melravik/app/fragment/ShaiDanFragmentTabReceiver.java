/*
 * Refreshes the fragment's list only when a broadcast carries tab_index 2; broadcasts for other
 * tabs are ignored.
 */
package com.melravik.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melravik.app.fragment.Activity_ShaiDan_List_FragmentActivity.IndexFragment;

class ShaiDanFragmentTabReceiver extends BroadcastReceiver {

        final IndexFragment fragment;

        ShaiDanFragmentTabReceiver(IndexFragment fragment) {
            this. fragment=fragment;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // An intent with no extras makes getExtras null, and this line throws. A bundle
            // without tab_index yields 0.
            int tabIndex=intent.getExtras().getInt("tab_index");

            if (tabIndex == 2) {
                fragment. refreshList();
            }

        }
    }
