/*
 * Refreshes the cart UI after a sync: redraws the adapter, then updates the selection, then
 * recomputes the summary, in that order.
 */
package com.melravik.app.fragment;

class CartRefreshRunnable implements Runnable {

	final CartListRunnable task;

	CartRefreshRunnable(CartListRunnable task) {
		this.task = task;
	}

	public void run() {
		this.task.handler.fragment.productAdapter.notifyDataSetChanged();
		this.task.handler.fragment.updateSelection();
		this.task.handler.fragment.refreshSummary();
	}

}
