/*
 * Handles the pull gestures of the ten-yuan product grid. Pulling down shows the loading view and
 * calls loadProductPage(0); pulling up does nothing here.
 */
package com.melravik.app;

import com.melravik.app.widget.GridViewWithHeaderAndFooter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class TenYuanPullRefreshListener implements PullToRefreshBase.OnRefreshListener2<GridViewWithHeaderAndFooter> {
    private final Activity_TenYuan activity;

    TenYuanPullRefreshListener(Activity_TenYuan activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridViewWithHeaderAndFooter> refreshView) {
        // Skipped while loading is set, so a second pull cannot start a request while one is in
        // flight; TenYuanListResponseHandler clears loading.
        if (!activity.loading) {
            activity.showLoading2();
            activity.loadProductPage(0);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridViewWithHeaderAndFooter> refreshView) {
    }
}
