/*
 * Builds the settings screen. It reads the stored user id once in onCreate, uses it to decide
 * whether the logout row is shown, and sets this activity as the click listener of each menu row.
 * onClick then dispatches on the view id to open web pages, the account or registration screen, a
 * hotline dialog or an update check. Logging out clears the stored user keys, shows a toast, sends
 * the logout broadcast, revokes third-party OAuth and closes the screen, in that order.
 */
package com.melravik.app;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melravik.app.config.AppConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.zhaisoft.lib.updater.AppUpdater;
import com.zhaisoft.lib.utils.AppInfo;
import com.zhaisoft.lib.utils.Prefs;

/**
 * 
 * 设置页面
 * 
 */
public class Activity_setting extends CommonActivity implements View.OnClickListener {
	LinearLayout menuPersonal, menuWeb, menuFeedBack, menuHotline,
			menuUpdate, menuAbout, menuPromote, menuBusiness, menuAgreement,menuExtra;
	LinearLayout layoutLoginOut;
	Button buttonLoginOut;
	/**
	 * Stored uid, read only in onCreate. An empty string means no user is logged in, and every
	 * login check in onClick uses this cached value, so a login made while this screen stays open
	 * is not seen until the activity is recreated.
	 */
	String userId;
	TextView versionText;
	TextView cacheSizeText;
	private TextView kefuText;
	String cacheSize = "0M";
	public final int requestCode = 1001;
	protected Handler handler31 = new SettingMessageHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_setting);

		initToolbar("设置");

		String version = AppInfo.getVersionName(this);
		//读取用户ID
		userId = Prefs.getString(this, "user.uid");
		
		kefuText = (TextView) findViewById(R.id.kefu_number);
		kefuText.setText(AppConfig.customerPhone);

		layoutLoginOut = (LinearLayout) findViewById(R.id.linearlayout_loginout);
		buttonLoginOut = (Button) findViewById(R.id.button_loginout);
		// The logout controls are hidden for a guest and only get a click listener when a user is
		// present, so the button_loginout case in onClick can only fire for a logged-in user.
		if (userId.toString().equals("")) {
			buttonLoginOut.setVisibility(View.GONE);
			layoutLoginOut.setVisibility(View.GONE);
		} else {
			buttonLoginOut.setVisibility(View.VISIBLE);
			layoutLoginOut.setVisibility(View.VISIBLE);
			buttonLoginOut.setOnClickListener(this);
		}

		versionText = (TextView) findViewById(R.id.version_number);
		versionText.setText("" + version);

		cacheSizeText = (TextView) findViewById(R.id.textViewSize);
		menuPersonal = (LinearLayout) findViewById(R.id.linearlayout_menu1);
		menuPersonal.setOnClickListener(this);
		menuWeb = (LinearLayout) findViewById(R.id.linearlayout_menu3);
		menuWeb.setOnClickListener(this);
		menuFeedBack = (LinearLayout) findViewById(R.id.linearlayout_menu4);
		menuFeedBack.setOnClickListener(this);
		// The feedback row keeps its listener but is set to GONE, so its case in onClick cannot be
		// reached from the screen while it stays hidden.
		menuFeedBack.setVisibility(View.GONE);
		menuHotline = (LinearLayout) findViewById(R.id.linearlayout_menu5);
		menuHotline.setOnClickListener(this);
		menuUpdate = (LinearLayout) findViewById(R.id.linearlayout_menu9);
		menuUpdate.setOnClickListener(this);
		menuAbout = (LinearLayout) findViewById(R.id.linearlayout_menu10);
		menuAbout.setOnClickListener(this);
		menuPromote = (LinearLayout) findViewById(R.id.linearlayout_tuiguang);
		menuPromote.setOnClickListener(this);
		menuBusiness = (LinearLayout) findViewById(R.id.linearlayout_shangwu);
		menuBusiness.setOnClickListener(this);
		menuAgreement = (LinearLayout)findViewById(R.id.linearlayout_menu11);
		menuAgreement.setOnClickListener(this);
		menuExtra = (LinearLayout)findViewById(R.id.linearlayout_menu12);
		menuExtra.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		super.onClick(v);
		
		// Each case matches a row id registered in onCreate; ids with no case fall to default and
		// do nothing.
		switch (v.getId()) {
		case R.id.linearlayout_menu1:
			// Guests are sent to registration instead of the personal-information screen; the
			// feedback row uses the same guard.
			if (userId.equals("")) {
				Intent _intent = new Intent(this, Activity_Regist.class);
				startActivity(_intent);
			} else {
				Intent intent = new Intent(this, Activity_PersonalInformation.class);
				startActivity(intent);
			}
			break;
		case R.id.linearlayout_menu3:
			Intent intentWeb = new Intent(this, Activity_WebView.class);
			Bundle extra = new Bundle();
			// Activity_WebView receives the page address under the "url" key; the promotion and
			// business rows repeat this pattern with other AppConfig addresses.
			extra.putString("url", AppConfig.webUrl);
			intentWeb.putExtras(extra);
			startActivity(intentWeb);
			break;
		case R.id.linearlayout_menu4:
			if (userId.equals("")) {
				Intent _intent = new Intent(this, Activity_Regist.class);
				startActivity(_intent);
			} else {
				Intent intent = new Intent(this, Activity_FeedBack.class);
				startActivity(intent);
			}
			break;
		case R.id.linearlayout_menu5:
			// Builds a dialog from the hotline layout, filled with the configured phone number and
			// service hours. Dialling is left to CallPhoneClickListener, while the null negative
			// listener lets that button simply dismiss the dialog.
			final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			View view = LayoutInflater.from(this).inflate(
					R.layout.hotline, null);
			TextView phoneText = (TextView) view
					.findViewById(R.id.kefu_phone);
			TextView kefuTextView = (TextView) view.findViewById(R.id.kefu_text);
			phoneText.setText(AppConfig.customerPhone);
			kefuTextView.setText(AppConfig.customerTime);
			dialog.setView(view);
			dialog.setPositiveButton("拨号", new CallPhoneClickListener(this));
			dialog.setNegativeButton("取消", null);
			dialog.show();
			break;
		case R.id.linearlayout_menu9://检查更新
			AppUpdater.getInstance().checkUpdate(this, true, "http://static1.shopapp.example/update/update.txt");
			break;
		case R.id.linearlayout_tuiguang:
			Intent intent9 = new Intent(this, Activity_WebView.class);
			Bundle extra3 = new Bundle();
			extra3.putString("url", AppConfig.promotionUrl);
			intent9.putExtras(extra3);
			startActivity(intent9);
			break;
		case R.id.linearlayout_shangwu:
			Intent intent10 = new Intent(this, Activity_WebView.class);
			Bundle extra4 = new Bundle();
			extra4.putString("url", AppConfig.businessUrl);
			intent10.putExtras(extra4);
			startActivity(intent10);
			break;
		case R.id.linearlayout_menu10:
			Intent intent11 = new Intent(this, Activity_AboutWe.class);
			startActivity(intent11);
			break;
		case R.id.linearlayout_menu11:
			Intent service = new Intent(this, Activity_Service_Agreement.class);
			startActivity(service);
			break;
		case R.id.button_loginout:
			// The stored user keys are removed before the logout broadcast is sent, so stored
			// state already reads as logged out when it goes out. finish runs last, so the
			// logged-in layout of this screen is not left open.
			this.clearUserInfo(); // 清除用户数据
			this.showToast("你已成功退出登录");
			this.sendLoginOutBroadcast();
			this.logoutOauth(); // 退出登录第三方平台
			finish();
			break;
		default:
			break;
		}
	}

	// 清除用户信息
	private void clearUserInfo() {
		// Removes a fixed list of ten profile keys; any other stored key is kept.
		Prefs.remove(this, "user.uid");
		Prefs.remove(this, "user.groupName");
		Prefs.remove(this, "user.username");
		Prefs.remove(this, "user.mobile");
		Prefs.remove(this, "user.groupid");
		Prefs.remove(this, "user.money");
		Prefs.remove(this, "user.score");
		Prefs.remove(this, "user.jingyan");
		Prefs.remove(this, "user.img");
		Prefs.remove(this, "user.qianming");
	}

	// 退出登录第三方平台（新浪微博，QQ，微信）
	private void logoutOauth() {
		// Revokes the stored authorization on SINA, QQ and WEIXIN in turn, each with its own
		// listener instance, so each platform's result is reported separately.
		UMSocialService mController = UMServiceFactory
				.getUMSocialService("com.umeng.login");
		mController.deleteOauth(context, SHARE_MEDIA.SINA, new SettingSocializeListener(this));
		mController.deleteOauth(context, SHARE_MEDIA.QQ, new SettingSocializeListenerTwo(this));
		mController.deleteOauth(context, SHARE_MEDIA.WEIXIN, new SettingSocializeListenerThree(this));
	}

}
