package com.melravik.app;

import com.melravik.app.adapter.ProductGridAdapter2;

/**
 * Keeps a reference to the activity; the new-products screen asks for its next page itself, when the grid's last item
 * shows, so the adapter's page numbers are not used.
 */
class XinPinLoadListener implements ProductGridAdapter2.ProductActionListener{
	final Activity_XinPin activity;

	XinPinLoadListener(Activity_XinPin activity) {
		this.activity = activity;
	}

	@Override
	public void onPageNumber(Integer number) {
	}

}
