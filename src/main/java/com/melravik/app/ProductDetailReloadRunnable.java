/*
 * Calls activity.reload() on whichever thread runs this Runnable.
 */
package com.melravik.app;

class ProductDetailReloadRunnable implements Runnable {
		final Activity_ProductDetail activity;

	ProductDetailReloadRunnable(Activity_ProductDetail activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			activity.reload();
		}
	}
