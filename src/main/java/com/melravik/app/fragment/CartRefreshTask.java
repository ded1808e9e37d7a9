/*
 * Refreshes the cart screen after a product is deleted: it hides the loading dialog, redraws the
 * list and selection, and swaps to the empty layout when nothing remains.
 */
package com.melravik.app.fragment;

import android.view.View;

import com.melravik.app.Activity_Tab;

class CartRefreshTask implements Runnable {
    final RemoveFromCartTask task;

    CartRefreshTask(RemoveFromCartTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.holder.fragment.dismissLoadingDialog();
        task.holder.fragment.productAdapter.notifyDataSetChanged();
        task.holder.fragment.updateSelection();
        // equals matches only Activity_Cart itself, not a subclass hosting the fragment.
        boolean b = task.holder.fragment.getActivity().getClass().equals(Activity_Cart.class);
        if (b) {
            Activity_Tab.fromClearTop = true;
        }
        if (task.holder.fragment.products.size() == 0) {
            // Only the empty layout stays on screen.
            task.holder.fragment.emptyLayout.setVisibility(View.VISIBLE);
            task.holder.fragment.buyBar.setVisibility(View.GONE);
            task.holder.fragment.productList.setVisibility(View.GONE);
        }
    }
}
