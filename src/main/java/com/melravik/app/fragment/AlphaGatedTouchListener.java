package com.melravik.app.fragment;

import android.view.MotionEvent;
import android.view.View;

class AlphaGatedTouchListener implements View.OnTouchListener {
	final Activity_Tab1.IndexFragment	fragment;

	AlphaGatedTouchListener(Activity_Tab1.IndexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Touches are consumed while the title bar is not fully opaque, and pass through once alpha
		// reaches 1.
		return fragment.titleBar.getAlpha() != 1;
	}

}
