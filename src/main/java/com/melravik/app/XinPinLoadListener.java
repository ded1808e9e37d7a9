package com.melravik.app;

import com.melravik.app.adapter.ProductGridAdapter2;

/**
 * Adds no members; it only keeps a reference to the activity.
 */
class XinPinLoadListener implements ProductGridAdapter2.ProductActionListener{
	final Activity_XinPin activity;

	XinPinLoadListener(Activity_XinPin activity) {
		this.activity = activity;
	}

}
