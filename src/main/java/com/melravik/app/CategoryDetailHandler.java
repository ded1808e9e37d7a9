/*
 * Applies results to Activity_CategoryDetail on the thread that owns this Handler. Message 0
 * replaces the product list and resets currentPage to 1, and message 1 appends a further page. The
 * two remaining codes show or hide the cart badge.
 */
package com.melravik.app;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.List;

class CategoryDetailHandler extends Handler {
	final Activity_CategoryDetail detail;

	CategoryDetailHandler(Activity_CategoryDetail categorydetailactivity) {
	        super();
	        detail = categorydetailactivity;
	    }

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 0:
		{
			List list2 = (List) message.obj;
			detail.currentPage = 1;
			detail.refreshGrid.onRefreshComplete();
			detail.products.clear();
			detail.products.addAll(list2);
			break;
		}
		case 1:
		{
			List list1 = (List) message.obj;
			detail.refreshGrid.onRefreshComplete();
			detail.products.addAll(list1);
			break;
		}
		// The badge cases return early, so they skip the grid refresh below.
		case 69905:
		{
			String tip = (String) message.obj;
			detail.cartBadge.setVisibility(View.VISIBLE);
			detail.cartBadge.setText(tip);
			return;
		}
		case 69906:
			detail.cartBadge.setVisibility(View.GONE);
			return;
		default:
			break;
		}
		
		// The cart's window position is passed to the adapter before the grid redraws.
		int ai[] = new int[2];
		detail.cartContainer.getLocationInWindow(ai);
		detail.productAdapter.setCartLocation(ai);
		detail.productAdapter.notifyDataSetChanged();
	}
}
