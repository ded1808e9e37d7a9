package com.melravik.app;

import android.view.View;

import uk.co.senab.photoview.d;

/**
 * Both callbacks finish the hosting activity, so any photo tap closes it.
 */
class ViewPagerPhotoTapListener implements d.d_2 {
	final Activity_ViewPager.ViewPagerTapHandler holder;

	ViewPagerPhotoTapListener(Activity_ViewPager.ViewPagerTapHandler holder) {
		this.holder = holder;
	}

	@Override
	public void a(View view, float x, float y) {
		holder.activity.finish();
		
	}

	@Override
	public void a() {
		holder.activity.finish();
		
	}

}
