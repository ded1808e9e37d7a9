package com.melravik.app.fragment;

import android.view.View;

class AlphaGatedClickListener implements View.OnClickListener {
	final Activity_Tab1.IndexFragment	fragment;

	AlphaGatedClickListener(Activity_Tab1.IndexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// Acts only when alpha is exactly 1, which means the title bar is fully shown.
		if (fragment.titleBar.getAlpha() == 1) {
			fragment.onRefresh();
		}
	}

}
