/*
 * Pull-to-refresh listener for MyIndiana: pulling up does nothing, and pulling down reloads page 0
 * for the selected type.
 */
package com.melravik.app;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class IndianaRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final MyIndiana indiana;

    IndianaRefreshListener(MyIndiana indiana) {
        this.indiana = indiana;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull while indiana.loading is true is ignored, so no second load is started over a
        // running one.
        if (!indiana.loading) {
            indiana.showLoading2();
            indiana.loadData(0, indiana.selectedType);
        }
    }
}
