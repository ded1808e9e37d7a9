/*
 * Resizes the toolbar of Activity_Tab once, after its first layout pass, when its measured width
 * and height are known.
 */
package com.melravik.app;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

class TabLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final Activity_Tab activity;

    TabLayoutListener(Activity_Tab activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // 在布局完成后移除监听器
        activity.toolbar.getViewTreeObserver().removeGlobalOnLayoutListener(this);

        // 将高度设为原高度的 85%
        int totalwidth = activity.toolbar.getWidth();
        int totalHeight = activity.toolbar.getHeight();
        ViewGroup.LayoutParams params = activity.toolbar.getLayoutParams();
        params.width = totalwidth;


        // Example: a height of 100 gives (100 - 80) / 2 = 10, so bottomMargin becomes 7 and the
        // new height is 85.
        int halfGap = (totalHeight - (int) ((totalHeight * 0.8))) / 2;

        activity.bottomMargin = halfGap - 3;
        params.height = (int) ((totalHeight * 0.85));//设置当前控件布局的大小
        activity.toolbar.setLayoutParams(params);
    }
}
