package com.melravik.app.fragment;

import com.melravik.app.database.CartDao;
import com.melravik.app.model.VOProduct;

/**
 * Deletes one product from the stored cart, then hands the in-memory removal and the view updates
 * to the fragment's handler.
 */
class RemoveFromCartTask implements Runnable {
    final DeleteMenuItemListener holder;
    final VOProduct product;

    RemoveFromCartTask(DeleteMenuItemListener holder, VOProduct product) {
        this.holder = holder;
        this.product = product;
    }

    @Override
    public void run() {
        new CartDao(holder.fragment.getActivity()).removeProduct(product.pid);
        // The list is changed only inside this posted runnable, never on the worker thread.
        holder.fragment.handler.post(new Runnable() {
            @Override
            public void run() {
                // The null check lets the in-memory removal be skipped when the list is absent.
                boolean contains = holder.fragment.products != null && holder.fragment.products.contains(product);
                if (contains) {
                    holder.fragment.products.remove(product);
                }
                new CartRefreshTask(RemoveFromCartTask.this).run();
            }
        });
    }
}
