/*
 * On pull-down, reloads the product detail through loadProductDetail unless activity.loading is
 * set. Pull-up does nothing.
 */
package com.melravik.app;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ProductDetailPullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
		final Activity_ProductDetail activity;

	ProductDetailPullRefreshListener(Activity_ProductDetail activity) {
			this.activity = activity;
		}

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			if (!activity.loading) {
				activity.loadProductDetail();
			}
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		}
	}
