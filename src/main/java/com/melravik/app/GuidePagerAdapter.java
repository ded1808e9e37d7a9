/*
 * Serves the activity's prebuilt pageViews to a ViewPager. Each page's view is added when the page
 * is instantiated and removed when it is destroyed, and the adapter keeps no saved state.
 */
package com.melravik.app;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

class GuidePagerAdapter extends PagerAdapter {
	final WelcomeGuideActivity activity;

	GuidePagerAdapter(WelcomeGuideActivity welcomeguideactivity) {
	        super();
	        activity = welcomeguideactivity;
	    }

	@Override
	public void destroyItem(View view, int i, Object obj) {
		((ViewPager) view).removeView((View) activity.pageViews.get(i));
	}

	@Override
	public void finishUpdate(View view) {
	}

	@Override
	public int getCount() {
		return activity.pageViews.size();
	}

	/**
	 * The view itself is returned as the page key, which is why isViewFromObject can compare by
	 * identity.
	 */
	@Override
	public Object instantiateItem(View view, int i) {
		((ViewPager) view).addView((View) activity.pageViews.get(i));
		return activity.pageViews.get(i);
	}

	@Override
	public boolean isViewFromObject(View view, Object obj) {
		return view == obj;
	}

	@Override
	public void restoreState(Parcelable parcelable, ClassLoader classloader) {
	}

	/**
	 * Returning null means the pager keeps no adapter state when it is recreated.
	 */
	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View view) {
	}
}
