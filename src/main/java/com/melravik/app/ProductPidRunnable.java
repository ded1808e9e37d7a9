/*
 * Removes products from the cart database by pid. It covers each non-null entry of Activity_Pay's
 * selectedProducts for indexes below cartSize, then sets Activity_Tab.fromClearTop.
 */
package com.melravik.app;

import com.melravik.app.database.CartDao;

class ProductPidRunnable implements Runnable {
    final Activity_Pay activity;

    ProductPidRunnable(Activity_Pay activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CartDao cartDao = new CartDao(activity);

        for (int i = 0; i < activity.cartSize; i++) {
            try {
                // A null entry, or any exception thrown by the lookup, skips that index instead of
                // stopping the loop.
                if (activity.selectedProducts.get(i) == null) {
                    continue;
                }
            } catch (Exception e) {
                e.printStackTrace();
                continue;
            }
            cartDao.removeProduct(activity.selectedProducts.get(i).pid);
        }
        Activity_Tab.fromClearTop = true;
    }
}
