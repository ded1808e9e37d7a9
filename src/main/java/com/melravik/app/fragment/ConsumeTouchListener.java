/*
 * Touch listener that returns true for every event, so the view it is set on consumes all touches
 * whatever the title bar's alpha.
 */
package com.melravik.app.fragment;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener {
	final Activity_Tab1.IndexFragment	fragment;

	ConsumeTouchListener(Activity_Tab1.IndexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
