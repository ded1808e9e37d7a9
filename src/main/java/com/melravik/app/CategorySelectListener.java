/*
 * Applies a choice from the category picker to the category screen: a category with an empty name
 * closes the screen, and any other sets the screen's cateId and title, clears its search text and
 * starts a reload from page 0 unless a load is already running.
 */
package com.melravik.app;

import android.text.TextUtils;

import com.melravik.app.model.VOCate;
import com.melravik.app.widget.CategoryPicker;

class CategorySelectListener implements CategoryPicker.OnCategorySelectedListener {
    final Activity_CategoryDetail detail;

    CategorySelectListener(Activity_CategoryDetail obj) {
        detail = obj;
    }

    @Override
    public void onCategorySelected(VOCate cate) {
        if(cate != null) {
            if(TextUtils.isEmpty(cate.name)) {
                detail.finish();
                return;
            }
            detail.cateId = cate.cateid;
            detail.titleView.setText(cate.name);
            detail.searchText = "";
            detail.refreshGrid.setRefreshing(true);
            // the served pull-to-refresh (2.1.1) calls the listener only on a finger pull
            new ProductListRefreshListener(detail).onPullDownToRefresh(detail.refreshGrid);
            return;
        }
    }
}
