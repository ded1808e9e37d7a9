/*
 * Wraps one call to callback.b() in a Runnable, to run on whichever thread or handler executes it.
 */
package com.melravik.app;

class CommonActivityRunnableTask implements Runnable {
    final CommonActivity activity;
    final b.a.a.a_2 callback;

    CommonActivityRunnableTask(CommonActivity activity, b.a.a.a_2 callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.b();
    }
}
