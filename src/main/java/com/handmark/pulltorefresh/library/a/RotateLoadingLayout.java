/*
 * Rotates a drawable through a matrix applied with b.setImageMatrix. a(float) sets a
 * pull-dependent angle about the pivot, b() starts an endless spin and d() stops it and resets the
 * matrix. The pivot is 0,0 until a(Drawable) receives a non-null drawable and records its center.
 */
package com.handmark.pulltorefresh.library.a;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.melravik.app.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class RotateLoadingLayout extends LoadingLayout {

	private final Matrix matrix;
	private final Animation rotateAnimation;
	private final boolean rotateEnabled;

	private float pivotX;
	private float pivotY;

	public RotateLoadingLayout(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.Orientation scrollDirection, TypedArray attrs) {
		super(context, mode, scrollDirection, attrs);

		// Attribute index 15 chooses between the two angle formulas in a(float) and defaults to
		// true when absent.
		rotateEnabled = attrs.getBoolean(15, true);

		b.setScaleType(ImageView.ScaleType.MATRIX);
		matrix = new Matrix();
		b.setImageMatrix(matrix);

		// Two full turns about the view's own center every 1200 ms, restarting forever.
		rotateAnimation = new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setInterpolator(a);
		rotateAnimation.setDuration(1200);
		rotateAnimation.setRepeatCount(Animation.INFINITE);
		rotateAnimation.setRepeatMode(Animation.RESTART);
	}

	@Override
	public void a(Drawable imageDrawable) {
		if (null != imageDrawable) {
			// Example: a 25 px wide drawable gives 12.5, which rounds to 13.
			pivotX = Math.round((float) imageDrawable.getIntrinsicWidth() / 2f);
			pivotY = Math.round((float) imageDrawable.getIntrinsicHeight() / 2f);
		}
	}

	@Override
	protected void a() {
		// NOOP
	}

	@Override
	protected void a(float scaleOfLayout) {
		float angle;
		// When enabled, the angle grows linearly, so scale 0.5 gives 45 degrees. Otherwise nothing
		// turns until scale 0.5, and it then reaches 180 at scale 1: 0.75 gives 360*0.75-180 = 90,
		// with results clamped to 0-180.
		if (rotateEnabled) {
			angle = 90f * scaleOfLayout;
		} else {
			angle = Math.max(0f, Math.min(180f, 360f * scaleOfLayout - 180f));
		}

		matrix.setRotate(angle, pivotX, pivotY);
		b.setImageMatrix(matrix);
	}

	@Override
	protected void b() {
		b.startAnimation(rotateAnimation);
	}

	@Override
	protected void c() {
		// NOOP
	}

	@Override
	protected void d() {
		b.clearAnimation();
		// Resetting drops the last pull angle, so the next pull starts from zero rotation.
		resetMatrix();
	}

	@Override
	protected int getDefaultDrawableResId() {
		return R.drawable.default_ptr_rotate;
	}

	private void resetMatrix() {
		if (null != matrix) {
			matrix.reset();
			b.setImageMatrix(matrix);
		}
	}
}
