/*
 * Delayed step that calls sendPayCode on the Activity_Pay held by its RepeatScheduler.
 */
package com.melravik.app;

class PollTask implements Runnable {
    PollTask(RepeatScheduler parent){
        this.parent = parent;
    }

    final RepeatScheduler parent;
    @Override
    public void run() {
        parent.activity.sendPayCode();
    }
}
