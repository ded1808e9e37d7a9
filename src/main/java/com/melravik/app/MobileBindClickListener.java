/*
 * Removes the saved user.mobile preference before asking Activity_Mobile to run loadMobile. The
 * order means loadMobile runs with no stored number.
 */
package com.melravik.app;

import android.view.View;

import com.zhaisoft.lib.utils.Prefs;

class MobileBindClickListener implements View.OnClickListener {
	final Activity_Mobile activity;
	
	MobileBindClickListener(Activity_Mobile activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Prefs.remove(activity , "user.mobile");
		activity.loadMobile();
	}
	
}
