/*
 * Animator listener that acts only when the animation ends: it clears the ImageView, gives the
 * view a hardware layer and recycles the bitmap. Start, cancel and repeat do nothing.
 */
package com.melravik.app;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

class ProductDetailImageAnimatorListener implements Animator.AnimatorListener{
		final View view;
		final Bitmap bitmap;
		final Activity_ProductDetail activity;

	ProductDetailImageAnimatorListener(Activity_ProductDetail activity, View view, Bitmap bitmap) {
			this.activity = activity;
			this.view = view;
			this.bitmap = bitmap;
		}

		@Override
		public void onAnimationStart(Animator animation) {

		}

		@Override
		public void onAnimationEnd(Animator animation) {
			((ImageView)view).setImageBitmap(null);
			view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
			bitmap.recycle();
		}

		@Override
		public void onAnimationCancel(Animator animation) {

		}

		@Override
		public void onAnimationRepeat(Animator animation) {

		}
	}
