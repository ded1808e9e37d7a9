/*
 * Ends the welcome guide when the user flings while the last page is showing. A leftward fling
 * (negative x velocity) on that page opens Activity_Tab unless isIntroduce is set, then finishes
 * the guide.
 */
package com.melravik.app;

import android.content.Intent;
import android.view.MotionEvent;

class GuideFlingListener extends android.view.GestureDetector.SimpleOnGestureListener {
	final WelcomeGuideActivity activity;

	GuideFlingListener(WelcomeGuideActivity welcomeguideactivity) {
	        super();
	        activity = welcomeguideactivity;
	    }

	@Override
	public boolean onFling(MotionEvent motionevent, MotionEvent motionevent1, float f, float f1) {
		boolean flag = false;
		if (activity.isPaging && f < 0.0F) {
			if (!activity.isIntroduce)
				activity.startActivity(new Intent(activity, Activity_Tab.class));
			activity.finish();
			flag = true;
		} else {
			flag = super.onFling(motionevent, motionevent1, f, f1);
		}
		return flag;
	}
}
