/*
 * When run, passes loader.detail.loadState, turned into a string, to that same detail's
 * showShortToast.
 */
package com.melravik.app;

class RefreshRunnable implements Runnable {
	final CategoryDetailLoader loader;

	RefreshRunnable(CategoryDetailLoader obj) {
		loader = obj;
	}

	@Override
	public void run() {
		loader.detail.showShortToast("" + loader.detail.loadState);
	}
}
