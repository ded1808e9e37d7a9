/*
 * Loads the next page with loadPage(1) when the list adapter reports reaching the end, unless a
 * load is already running.
 */
package com.melravik.app;

import com.melravik.app.adapter.ShaiDanAdapter;

class ShaiDanListLoadCallback implements ShaiDanAdapter.LoadMoreListener {

    final Activity_ShaiDan_List_Single activity;

    ShaiDanListLoadCallback(Activity_ShaiDan_List_Single activity) {
        this.activity = activity;
    }

    @Override
    public void onReachEnd(Integer index) {
       if(!activity.loading){
           activity.loadPage(1);
       }
    }
}
