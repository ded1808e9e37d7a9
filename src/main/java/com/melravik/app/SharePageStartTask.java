/*
 * Sets up and opens the share panel. run() prepares the content and views and registers a
 * SharePostListener to report the result. It then sets the share content, limits the panel to the
 * four SHARE_MEDIA platforms listed, and opens it.
 */
package com.melravik.app;

import com.umeng.socialize.bean.SHARE_MEDIA;

class SharePageStartTask implements Runnable {

    final Activity_SharePage activity;

    SharePageStartTask(Activity_SharePage activity_sharePage) {
        this.activity = activity_sharePage;
    }

    public void run() {
        this.activity.prepareShare();
        this.activity.initShareViews();
        // The listener is registered before openShare so the outcome of this share reaches it.
        this.activity.shareListener = new SharePostListener(this);
        this.activity.shareController.registerListener(this.activity.shareListener);
        this.activity.setShareContent();
        this.activity.shareController.getConfig().setPlatforms(new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE});
        this.activity.shareController.openShare(this.activity, false);
    }
}
