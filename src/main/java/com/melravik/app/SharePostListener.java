/*
 * Reports the outcome of a share started by SharePageStartTask. onComplete shows a success toast
 * for status 200, or a failure toast with the status code.
 */
package com.melravik.app;

import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class SharePostListener implements SocializeListeners.SnsPostListener {

    final SharePageStartTask task;
    SharePostListener(SharePageStartTask shareListener) {
        this.task = shareListener;
    }

    public void onComplete(SHARE_MEDIA media, int status, SocializeEntity entity) {
        if(status == 200) {
            Toast.makeText(this.task.activity, "分享成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.task.activity, "分享失败 : error code : " + status, Toast.LENGTH_SHORT).show();
        }

        this.task.activity.finish();
    }

    public void onStart() {
        // The share page closes as soon as sharing starts; onComplete later calls finish again on
        // the same activity.
        this.task.activity.finish();
    }
}
