/*
 * Closes Activity_ViewPager, through the holder's activity, when the photo is tapped or when
 * onOutsidePhotoTap is called.
 */
package com.melravik.app;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

class ViewPagerPhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {
	final Activity_ViewPager.ViewPagerTapHandler holder;

	ViewPagerPhotoTapListener(Activity_ViewPager.ViewPagerTapHandler holder) {
		this.holder = holder;
	}

	@Override
	public void onPhotoTap(View view, float x, float y) {
		holder.activity.finish();
		
	}

	public void onOutsidePhotoTap() {
		holder.activity.finish();
		
	}

}
