package com.melravik.app.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.melravik.app.asyncimageloader.ImageLoader;

/**
 * Sets the loaded bitmap on the view captured when loading started. A null view or bitmap is
 * ignored.
 */
class ImageLoadCallback implements ImageLoader.ImageLoadListener {

	final ImageGridAdapter adapter;
	final ImageView imageView;

	ImageLoadCallback(ImageGridAdapter imagegridadapter, ImageView imageview) {
	        super();
	        adapter = imagegridadapter;
	        imageView = imageview;
	    }

	@Override
	public void onImageLoaded(Bitmap bitmap, String s) {
		if (imageView != null && bitmap != null) {
	            imageView.setImageBitmap(bitmap);
		}
	}
	
}
