/*
 * Runnable that calls requestPayCode on the activity it reaches through the SettlementPollRunnable
 * that scheduled it.
 */
package com.melravik.app;

class SettlementPollDelayRunnable implements Runnable {
    final SettlementPollRunnable scheduler;

    SettlementPollDelayRunnable(SettlementPollRunnable scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void run() {
        scheduler.settlement.requestPayCode();
    }
}
