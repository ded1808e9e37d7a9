/*
 * Posted by ProductLoader, it shows a short toast with the activity's loadState value once the
 * cart read has finished.
 */
package com.melravik.app;

class RefreshRunnable2 implements Runnable {
    final ProductLoader task;

    RefreshRunnable2(ProductLoader task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.showShortToast("" + task.activity.loadState);
    }
}
