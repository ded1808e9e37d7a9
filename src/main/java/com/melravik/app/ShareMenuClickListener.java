/*
 * Builds and opens the social share board when a popup menu item is clicked. Each click fetches
 * the com.umeng.share service, trims and orders its platform list, and registers the QQ, Qzone and
 * WeChat handlers. It then sets one share content per platform from the host activity's
 * shareContent, shareTitle, shareImg and shareUrl. Finally it opens the board, swaps in a fresh
 * ShareCompleteListener to report completed shares, and closes the popup with the window alpha
 * restored.
 */
package com.melravik.app;

import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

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

class ShareMenuClickListener implements View.OnClickListener{

    final HelpPopupRunnable host;
    final PopupWindow popup;

    /**
     * Static, so the reference survives across listener instances and popups; each click looks up
     * the service by the same descriptor string and has to find the listener registered by an
     * earlier instance.
     */
    private static ShareCompleteListener registeredListener;

    ShareMenuClickListener(HelpPopupRunnable host, PopupWindow popup){
        this.host = host;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // All configuration is redone on every click before openShare, so the share contents
        // always reflect the host activity's current share fields.
        final UMSocialService controller = UMServiceFactory.getUMSocialService("com.umeng.share");

        // 移除分享列表里的授权
        controller.getConfig().removePlatform(SHARE_MEDIA.RENREN
                ,SHARE_MEDIA.DOUBAN
                ,SHARE_MEDIA.TENCENT
                ,SHARE_MEDIA.QQ
                ,SHARE_MEDIA.QZONE
                ,SHARE_MEDIA.SINA);
        //按照想要的顺序添加分享平台
        controller.getConfig().setPlatformOrder(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE);

        //qq空间分享//qq空间使用和qq分享一样的appid和appkey
        new UMQQSsoHandler(host.holder.activity, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY").addToSocialSDK();
        new QZoneSsoHandler(host.holder.activity, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY").addToSocialSDK();
        // Each of the five content objects below is filled from the same host fields and handed to
        // setShareMedia in turn.
        QQShareContent qqShareContent = new QQShareContent();

        qqShareContent.setShareContent(host.holder.activity.shareContent);
        qqShareContent.setTitle(host.holder.activity.shareTitle);
        // UMImage is created from shareImg using the host activity as context; the same
        // construction is repeated for every platform.
        qqShareContent.setShareImage(new UMImage(host.holder.activity, host.holder.activity.shareImg));
        qqShareContent.setTargetUrl(host.holder.activity.shareUrl);
        controller.setShareMedia(qqShareContent);

        QZoneShareContent shareContent = new QZoneShareContent();
        shareContent.setShareContent(host.holder.activity.shareContent);
        shareContent.setTargetUrl(host.holder.activity.shareUrl);
        shareContent.setTitle(host.holder.activity.shareTitle);
        shareContent.setShareImage(new UMImage(host.holder.activity, host.holder.activity.shareImg));
        controller.setShareMedia(shareContent);

        // 添加微信平台
        new UMWXHandler(host.holder.activity,"YOUR_WEIXIN_APP_ID","YOUR_WEIXIN_APP_SECRET").addToSocialSDK();

        //微信朋友圈
        UMWXHandler wxCircleHandler = new UMWXHandler(host.holder.activity,"YOUR_WEIXIN_APP_ID","YOUR_WEIXIN_APP_SECRET");
        // setToCircle(true) makes this second WeChat handler serve Moments, while the handler
        // added just above serves chats with friends.
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();

        //设置微信好友分享内容
        WeiXinShareContent weixinContent = new WeiXinShareContent();
        //设置分享文字
        weixinContent.setShareContent(host.holder.activity.shareContent);
        //设置title
        weixinContent.setTitle(host.holder.activity.shareTitle);
        //设置分享内容跳转URL
        weixinContent.setTargetUrl(host.holder.activity.shareUrl);
        //设置分享图片
        weixinContent.setShareImage(new UMImage(host.holder.activity, host.holder.activity.shareImg));
        controller.setShareMedia(weixinContent);

        //设置朋友圈分享的内容
        CircleShareContent circleMedia = new CircleShareContent();
        // Moments content sets text, title, image and target URL in the same way as the WeChat
        // friend content.
        circleMedia.setShareContent(host.holder.activity.shareContent);
        //设置朋友圈title
        circleMedia.setTitle(host.holder.activity.shareTitle);
        circleMedia.setShareImage(new UMImage(host.holder.activity, host.holder.activity.shareImg));
        circleMedia.setTargetUrl(host.holder.activity.shareUrl);
        controller.setShareMedia(circleMedia);

        // 设置新浪网平台
        controller.getConfig().setSsoHandler(new SinaSsoHandler());
        // The Sina SSO handler is installed on the config before the Sina content is built.
        SinaShareContent sinaShareContent = new SinaShareContent();
        // Sina content puts the URL into the text instead of setting a target URL. The two strings
        // are joined with no separator, e.g. shareContent "Win" and shareUrl "u1" become "Winu1".
        sinaShareContent.setShareContent(host.holder.activity.shareContent + host.holder.activity.shareUrl);
        sinaShareContent.setTitle(host.holder.activity.shareTitle);
        sinaShareContent.setShareImage(new UMImage(host.holder.activity, host.holder.activity.shareImg));
        controller.setShareMedia(sinaShareContent);

        // The listener is registered after the board opens, and each click replaces the previous
        // ShareCompleteListener with a new one.
        controller.openShare(host.holder.activity, false);
        if (registeredListener != null) {
            controller.unregisterListener(registeredListener);
        }
        registeredListener = new ShareCompleteListener(this);
        controller.registerListener(registeredListener);
        // Same popup handling as the address button: a null popup is skipped; otherwise it is
        // dismissed and the window alpha goes back to 1 so the activity is no longer dimmed.
        if (popup != null) {
            popup.dismiss();
            WindowManager.LayoutParams lp = host.holder.activity.getWindow().getAttributes();
            lp.alpha = 1f;
            host.holder.activity.getWindow().setAttributes(lp);
        }
    }
}
