/*
 * Makes one server query for the payment result from the task's activity.
 */
package com.melravik.app;

class RechargePollRunnable implements Runnable {
    final RechargePollTask task;

    RechargePollRunnable(RechargePollTask task) {
        this.task = task;
    }

    public void run() {
        this.task.activity.queryPayResult();
    }
}
