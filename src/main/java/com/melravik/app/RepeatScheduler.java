/*
 * Schedules one PollTask on payHandler, which calls sendPayCode after 5000 ms, that is 5 seconds.
 */
package com.melravik.app;

class RepeatScheduler implements Runnable {
    RepeatScheduler(Activity_Pay activity){
        this.activity = activity;
    }

    final Activity_Pay activity;
    @Override
    public void run() {
        activity.payHandler.postDelayed(new PollTask(this), 5000);
    }
}
