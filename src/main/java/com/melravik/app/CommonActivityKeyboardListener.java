/*
 * Resizes a panel to fit the screen's content area whenever a global layout pass shows the soft
 * keyboard is down. The last applied height is cached in activity.contentHeight, so the layout is
 * rewritten only when that height actually changes.
 */
package com.melravik.app;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.melravik.app.util.ScreenUtil;

class CommonActivityKeyboardListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final CommonActivity activity;
    final LinearLayout layout;
    final View contentView;

    CommonActivityKeyboardListener(CommonActivity activity, LinearLayout layout, View contentView) {
        this.activity = activity;
        this.layout = layout;
        this.contentView = contentView;
    }

    @Override
    public void onGlobalLayout() {
        // Root view height minus the panel's height; for example, 1920 minus 1800 gives 120, which
        // passes the check below.
        int heightDiff = layout.getRootView().getHeight() - layout.getHeight();
        // A small difference means the soft keyboard is hidden
        if (heightDiff < 150) {
            int myHeight = ScreenUtil.getContentHeight(activity);
            if (myHeight != activity.contentHeight) {
                ViewGroup.LayoutParams userPanelParams = layout.getLayoutParams();
                activity.contentHeight = myHeight;
                userPanelParams.height = activity.contentHeight;
                layout.setLayoutParams(userPanelParams);
                ViewGroup.LayoutParams spaceParams = this.contentView.getLayoutParams();
                // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the content view fills the resized
                // panel.
                spaceParams.height = -1;
                this.contentView.setLayoutParams(spaceParams);
            }
        }
    }
}
