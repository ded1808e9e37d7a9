/*
 * On the back key, dismisses the popup and resets the activity window's alpha to 1.
 */
package com.melravik.app;

import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

class ProductDetailPopupKeyListener implements View.OnKeyListener {
		final PopupWindow popupWindow;
		final Activity_ProductDetail activity;

	ProductDetailPopupKeyListener(Activity_ProductDetail activity, PopupWindow popupWindow) {
			this.activity = activity;
			this.popupWindow = popupWindow;
		}

		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK && popupWindow != null) {
				popupWindow.dismiss();
				WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
				lp.alpha = 1f;
				activity.getWindow().setAttributes(lp);
			}
			// Returns false, so the key is not consumed and still reaches other handlers. The
			// event action is not checked, so both key down and key up run the dismiss.
			return false;
		}
	}
