/*
 * Redraws the cart badge on the product detail page from the refreshCount the task computed.
 */
package com.melravik.app;

import android.view.View;

class ProductDetailCountUpdater implements Runnable {
    final ProductDetailCountTask task;

    ProductDetailCountUpdater(ProductDetailCountTask task) {
        this.task = task;
    }

    public void run() {
        this.task.activity.badgeText.setText("" + this.task.activity.refreshCount);
        // A count of zero hides the badge entirely instead of showing "0"; any other value,
        // including a negative one, shows it.
        if (this.task.activity.refreshCount == 0) {
            this.task.activity.badgeText.setVisibility(View.GONE);
        } else {
            this.task.activity.badgeText.setVisibility(View.VISIBLE);
        }

    }
}
