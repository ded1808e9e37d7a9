/*
 * Receives the result of authorizing with the SINA platform for Activity_Regist. A completed
 * authorization that carries a non-empty "uid" shows a success toast and asks socialService for
 * the platform's user info. It passes a SinaDataListener, which keeps this listener as its way
 * back to the activity. Otherwise a failure toast is shown; cancelling shows a toast, and onStart
 * and onError do nothing.
 */
package com.melravik.app;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

class SinaAuthListener implements SocializeListeners.UMAuthListener {

    final Activity_Regist activity;

    SinaAuthListener(Activity_Regist regist) {
        activity = regist;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
    }

    @Override
    public void onError(SocializeException e, SHARE_MEDIA share_media) {

    }

    @Override
    public void onComplete(Bundle value, SHARE_MEDIA platform) {
        // 获取uid
        String uid = value != null ? value.getString("uid") : null;
        // A null bundle and an empty uid both count as failure, e.g. a bundle with uid "" shows
        // the failure toast.
        if (value != null && !TextUtils.isEmpty(uid)) {
            Toast.makeText( activity, "授权成功.", Toast.LENGTH_SHORT).show();
            activity.socialService.getPlatformInfo(activity, SHARE_MEDIA.SINA, new SinaDataListener(this));
        } else {
            Toast.makeText(activity, "授权失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        Toast.makeText(activity.context, "授权取消", Toast.LENGTH_SHORT).show();
    }
}
