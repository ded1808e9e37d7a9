/*
 * Handles taps on Activity_Order_Add's photo grid. The cell just past the selected images opens
 * the photo-source popup with a slide-in animation. Any other cell opens GalleryActivity for that
 * image, with request code 10001.
 */
package com.melravik.app;

import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;

import com.king.photo.activity.GalleryActivity;
import com.king.photo.util.PhotoSelection;

class GridItemClickListener implements android.widget.AdapterView.OnItemClickListener{
	final Activity_Order_Add activity;
	GridItemClickListener(Activity_Order_Add activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
		long id) {

			// A position equal to selectedImages.size() is treated as the add slot: with 3
			// selected images, positions 0 to 2 open the gallery and position 3 opens the popup.
			if (position == PhotoSelection.selectedImages.size()) {
				Log.i("ddddddd", "----------");
				activity.popupLayout.startAnimation(AnimationUtils.loadAnimation(activity,
						R.anim.activity_translate_in));
				activity.photoPopup.showAtLocation(activity.rootView, Gravity.BOTTOM, 0, 0);
			} else {
				Intent intent = new Intent(activity,
						GalleryActivity.class);
				// The "position" extra is always the string "1"; the tapped index travels in "ID".
				intent.putExtra("position", "1");
				intent.putExtra("ID", position);
				activity.startActivityForResult(intent, 10001);
			}
		}
}
