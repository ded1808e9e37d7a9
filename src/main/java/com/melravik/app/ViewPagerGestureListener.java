/*
 * Gesture callbacks for Activity_ViewPager, reached through the activity held by its
 * ViewPagerTapHandler. A single tap closes the activity. Scroll, fling and down return false, and
 * press and long press do nothing.
 */
package com.melravik.app;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ViewPagerGestureListener implements GestureDetector.OnGestureListener {
	final Activity_ViewPager.ViewPagerTapHandler holder;

	ViewPagerGestureListener(Activity_ViewPager.ViewPagerTapHandler holder) {
		this.holder = holder;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		// Returns false after finishing, so the tap is reported as not consumed.
		holder.activity.finish();
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
		
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		
		return false;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		
		return false;
	}

}
