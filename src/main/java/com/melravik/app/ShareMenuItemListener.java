/*
 * Handles the share toolbar action on the winning-detail screen. It configures the Umeng social
 * service and adds SSO handlers. It then builds share content for QQ, Qzone, WeChat, WeChat
 * Moments and Sina from the activity's shareContent, shareTitle, shareImg and shareUrl. Finally it
 * opens the share panel and registers a DetailShareResultListener that reports completed shares to
 * the server.
 */
package com.melravik.app;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

class ShareMenuItemListener implements Toolbar.OnMenuItemClickListener {

    final Activity_ZhongjiangDetail activity;

    /**
     * Static, so it outlives each listener instance and holds the listener last registered on the
     * controller, which lets the next tap unregister it.
     */
    private static DetailShareResultListener registeredShareListener;

    ShareMenuItemListener(Activity_ZhongjiangDetail activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Only action_share does any work; every other item falls through, and true is returned
        // either way, which marks the click as handled.
        switch (item.getItemId()) {
            case R.id.action_share:
                // Each tap looks the service up by this descriptor and reapplies every setting
                // below.
                final UMSocialService mController = UMServiceFactory
                        .getUMSocialService("com.umeng.share");
                // removePlatform hides these six platforms from the share panel, and
                // setPlatformOrder puts WeChat before WeChat Moments; the QQ, Qzone and Sina
                // content built below is still attached to the controller.
                mController.getConfig().removePlatform(SHARE_MEDIA.RENREN,
                        SHARE_MEDIA.DOUBAN, SHARE_MEDIA.TENCENT,
                        SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA);
                mController.getConfig().setPlatformOrder(SHARE_MEDIA.WEIXIN,
                        SHARE_MEDIA.WEIXIN_CIRCLE);

                // Both QQ handlers take the same app id and key pair.
                UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(activity,
                        "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
                qqSsoHandler.addToSocialSDK();

                QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(activity,
                        "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
                qZoneSsoHandler.addToSocialSDK();

                // Each platform gets its own content object filled from the same four activity
                // fields.
                QQShareContent qqShareContent = new QQShareContent();
                qqShareContent.setShareContent(activity.shareContent);
                qqShareContent.setTitle(activity.shareTitle);
                qqShareContent.setShareImage(new UMImage(activity,
                        activity.shareImg));
                qqShareContent.setTargetUrl(activity.shareUrl);
                mController.setShareMedia(qqShareContent);

                QZoneShareContent qZoneShareContent = new QZoneShareContent();
                qZoneShareContent.setShareContent(activity.shareContent);
                qZoneShareContent.setTargetUrl(activity.shareUrl);
                qZoneShareContent.setTitle(activity.shareTitle);
                qZoneShareContent.setShareImage(new UMImage(activity,
                        activity.shareImg));
                mController.setShareMedia(qZoneShareContent);
                // 添加微信平台
                        new UMWXHandler(activity, "YOUR_WEIXIN_APP_ID",
                                        "YOUR_WEIXIN_APP_SECRET")
                        .addToSocialSDK();
                // This second WeChat handler has setToCircle(true), so it serves WeChat Moments,
                // while the handler added just above serves WeChat chats.
                UMWXHandler wxHandler = new UMWXHandler(activity, "YOUR_WEIXIN_APP_ID",
                        "YOUR_WEIXIN_APP_SECRET");
                wxHandler.setToCircle(true);
                wxHandler.addToSocialSDK();
                WeiXinShareContent weixinContent = new WeiXinShareContent();
                weixinContent.setShareContent(activity.shareContent);
                weixinContent.setTitle(activity.shareTitle);
                weixinContent.setTargetUrl(activity.shareUrl);
                weixinContent.setShareImage(new UMImage(activity,
                        activity.shareImg));
                mController.setShareMedia(weixinContent);

                // 朋友圈微信
                CircleShareContent circleMedia = new CircleShareContent();
                circleMedia.setShareContent(activity.shareContent);
                circleMedia.setTitle(activity.shareTitle);
                circleMedia.setShareImage(new UMImage(activity,
                        activity.shareImg));
                circleMedia.setTargetUrl(activity.shareUrl);
                mController.setShareMedia(circleMedia);
                // Sina gets a fresh SinaSsoHandler set through the config instead of being added
                // with addToSocialSDK.
                mController.getConfig().setSsoHandler(new SinaSsoHandler());
                SinaShareContent sinaContent = new SinaShareContent();
                // For Sina, shareUrl is appended to the text instead of being set as a target URL.
                sinaContent.setShareContent(activity.shareContent
                        + activity.shareUrl);
                sinaContent.setTitle(activity.shareTitle);
                sinaContent.setShareImage(new UMImage(activity,
                        activity.shareImg));
                mController.setShareMedia(sinaContent);
                mController.openShare(activity, false);
                // Drops the listener from the previous tap before adding a new one, so one
                // completion is not reported once for every earlier tap.
                if (registeredShareListener != null) {
                    mController.unregisterListener(registeredShareListener);
                }
                // The new listener keeps this instance as its owner, so its result handler can
                // reach the activity for the toast.
                registeredShareListener = new DetailShareResultListener(this);
                mController.registerListener(registeredShareListener);
                break;

            default:
                break;
        }
        return true;
    }

}
