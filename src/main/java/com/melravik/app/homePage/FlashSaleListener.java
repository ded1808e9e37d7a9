/*
 * Near-end listener for a reveal grid whose callback ignores the page number and does nothing.
 */
package com.melravik.app.homePage;

import com.melravik.app.adapter.RevealGridAdapter;

class FlashSaleListener implements RevealGridAdapter.OnNearEndListener {
    final FlashSaleSection owner;

    FlashSaleListener(FlashSaleSection owner) {
        this.owner = owner;
    }

    @Override
    public void onNearEnd(Integer page) {
    }
}
