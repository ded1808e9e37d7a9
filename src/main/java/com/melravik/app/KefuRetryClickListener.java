/*
 * Click handler that asks Activity_Kefu to load the support list again through retryLoad.
 */
package com.melravik.app;

import android.view.View;

class KefuRetryClickListener implements View.OnClickListener {

	final Activity_Kefu activity;
	
	KefuRetryClickListener(Activity_Kefu activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.retryLoad();
	}
	
}
