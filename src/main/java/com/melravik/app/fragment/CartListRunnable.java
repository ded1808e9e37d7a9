/*
 * Runs the server sync on its worker thread, then posts CartRefreshRunnable to the fragment's
 * handler so the view refresh follows the completed sync.
 */
package com.melravik.app.fragment;

import java.util.List;

class CartListRunnable implements Runnable {

	final CartListResponseHandler handler;
	final List products;

	CartListRunnable(CartListResponseHandler handler, List products) {
		this.handler = handler;
		this.products = products;
	}

	public void run() {
		this.handler.fragment.syncCartWithServer(products);

		this.handler.fragment.handler.post(new CartRefreshRunnable(this));
	}

}
