/*
 * Receives the result of authorizing with WEIXIN for Activity_Regist. On completion it requests
 * the platform's user info through socialService, passing a WeixinDataListener that holds this
 * listener; error and cancel only show toasts.
 */
package com.melravik.app;

import android.os.Bundle;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

// 微信授权的回调
class WeixinAuthListener implements SocializeListeners.UMAuthListener {

    final Activity_Regist activity;

    WeixinAuthListener(Activity_Regist regist) {
        activity = regist;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
    }

    @Override
    public void onError(SocializeException e, SHARE_MEDIA share_media) {
        Toast.makeText(activity.context, "授权错误", Toast.LENGTH_SHORT).show();
    }

    /**
     * 微信授权成功之后，请求微信的帐号信息
     */
    @Override
    public void onComplete(Bundle bundle, SHARE_MEDIA share_media) {
        // The bundle is not checked here, unlike SinaAuthListener's uid test, so every completion
        // goes on to fetch the user info.
        activity.socialService.getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new WeixinDataListener(this));
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        Toast.makeText(activity.context, "授权取消", Toast.LENGTH_SHORT).show();
    }
}
