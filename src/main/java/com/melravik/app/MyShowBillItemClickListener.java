package com.melravik.app;

/**
 * The pull-to-refresh list's own item listener: like tab 0, it opens the detail of a tapped
 * published record. setupTab replaces it with the tab's listener for tabs 0 and 1.
 */
class MyShowBillItemClickListener extends ShaiDanItemClickListener {

	MyShowBillItemClickListener(Activity_MyShowBill activity) {
		super(activity);
	}
}
