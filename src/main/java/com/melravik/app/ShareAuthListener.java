/*
 * Listens for social-login authorization in Activity_Regist. On success it fetches the user's
 * platform profile and passes it, together with the authorization Bundle, to
 * ShareUserInfoListener.
 */
package com.melravik.app;

import android.os.Bundle;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

/**
 * 授权监听器
 * 
 */
class ShareAuthListener implements SocializeListeners.UMAuthListener {

	final Activity_Regist activity;

	ShareAuthListener(Activity_Regist activity) {
		super();
		this.activity = activity;
	}

	// 授权开始的回调
	@Override
	public void onStart(SHARE_MEDIA platform) {
	}

	// 授权失败的回调
	@Override
	public void onError(SocializeException e, SHARE_MEDIA platform) {
		// Only a toast is shown; no dialog is dismissed here.
		Toast.makeText(activity.context, "授权错误", Toast.LENGTH_SHORT).show();
	}

	// 授权成功的回调
	@Override
	public void onComplete(Bundle value, SHARE_MEDIA platform) {
		// This always asks for QQ profile data, whichever platform authorized. The Bundle is kept
		// because it carries the openid read later.
		activity.socialService.getPlatformInfo(activity, SHARE_MEDIA.QQ,
				new ShareUserInfoListener(this, value));

	}

	// 取消授权的回调
	@Override
	public void onCancel(SHARE_MEDIA platform) {

	}

}
