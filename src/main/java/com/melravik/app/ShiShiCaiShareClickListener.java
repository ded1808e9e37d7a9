/*
 * Click listener that opens the social share panel for Activity_WebView_ShiShiCai, limited to the
 * four SHARE_MEDIA targets listed.
 */
package com.melravik.app;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

class ShiShiCaiShareClickListener implements View.OnClickListener {
	final Activity_WebView_ShiShiCai activity;

	ShiShiCaiShareClickListener(Activity_WebView_ShiShiCai activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The platform list is set on every click, before openShare reads the config.
		activity.shareService.getConfig().setPlatforms(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE);
		
		activity.shareService.openShare(activity, false);
	}

}
