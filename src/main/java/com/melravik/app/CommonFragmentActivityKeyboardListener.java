/*
 * Keeps a panel's height equal to the screen's content height once a layout pass shows the soft
 * keyboard is down. The last height applied is cached in activity.statusBarHeight, so the panel
 * and its content view are re-laid out only when that value changes.
 */
package com.melravik.app;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.melravik.app.util.ScreenUtil;

class CommonFragmentActivityKeyboardListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final CommonFragmentActivity activity;
    final LinearLayout layout;
    final View contentView;

    CommonFragmentActivityKeyboardListener(CommonFragmentActivity activity, LinearLayout layout, View contentView) {
        this.activity = activity;
        this.layout = layout;
        this.contentView = contentView;
    }

    @Override
    public void onGlobalLayout() {
        int heightDiff = layout.getRootView().getHeight() - layout.getHeight();
        // A small difference means the soft keyboard is hidden
        if (heightDiff < 150) {
            int myHeight = ScreenUtil.getContentHeight(activity);
            // For example, a content height of 1700 against a cached 1650 triggers the resize and
            // updates the cache to 1700.
            if (myHeight != activity.statusBarHeight) {
                ViewGroup.LayoutParams userPanelParams = layout.getLayoutParams();
                activity.statusBarHeight = myHeight;
                userPanelParams.height = activity.statusBarHeight;
                layout.setLayoutParams(userPanelParams);
                ViewGroup.LayoutParams spaceParams = this.contentView.getLayoutParams();
                // -1 is MATCH_PARENT, letting the content view fill the panel.
                spaceParams.height = -1;
                this.contentView.setLayoutParams(spaceParams);
            }
        }
    }
}
