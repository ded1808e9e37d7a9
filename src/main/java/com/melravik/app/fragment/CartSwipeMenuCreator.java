/*
 * Builds the swipe menu for each cart row with a single delete item: an opaque red-orange
 * background, a width of 90 dp converted through the fragment's dpToPx, and the ic_delete icon.
 */
package com.melravik.app.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.melravik.app.R;

class CartSwipeMenuCreator implements com.melravik.app.swipemenu.SwipeMenuCreator {

	final Activity_Cart.IndexFragment fragment;

	CartSwipeMenuCreator(Activity_Cart.IndexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void create(com.melravik.app.swipemenu.SwipeMenu menu) {
		// create "delete" item
		com.melravik.app.swipemenu.SwipeMenuItem deleteItem = new com.melravik.app.swipemenu.SwipeMenuItem(this.fragment.getActivity());
		// set item background
		deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
		// set item width
		deleteItem.setWidth(Activity_Cart.IndexFragment.dpToPx(90, this.fragment.getResources()));
		// set a icon
		deleteItem.setIcon(R.drawable.ic_delete);
		// add to menu
		menu.addMenuItem(deleteItem);
	}

}
