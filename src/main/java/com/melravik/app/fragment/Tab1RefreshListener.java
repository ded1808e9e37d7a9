/*
 * Handles pull-down refresh on the home grid. If no load is running, it fades the title bar to
 * transparent over 200 ms, or shows the loading view when the bar is already transparent. It then
 * reloads news and, if one exists, the header. If a load is running, it only stops the refresh.
 */
package com.melravik.app.fragment;

import com.melravik.app.widget.GridViewWithHeaderAndFooter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class Tab1RefreshListener implements PullToRefreshBase.OnRefreshListener2<GridViewWithHeaderAndFooter> {
    final Activity_Tab1.IndexFragment fragment;

    Tab1RefreshListener(Activity_Tab1.IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridViewWithHeaderAndFooter> refreshView) {
        if (!fragment.loading) {
            if (fragment.titleBar.getAlpha() != 0) {
                // Tab1FadeOutListener receives the end of this fade, so showLoading is not called
                // here on this path.
                fragment.titleBar.animate().alpha(0f).setDuration(200).setListener(new Tab1FadeOutListener(this));
            } else {
                fragment.showLoading();
            }
            fragment.loadNews();
            if (fragment.headerController != null) {
                fragment.headerController.reload();
            }
        } else {
            fragment.stopRefresh();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridViewWithHeaderAndFooter> pullToRefreshBase) {

    }
}
