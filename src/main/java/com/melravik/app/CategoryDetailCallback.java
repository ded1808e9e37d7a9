package com.melravik.app;

import com.melravik.app.adapter.ProductGridAdapter2;

/**
 * Asks the screen for the next page while no load runs.
 */
class CategoryDetailCallback implements ProductGridAdapter2.ProductActionListener {
    final Activity_CategoryDetail detail;

    CategoryDetailCallback(Activity_CategoryDetail obj) {
        detail = obj;
    }

    @Override
    public void onPageNumber(Integer number) {
        if (!detail.loading) detail.loadPage(1);
    }
}
