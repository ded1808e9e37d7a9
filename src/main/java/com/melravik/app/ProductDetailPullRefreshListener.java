package com.melravik.app;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ProductDetailPullRefreshListener implements PullToRefreshBase.d<ListView> {
		final Activity_ProductDetail activity;

	ProductDetailPullRefreshListener(Activity_ProductDetail activity) {
			this.activity = activity;
		}

		@Override
		public void a(PullToRefreshBase<ListView> refreshView) {
			// Reloads product detail only if no load runs; the other callback does nothing.
			if (!activity.loading) {
				activity.loadProductDetail();
			}
		}

		@Override
		public void b(PullToRefreshBase<ListView> refreshView) {
		}
	}
