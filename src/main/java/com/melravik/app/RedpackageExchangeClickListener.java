package com.melravik.app;

import android.view.View;

import com.melravik.app.util.UrlOpener;

/**
 * Opens the red packet exchange page stored under "hongbao.hongbao_exchange_url".
 */
class RedpackageExchangeClickListener implements View.OnClickListener {
	final Activity_MyRedpackage activity;

	RedpackageExchangeClickListener(Activity_MyRedpackage activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		UrlOpener.open(activity, activity.exchangeUrl);
	}
}
