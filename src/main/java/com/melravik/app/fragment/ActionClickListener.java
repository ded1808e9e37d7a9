/*
 * Starts the index fragment's search by calling performSearch on each click, whatever view reports
 * the click.
 */
package com.melravik.app.fragment;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
	final Activity_Tab1.IndexFragment	fragment;

	ActionClickListener(Activity_Tab1.IndexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.performSearch();
	}

}
