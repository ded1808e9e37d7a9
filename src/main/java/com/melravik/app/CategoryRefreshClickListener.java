/*
 * Click listener that reloads the categories of Activity_Category by calling loadCategories each
 * time the view is tapped.
 */
package com.melravik.app;

import android.view.View;

class CategoryRefreshClickListener implements View.OnClickListener {
    private final Activity_Category categoryActivity;

    CategoryRefreshClickListener(Activity_Category categoryActivity) {
        this.categoryActivity = categoryActivity;
    }

    public void onClick(View v) {
        categoryActivity.loadCategories();
    }
}
