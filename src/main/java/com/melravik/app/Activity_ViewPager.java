/*
 * Full-screen gallery of an order's images. onCreate reads the VOOrder and the start index from
 * the extras. The nested adapter builds one PhotoView per entry of order.image_list and loads each
 * image's small version with Glide. The adapter reads the activity's order field, so order must be
 * set before setAdapter.
 */
package com.melravik.app;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.melravik.app.model.VOOrder;

import uk.co.senab.photoview.PhotoView;

/**
 * 订单图片大图：extras 里 VOOrder 的图片一张一页（可缩放），从 "position" 那张开始，点图片关闭
 */
public class Activity_ViewPager extends CommonActivity {

	VOOrder order;
	ViewPager viewPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_pager);
		Bundle extras = getIntent().getExtras();
		// The extras are required; if getExtras() returns null, this line throws.
		order = (VOOrder) extras.getSerializable(VOOrder.class.getName());
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setAdapter(new ViewPagerTapHandler(this));
		// A missing "position" extra gives 0, the first image.
		viewPager.setCurrentItem(extras.getInt("position"));
	}

	/**
	 * One zoomable photo per image of the order; a tap on a photo closes the screen.
	 */
	static class ViewPagerTapHandler extends PagerAdapter {
		final Activity_ViewPager activity;

		ViewPagerTapHandler(Activity_ViewPager activity) {
			this.activity = activity;
		}

		@Override
		public int getCount() {
			// The page count follows image_list, so an empty list shows no pages.
			return activity.order.image_list.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			PhotoView photoView = new PhotoView(container.getContext());
			photoView.setOnPhotoTapListener(new ViewPagerPhotoTapListener(this));
			// img_small is loaded even into the zoomable view, so zooming enlarges the small
			// image.
			Glide.with(activity).load(activity.order.image_list.get(position).img_small).into(photoView);
			// The PhotoView itself is returned as the page key, and isViewFromObject compares it
			// by identity.
			container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			return photoView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// instantiateItem rebuilds a page when it comes back, so removing the view is enough
			// here.
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}
}
