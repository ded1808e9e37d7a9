/*
 * Merges product lists delivered by message into the tab fragment. A what of 0 stops the refresh
 * and replaces productList; 1 stops it and appends; any other code does nothing. Both cases notify
 * the adapter.
 */
package com.melravik.app.fragment;

import android.os.Handler;
import android.os.Message;

import com.melravik.app.fragment.Activity_Tab1.IndexFragment;

import java.util.List;

class Tab1ListHandler extends Handler{

    final IndexFragment fragment;
    
    Tab1ListHandler( IndexFragment fragment) {
        this.fragment=fragment;
    }
    @Override
    public void handleMessage(Message msg) {
        @SuppressWarnings("unchecked")
        List gifts = (List) msg.obj;
        switch (msg.what) {
            case 0:
            fragment.stopRefresh();
            fragment. productList.clear();
               fragment. productList.addAll(gifts);
                fragment.productAdapter.notifyDataSetChanged();
                break;
            case 1:
             fragment. stopRefresh();
              fragment. productList.addAll(gifts);
                fragment.productAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }

    }
    
}
