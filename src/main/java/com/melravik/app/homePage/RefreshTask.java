/*
 * Posted by startAutoRefresh; when due it sends message 1000 to refreshHandler.
 */
package com.melravik.app.homePage;

class RefreshTask implements Runnable {
    final FlashSaleSection owner;

    RefreshTask(FlashSaleSection owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.sendMessageWhat(owner.refreshHandler, 1000);
    }
}
