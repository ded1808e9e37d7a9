/*
 * Posted task that only reapplies the highlight of each slot through updateItemSelection, without
 * scrolling.
 */
package com.melravik.app;

class SuperXianShiUpdateTask implements Runnable {
    private final Activity_SuperXianShi activity;

    SuperXianShiUpdateTask(Activity_SuperXianShi activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 更新选中状态
        activity.updateItemSelection();
    }
}
