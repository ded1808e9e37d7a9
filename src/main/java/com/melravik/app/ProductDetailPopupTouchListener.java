/*
 * On any touch while the popup is showing, dismisses it and resets the activity window's alpha to
 * 1. Touches while it is hidden change nothing.
 */
package com.melravik.app;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

class ProductDetailPopupTouchListener implements View.OnTouchListener{
		final PopupWindow popupWindow;
		final Activity_ProductDetail activity;

	ProductDetailPopupTouchListener(Activity_ProductDetail activity, PopupWindow popupWindow) {
			this.activity = activity;
			this.popupWindow = popupWindow;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (popupWindow != null && popupWindow.isShowing()) {
				popupWindow.dismiss();
				WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
				lp.alpha = 1f;
				activity.getWindow().setAttributes(lp);
			}
			// Returns false, so the touch continues to other handlers after the dismiss.
			return false;
		}
	}
