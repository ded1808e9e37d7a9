/*
 * Settings menu whose rows all use this activity as click listener: one opens Activity_Invite, one
 * shares AppConfig.SHARE_URL through ExiugeUtil.share, one asks UpdateManager to check for an
 * update, and one places a call to AppConfig.customerPhone. The version name from AppInfo is shown
 * when the screen is created, and handler8 is a MoreHandler bound to this activity.
 */
package com.melravik.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melravik.app.config.AppConfig;
import com.melravik.app.util.ExiugeUtil;
import com.zhaisoft.lib.updater.UpdateManager;
import com.zhaisoft.lib.utils.AppInfo;

/**
 * @Type Activity_More 设置界面
 */
public class Activity_More extends CommonActivity implements View.OnClickListener {

	LinearLayout menu1Layout, menu2Layout, menu3Layout, menu4Layout, menu5Layout;
	String cacheSize = "0M";
	public final int requestCode = 1001;
	TextView sizeText, versionText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more);

		menu1Layout = (LinearLayout) findViewById(R.id.linearlayout_menu1);
		menu2Layout = (LinearLayout) findViewById(R.id.linearlayout_menu2);
		menu3Layout = (LinearLayout) findViewById(R.id.linearlayout_menu3);
		menu4Layout = (LinearLayout) findViewById(R.id.linearlayout_menu4);
		menu5Layout = (LinearLayout) findViewById(R.id.linearlayout_menu5);
		menu1Layout.setOnClickListener(this);
		menu2Layout.setOnClickListener(this);
		menu3Layout.setOnClickListener(this);
		menu4Layout.setOnClickListener(this);
		menu5Layout.setOnClickListener(this);
		sizeText = (TextView) findViewById(R.id.textview_size);
		versionText = (TextView) findViewById(R.id.textview_version);
		showVersion();
	}

	/**
	 * 显示点击设置时的版本号
	 */
	@SuppressWarnings("deprecation")
	private void showVersion() {
		versionText.setText(AppInfo.getVersionName(this));
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.linearlayout_menu1:
			Intent intent_invite = new Intent();
			intent_invite.setClass(this, Activity_Invite.class);
			startActivity(intent_invite);
			break;
		case R.id.linearlayout_menu2:
			ExiugeUtil.share(this, "示例应用分享下载", AppConfig.SHARE_URL, AppConfig.SHARE_URL, "");
			break;
		case R.id.linearlayout_menu4:
			showToast("正在后台检查更新");
			// The toast is shown first, so the tap gets feedback before the update check reports
			// anything.
			UpdateManager.getInstance().checkUpdate(this);
			break;
		case R.id.linearlayout_menu5:
			// ACTION_CALL places the call without showing the dialer first, which Android allows
			// only with the CALL_PHONE permission.
			Intent callIntent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + AppConfig.customerPhone));
			startActivity(callIntent);
			break;
		default:
			break;
		}
		// super.onClick runs after the switch for every view, whether or not a case matched.
		super.onClick(view);
	}

	/**
	 * 处理消息
	 */
	protected Handler handler8 = new MoreHandler(this);
}
