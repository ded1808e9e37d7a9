/*
 * Runs on a worker thread started by KaijiangPollHandler and schedules KaijiangRefreshTask on the
 * activity's handler after 5000 ms.
 */
package com.melravik.app;

class KaijiangDelayTask implements Runnable {
    final KaijiangPollHandler owner;

    KaijiangDelayTask(KaijiangPollHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.handler.postDelayed(new KaijiangRefreshTask(this), 5000);
    }
}
