/*
 * Shares one product through the Umeng social SDK. onCreate only sets the layout and posts
 * SharePageStartTask to the decor view, so that task runs after the window is attached.
 * prepareShare reads the VOProduct extra. initShareViews registers the QQ, Qzone and two WeChat
 * handlers. setShareContent builds content for each platform from product, so prepareShare must
 * run before it. When shareListener is set, onDestroy unregisters and clears it.
 */
package com.melravik.app;

import android.os.Bundle;

import com.melravik.app.config.MessageFactory;
import com.melravik.app.model.VOProduct;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

/**
 * 分享页：打开分享面板，分享 extras 里 VOProduct 的 share_title、share_content、share_img 和
 * share_url；分享开始或结束后关闭
 */
public class Activity_SharePage extends CommonActivity {

	/**
	 * This controller is keyed "com.umeng.share", separate from the controller the login screen
	 * uses.
	 */
	final UMSocialService shareController = UMServiceFactory.getUMSocialService("com.umeng.share");
	SocializeListeners.SnsPostListener shareListener;
	VOProduct product = new VOProduct();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_page);
		// 面板要在窗口显示之后打开
		getWindow().getDecorView().post(new SharePageStartTask(this));
	}

	@Override
	protected void onDestroy() {
		// The null check is needed because the listener may never have been set.
		if (shareListener != null) {
			shareController.unregisterListener(shareListener);
			shareListener = null;
		}
		super.onDestroy();
	}

	void prepareShare() {
		Bundle extras = getIntent().getExtras();
		if (extras != null && extras.getSerializable(VOProduct.class.getName()) != null) {
			product = (VOProduct) extras.getSerializable(VOProduct.class.getName());
		}
	}

	/**
	 * 添加微信、朋友圈、QQ、QQ空间平台
	 */
	void initShareViews() {
		new UMQQSsoHandler(this, MessageFactory.QQAPIID(), MessageFactory.QQAPIKEY()).addToSocialSDK();
		new QZoneSsoHandler(this, MessageFactory.QQAPIID(), MessageFactory.QQAPIKEY()).addToSocialSDK();
		new UMWXHandler(this, MessageFactory.WEIXINAPIID(), MessageFactory.WEIXINAPIKEY()).addToSocialSDK();
		UMWXHandler circleHandler = new UMWXHandler(this, MessageFactory.WEIXINAPIID(), MessageFactory.WEIXINAPIKEY());
		// The second WeChat handler has setToCircle(true), so it posts to the moments feed instead
		// of a chat. Both WeChat handlers use the same app id and key.
		circleHandler.setToCircle(true);
		circleHandler.addToSocialSDK();
	}

	void setShareContent() {
		// The default content joins the text and the link with a space, for platforms without
		// their own media object below.
		shareController.setShareContent(product.share_content + " " + product.share_url);
		// There is one content object per platform type, and setShareMedia registers each one so
		// the panel uses the matching object.
		BaseShareContent[] contents = { new WeiXinShareContent(), new CircleShareContent(),
				new QQShareContent(), new QZoneShareContent() };
		for (BaseShareContent content : contents) {
			content.setShareContent(product.share_content);
			content.setTitle(product.share_title);
			content.setTargetUrl(product.share_url);
			// Each platform gets its own UMImage, all built from product.share_img.
			content.setShareImage(new UMImage(this, product.share_img));
			shareController.setShareMedia(content);
		}
	}
}
