/*
 * A pull-down on the Tab2 grid resets paging and calls requestList with 0. If a load is already
 * running, it only completes the refresh, so the spinner does not stay on without a request behind
 * it. Pull-up does nothing.
 */
package com.melravik.app.fragment;

import com.melravik.app.widget.GridViewWithHeaderAndFooter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class Tab2RefreshListener implements PullToRefreshBase.OnRefreshListener2<GridViewWithHeaderAndFooter> {
    final Activity_Tab2.IndexFragment fragment;

    Tab2RefreshListener(Activity_Tab2.IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridViewWithHeaderAndFooter> refreshView) {
        if (!fragment.loading) {
            fragment.resetPaging();
            fragment.requestList(0);
        } else {
            fragment.pullRefreshGrid.onRefreshComplete();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridViewWithHeaderAndFooter> refreshView) {

    }
}
