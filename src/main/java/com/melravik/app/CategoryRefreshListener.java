package com.melravik.app;

import com.melravik.app.widget.GridViewWithHeaderAndFooter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CategoryRefreshListener implements PullToRefreshBase.OnRefreshListener<GridViewWithHeaderAndFooter> {
    private final Activity_Category categoryActivity;

    CategoryRefreshListener(Activity_Category categoryActivity) {
        this.categoryActivity = categoryActivity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<GridViewWithHeaderAndFooter> refreshView) {
        // Pull-to-refresh on the category grid uses the same loadCategories call as the refresh click
        // listener.
        categoryActivity.loadCategories();
    }
}
