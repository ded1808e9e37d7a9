package com.melravik.app.fragment;

import android.content.Intent;
import android.view.View;

import com.melravik.app.Activity_Category;

class CategoryClickListener implements View.OnClickListener {
	final Activity_Tab1.IndexFragment	fragment;

	CategoryClickListener(Activity_Tab1.IndexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// The category screen always opens. The guide overlay is dismissed afterwards, and only when the title bar
		// is fully opaque.
		Intent intent = new Intent(fragment.getActivity(), Activity_Category.class);
		fragment.startActivity(intent);
		if (fragment.titleBar.getAlpha() == 1) {
			fragment.onHomeSelected();
		}
	}

}
