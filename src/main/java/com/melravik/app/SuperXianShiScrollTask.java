/*
 * Runs after a slot change. It first reapplies the highlight of each slot, then smoothly scrolls
 * the horizontal strip toward the selected slot.
 */
package com.melravik.app;

import android.widget.LinearLayout;

class SuperXianShiScrollTask implements Runnable {
    private final Activity_SuperXianShi activity;

    SuperXianShiScrollTask(Activity_SuperXianShi activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 更新选中状态
        activity.updateItemSelection();

        // 计算滚动位置
        int childLeft = 0;
        // The first three slots scroll to their own left edge. From the fourth on, the strip
        // scrolls to the slot three places earlier: selectedIndex 5 scrolls to child 2. If
        // getChildAt returns null, childLeft stays 0 and the strip scrolls to its start.
        if (activity.selectedIndex < 3) {
            LinearLayout block = (LinearLayout) activity.gridView.getChildAt(activity.selectedIndex);
            if (block != null) {
                childLeft = block.getLeft();
            }
            activity.scrollView.smoothScrollTo(childLeft, 0);
        } else {
            // 选中项在第 4 个及之后时，滚动到它前面第 3 项的位置
            LinearLayout block = (LinearLayout) activity.gridView.getChildAt(activity.selectedIndex - 3);
            if (block != null) {
                childLeft = block.getLeft();
            }
            activity.scrollView.smoothScrollTo(childLeft, 0);
        }
    }
}
