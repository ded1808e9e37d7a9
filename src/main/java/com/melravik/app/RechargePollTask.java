/*
 * Schedules one payment-result query on handler25, five seconds after this task runs.
 */
package com.melravik.app;

class RechargePollTask implements Runnable {
    final Activity_Recharge activity;

    RechargePollTask(Activity_Recharge activity) {
        this.activity = activity;
    }

    public void run() {
        // Each run queues exactly one delayed query; repeats happen only if something runs the
        // task again.
        this.activity.handler25.postDelayed(new RechargePollRunnable(this), 5000L);
    }
}
