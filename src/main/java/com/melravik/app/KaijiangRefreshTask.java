/*
 * Last link of the delayed chain: runs on activity.handler after the delay and calls
 * requestUserSummary through owner.owner.activity.
 */
package com.melravik.app;

class KaijiangRefreshTask implements Runnable {
    final KaijiangDelayTask owner;

    KaijiangRefreshTask(KaijiangDelayTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.activity.requestUserSummary();
    }
}
