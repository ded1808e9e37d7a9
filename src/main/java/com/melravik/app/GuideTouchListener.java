/*
 * Passes every touch on the guide view to the activity's GestureDetector; the detector's result
 * tells the view whether the touch was consumed.
 */
package com.melravik.app;

import android.view.MotionEvent;
import android.view.View;

class GuideTouchListener implements View.OnTouchListener {
	final WelcomeGuideActivity activity;

	GuideTouchListener(WelcomeGuideActivity welcomeguideactivity) {
	        super();
	        activity = welcomeguideactivity;
	    }

	@Override
	public boolean onTouch(View view, MotionEvent motionevent) {
		return activity.gestureDetector.onTouchEvent(motionevent);
	}
}
