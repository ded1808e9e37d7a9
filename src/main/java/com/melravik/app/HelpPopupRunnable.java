/*
 * Shows a one-time help popup over the winning-detail status list. Once every status item has a
 * view, it measures the address button in the second row and dims the activity window. It then
 * sizes a PopupWindow to the screen width and the button's bottom edge and wires the popup's close
 * and address buttons. A preference flag records the showing, so later runs return early.
 */
package com.melravik.app;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.zhaisoft.lib.utils.Prefs;

class HelpPopupRunnable implements Runnable {
	final Activity_ZhongjiangDetail.StatusAdapter holder;

	HelpPopupRunnable(Activity_ZhongjiangDetail.StatusAdapter holder) {
		this.holder=holder;
	}

	@Override
	public void run() {
		// Runs only when the list has a child view for every status item, so the row fetched below
		// already exists.
		if (holder.activity.statusItems.size()==holder.activity.statusList.getChildCount()) {
			// Index 1 is the second child, and it must contain button_selectAddress or the cast
			// and lookup below fail.
			LinearLayout lastStatus=(LinearLayout) holder.activity.statusList.getChildAt(1);
			Button target = (Button) lastStatus.findViewById(R.id.button_selectAddress);
			Rect viewRect=holder.activity.getViewRect(target);
			// 帮助提示只显示一次
			if(Boolean.parseBoolean(Prefs.getString(Prefs.getPrefs(holder.activity), "HELP_IS_SHOWED", "false")))
				return;
			// 用于PopupWindow的View
			View popwindow_zhongjiang_share = LayoutInflater
			       .from(holder.activity.context).inflate(
			         R.layout.popwindow_zhongjiang, null, false);
			WindowManager wm = (WindowManager) holder.activity
					.getSystemService(Context.WINDOW_SERVICE);
			WindowManager.LayoutParams attr = holder.activity.getWindow().getAttributes();
            // Alpha 0.4 together with FLAG_DIM_BEHIND dims the activity behind the popup; this
            // class does not restore the alpha.
            attr.alpha = 0.4f;
            holder.activity.getWindow().setAttributes(attr);
            holder.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            
			int screenWidth = wm.getDefaultDisplay().getWidth();
			int screenHeight = wm.getDefaultDisplay().getHeight();
			// Popup height equals viewRect.bottom; for example, a button whose bottom is at 600
			// gives a popup 600 pixels tall and as wide as the screen. The final true makes it
			// focusable.
			final PopupWindow share_popupWindow = new PopupWindow(popwindow_zhongjiang_share, screenWidth, viewRect.bottom,true);
			ImageView share_close= (ImageView) popwindow_zhongjiang_share.findViewById(R.id.share_icon);
			Button button = (Button) popwindow_zhongjiang_share.findViewById(R.id.bt_selectAddress);
	        // Both click listeners receive the popup instance along with this runnable.
	        share_close.setOnClickListener(new ShareMenuClickListener(this,share_popupWindow));
	        button.setOnClickListener(new AddressSelectClickListener(this,share_popupWindow));
	        share_popupWindow.setTouchable(true);
	        popwindow_zhongjiang_share.setFocusable(true);
	        popwindow_zhongjiang_share.setFocusableInTouchMode(true);

	        // y is viewRect.bottom minus the popup height, which is 0 when getHeight returns the
	        // height set above, for example 600 minus 600.
	        share_popupWindow.showAtLocation(target,Gravity.NO_GRAVITY, screenWidth, viewRect.bottom-share_popupWindow.getHeight());
	        // The flag is saved as the string "true" only after the popup is shown; the check
	        // above parses it with Boolean.parseBoolean and a default of "false".
	        Prefs.putString(Prefs.getPrefs(holder.activity), "HELP_IS_SHOWED", "true");
		}
	}
}
