/*
 * Runnable that posts a SettlementPollDelayRunnable to the activity's handler, so requestPayCode
 * runs 5000 ms, which is 5 seconds, after run().
 */
package com.melravik.app;

class SettlementPollRunnable implements Runnable {
    final Activity_HighRisk_Capture_Jiesuan settlement;

    SettlementPollRunnable(Activity_HighRisk_Capture_Jiesuan settlement) {
        this.settlement = settlement;
    }

    @Override
    public void run() {
        settlement.handler.postDelayed(new SettlementPollDelayRunnable(this), 5000);
    }
}
