/*
 * Shows the bound phone number read from Prefs key "user.mobile". With no number, it sets
 * "unbound" labels, starts Activity_Regist and finishes. Otherwise it shows the number, turns the
 * inherited right-hand button into a logout action, and lets the bind button open
 * Activity_MobileSetting for a result. An OK result for either request code reloads the number.
 */
package com.melravik.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zhaisoft.lib.utils.Prefs;

/**
 * @Type Activity_Mobile 手机设置界面
 */
public class Activity_Mobile extends CommonActivity implements View.OnClickListener {

	Button bindButton;
	TextView titleText, mobileText;
	/**
	 * Request codes told apart in onActivityResult; an OK result for either one calls loadMobile.
	 */
	final int requestCodeBind = 1001;
	final int requestCodeMobile = 1002;
	String mobile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mobile);
		// actionButton is inherited from CommonActivity and is made visible only when a number is
		// stored.
		actionButton = (Button) findViewById(R.id.button_right);
		bindButton = (Button) findViewById(R.id.button_bind);
		titleText = (TextView) findViewById(R.id.textView_title);
		mobileText = (TextView) findViewById(R.id.textView_mobile);
		bindButton.setOnClickListener(this);
		loadMobile();
	}

	/**
	 * 加载手机
	 */
	final void loadMobile() {
		mobile = Prefs.getString(this, "user.mobile");
		// An empty stored string means no number is bound.
		if (mobile.equals("")) {
			mobileText.setText("未绑定手机号");
			bindButton.setText("绑定手机号码");
			startActivityForResult(new Intent(this, Activity_Regist.class), requestCodeMobile);
			finish();
		} else {
			actionButton.setText("注销");
			actionButton.setVisibility(View.VISIBLE);
			actionButton.setOnClickListener(new MobileBindClickListener(this));
			mobileText.setText(mobile);
			bindButton.setText("更改手机号码");
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.button_bind:
			startActivityForResult(new Intent(this, Activity_MobileSetting.class), requestCodeBind);
			break;
		default:
			break;
		}
		super.onClick(view);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case requestCodeBind:
			if (resultCode == RESULT_OK) {
				// loadMobile reads Prefs again, so the new number appears only if the other screen
				// saved it there.
				loadMobile();
			}
			break;
		case requestCodeMobile:
			if (resultCode == RESULT_OK) {
				loadMobile();
			}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
