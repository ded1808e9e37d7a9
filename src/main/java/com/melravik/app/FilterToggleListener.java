/*
 * Each click toggles the category popup: a showing popup is dismissed, and otherwise it opens as a
 * drop-down anchored below the screen's toolbar2.
 */
package com.melravik.app;

import android.view.View;

class FilterToggleListener implements View.OnClickListener {
    final Activity_CategoryDetail detail;

    FilterToggleListener(Activity_CategoryDetail obj) {
        detail = obj;
    }

    @Override
    public void onClick(View view) {
        if(detail.categoryPopup.isShowing()) {
            detail.categoryPopup.dismiss();
            return;
        } else {
            detail.categoryPopup.showAsDropDown(detail.toolbar2);
            return;
        }
    }
}
