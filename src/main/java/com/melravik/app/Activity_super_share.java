/*
 * Sets up the share page for a timed contest. onCreate reads the product, user and session from
 * the intent and builds the share link from the user's mobile number. It then registers the QQ,
 * QZone and two WeChat handlers and the per-platform share content with one social-service
 * instance. A post listener stays registered with that instance for the life of the activity.
 * joinSuper and requestFreeJoin each show a loading dialog, serialise a VOCanyu of uid, session id
 * and ip to JSON and send it through ApiClient, and the handler passed in receives the reply.
 */
package com.melravik.app;

import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;

import com.melravik.app.config.AppConfig;
import com.melravik.app.config.MessageFactory;
import com.melravik.app.model.VOProduct;
import com.melravik.app.model.VOUser;
import com.melravik.app.net.ApiClient;
import com.google.gson.Gson;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;
import com.zhaisoft.lib.utils.Logger;
import com.zhaisoft.lib.utils.Prefs;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;

/**
 * 限时赛 分享
 */
public class Activity_super_share extends CommonActivity {
	private ImageView shareButton;
	private SocializeListeners.SnsPostListener shareListener;
	private boolean showShare = true;
	//定义登录用户的VO
	private VOUser user = new VOUser();
	private String shareText = "我在好运乐园免费领了100元话费了，小伙伴速来围观吧！";
	private String shareUrl = "";
	/**
	 * One social-service instance, obtained under this class's name, holds the handlers, contents
	 * and listener configured below, so they all act on the same share setup.
	 */
	final UMSocialService socialService = UMServiceFactory
			.getUMSocialService("Activity_super_share");
	private String sid = "";
	private WindowManager windowManager;
	private int screenWidth;
	VOProduct product = new VOProduct();
	
	int shareCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_super_share);
		
		// The product extra is only taken when present; otherwise the empty VOProduct created at
		// field initialisation stays in use.
		if ((VOProduct) getIntent().getExtras().getSerializable(VOProduct.class.getName()) != null)
			this.product = (VOProduct) getIntent().getExtras().getSerializable(VOProduct.class.getName());
		
		this.user = (VOUser) getIntent().getSerializableExtra(VOUser.class.getName());
		this.sid = getIntent().getStringExtra("sid");
		
		// The link must be built before setupShareHandlers and setShareContents run, because they
		// pass shareUrl's current value into the handlers and contents.
		shareUrl = "http://www.shopapp.example/app_html/activity/201508/super_xianshi/join_succeed.html?mobile="+this.user.mobile;
		
		windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		screenWidth = windowManager.getDefaultDisplay().getWidth();//屏宽
		// Scales the top image's height from the screen width by 1169/720 in integer arithmetic.
		// For a 1080-pixel-wide screen, 1080 * 1169 / 720 = 1753.5, which is truncated to 1753.
		findViewById(R.id.image_one).getLayoutParams().height = screenWidth * 1169 / 720;
		
		setupShareHandlers();
		//设置分享的内容
		setShareContents();

		// The null check keeps a single listener registered. onDestroy unregisters it and resets
		// the field, so it is not left registered after the activity is gone.
		if (shareListener == null) {
			shareListener = new ShareProgressListener(this);
			socialService.registerListener(shareListener);
		}
		
		this.shareButton = (ImageView) findViewById(R.id.btn_share);
		this.shareButton.setOnClickListener(new SuperShareButtonListener(this));
	}

	@Override
	protected void onDestroy() {
		if (shareListener != null) {
			socialService.unregisterListener(shareListener);
			shareListener = null;
		}
		super.onDestroy();
	}
	//初始化分享的SDK
	private void setupShareHandlers() {
		//QQ分享
		setupQq();
		setupWeixin();
	}
	//微信分享初始化
	private void setupWeixin() {
		//微信分享
		UMWXHandler wxHandler = new UMWXHandler(this,
				MessageFactory.WEIXINAPIID(), MessageFactory.WEIXINAPIKEY());
		wxHandler.addToSocialSDK();
		// 添加微信朋友圈
		UMWXHandler wxCircleHandler = new UMWXHandler(this,
				MessageFactory.WEIXINAPIID(), MessageFactory.WEIXINAPIKEY());
		// The second WeChat handler is marked for moments. This gives the SDK separate chat and
		// moments targets, which the WeiXinShareContent and CircleShareContent set later are
		// matched to.
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();
	}
	//QQ分享初始化
	private void setupQq() {
		UMQQSsoHandler qqHandler = new UMQQSsoHandler(this,
				MessageFactory.QQAPIID(), MessageFactory.QQAPIKEY());
		qqHandler.setTitle(shareText);
		qqHandler.setTargetUrl(shareUrl);
		qqHandler.addToSocialSDK();
		//QQ空间分享
		QZoneSsoHandler qZoneHandler = new QZoneSsoHandler(this,
				MessageFactory.QQAPIID(), MessageFactory.QQAPIKEY());
		qZoneHandler.setTargetUrl(shareUrl);
		qZoneHandler.addToSocialSDK();
	}

	// 设置分享的内容
	private void setShareContents() {

		//添加QQ空间的分享平台
		QZoneSsoHandler qqSsoHandler = new QZoneSsoHandler(this,
				MessageFactory.QQAPIID(), MessageFactory.QQAPIKEY());
		qqSsoHandler.addToSocialSDK();

		//设置分享内容
		//分享的文字内容,默认文字内容
		socialService.setShareContent(shareText+" "+shareUrl);
		UMImage ximage = new UMImage(this, R.drawable.xianshi_icon);
		UMImage extra = new UMImage(this, "http://shopapp.example/statics/uploads/banner/20150725/16143567835083.png");

		//分享内容微信内容
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		//设置分享文字
		weixinContent.setShareContent(shareText);
		//点击分享消息默认打开
		weixinContent.setTargetUrl(shareUrl);
		// 设置分享内容
		weixinContent.setShareMedia(ximage);
		socialService.setShareMedia(weixinContent);

		//分享到微信朋友圈
		CircleShareContent circleMedia = new CircleShareContent();
		circleMedia.setShareContent(shareText+" "+shareUrl);
		// 设置朋友圈标题
		circleMedia.setTitle(shareText);
		//朋友圈的图片分享
		circleMedia.setShareMedia(ximage);
		//点击分享图片跳转的连接
		circleMedia.setTargetUrl(shareUrl);
		socialService.setShareMedia(circleMedia);

		//QQ空间分享的图片以及点击图片的跳转链接
		UMImage qzoneimage = new UMImage(this, "http://shopapp.example/statics/uploads/banner/20150725/16143567835083.png");
		qzoneimage.setTargetUrl("http://shopapp.example/statics/uploads/banner/20150725/16143567835083.png");

		//Qzone空间分享的内容以及链接
		QZoneShareContent qzone = new QZoneShareContent();
		//设置分享文字
		qzone.setShareContent(shareText);
		//设置点击消息的跳转URL
		qzone.setTargetUrl(shareUrl);
		//设置分享内容的标题
		qzone.setTitle("好运乐园");
		//设置分享图片
		qzone.setShareImage(ximage);
		socialService.setShareMedia(qzone);

		//QQ分享的内容
		QQShareContent qqShareContent = new QQShareContent();
		qqShareContent.setShareContent(shareText);
		qqShareContent.setTitle("好运乐园");
		qqShareContent.setShareMedia(ximage);
		//设置点击消息的跳转URL
		qqShareContent.setTargetUrl(shareUrl);
		socialService.setShareMedia(qqShareContent);
	}

	/**
	 * 参与本场限时赛
	 */
	final void joinSuper() {
		//正在请求服务器
		showLoadingDialog("正在请求服务器。。。");

		VOCanyu request = new VOCanyu();
		request.uid = Prefs.getString(this, "user.uid");
		request.sid = sid;
		// Takes uid from preferences and sid from the field filled from the intent. When no ip is
		// stored, the literal 【Android】 is sent as the ip value.
		request.ip = Prefs.getStringOrDefault(Prefs.getPreferences(this), "user.user_ip", "【Android】");
		
		String json = new Gson().toJson(request);
		Logger.log("Activity_super_share", "request=" + json.toString());
		
		try {
			ApiClient.getInstance(this).goDuobao(json,
					new SuperShareConfigHandler(this));
		} catch (UnsupportedEncodingException e) {
			dismissLoadingDialog();
			Logger.log("Activity_super_share", "传递的JSon格式不对， json="+new Gson().toJson(request));
			e.printStackTrace();
		}
	}

	/**
	 * 调取接口免费夺宝
	 */
	final void requestFreeJoin() {
		Logger.log("share", "share=免费夺宝");
		// Any open loading dialog is dismissed before the new one is shown, so only the free-join
		// message is displayed.
		dismissLoadingDialog();
		showLoadingDialog("正在为你免费夺宝中...");
		
		VOCanyu request = new VOCanyu();
		request.uid = Prefs.getString(this, "user.uid");
		// Unlike joinSuper, the session id here comes from the stored xianshi.sid preference
		// rather than the intent field.
		request.sid = Prefs.getString(this, "xianshi.sid");
		request.ip = Prefs.getStringOrDefault(Prefs.getPreferences(this), "user.user_ip", "【Android】");
		Logger.log("share", "ip=" + request.ip);
		
		// AppConfig.dataLoaded is cleared before the request is sent, even if encoding then fails.
		AppConfig.dataLoaded = false;
		String json = new Gson().toJson(request);
		try {
			ApiClient.getInstance(this).autoGoDuobao(json, new ShareResponseHandler(this));
		} catch (UnsupportedEncodingException e) {
			dismissLoadingDialog();
			Logger.log("Activity_super_share", "传递的JSon格式不对， json="+new Gson().toJson(request));
			e.printStackTrace();
		}
	}

	public class VOCanyu implements Serializable {
		/**
		 * Any field left unassigned is sent as "0". Gson uses the field names uid, sid and ip as
		 * the JSON keys.
		 */
		public String uid = "0";// 用户ID
		public String sid = "0";// 参与的场次ID
		public String ip = "0";// 用户IP
	}

}
