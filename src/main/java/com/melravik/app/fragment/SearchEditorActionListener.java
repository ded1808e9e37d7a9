/*
 * Starts the fragment's search when the keyboard's search action fires.
 */
package com.melravik.app.fragment;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
	final Activity_Tab1.IndexFragment	fragment;

	SearchEditorActionListener(Activity_Tab1.IndexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean handled = false;
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			fragment.performSearch();
			handled = true;
		}
		// Other action IDs return false, so the editor keeps its default handling, such as moving
		// focus on next.
		return handled;
	}
}
