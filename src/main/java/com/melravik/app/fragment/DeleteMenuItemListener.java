/*
 * On a swipe-menu click, shows a "正在删除..." loading dialog, looks up the product at the clicked
 * position and removes it on a new thread via RemoveFromCartTask.
 */
package com.melravik.app.fragment;

import com.melravik.app.model.VOProduct;
import com.melravik.app.newpulltorefresh.PullToRefreshSwipeMenuListView;

class DeleteMenuItemListener implements PullToRefreshSwipeMenuListView.OnMenuItemClickListener {

	final Activity_Cart.IndexFragment fragment;

	DeleteMenuItemListener(Activity_Cart.IndexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onMenuItemClick(int position, com.melravik.app.swipemenu.SwipeMenu menu, int index) {
		this.fragment.showLoadingDialog("正在删除...");

		final VOProduct product = (VOProduct) this.fragment.products.get(position);

		new Thread(new RemoveFromCartTask(this, product)).start();
	}

}
