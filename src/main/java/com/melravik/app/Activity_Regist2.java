/*
 * Second sign-up step. The user types a password twice, and register sends it with the VOMobile
 * from the previous step, handing that same object to RegisterResponseHandler. loginAfterRegister
 * then logs in with the number and the new password through LoginResponseHandler2. The text
 * watchers on both fields and the button's PasswordClickListener each hold this activity. A
 * FetchIpRunnable thread is started when the screen is created.
 */
package com.melravik.app;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.melravik.app.model.VOMobile;
import com.melravik.app.model.VOUser;
import com.melravik.app.net.ApiClient;
import com.melravik.app.util.ExiugeUtil;
import com.google.gson.Gson;
import com.zhaisoft.lib.utils.Logger;

import java.io.UnsupportedEncodingException;

/**
 * @Type Activity_Regist2 注册第二步：设置登录密码，注册成功后自动登录。手机号和验证码由上一步放在
 * VOMobile 里传入
 */
public class Activity_Regist2 extends CommonActivity {

	EditText passwordInput, passwordAgainInput;
	Button registButton;
	/**
	 * Stays empty unless the intent carries a VOMobile. register then fills in the password,
	 * platform and channel on this same object.
	 */
	VOMobile mobile = new VOMobile();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regist2);
		initToolbar("设置密码");
		// The default object is replaced only when the extra is present.
		if (getIntent().getSerializableExtra(VOMobile.class.getName()) != null) {
			mobile = (VOMobile) getIntent().getSerializableExtra(VOMobile.class.getName());
		}
		passwordInput = (EditText) findViewById(R.id.editText_password);
		passwordAgainInput = (EditText) findViewById(R.id.editText_password2);
		registButton = (Button) findViewById(R.id.button_regist);
		passwordInput.addTextChangedListener(new Regist2InputWatcher(this));
		passwordAgainInput.addTextChangedListener(new Regist2EnableWatcher(this));
		registButton.setEnabled(false);
		registButton.setOnClickListener(new PasswordClickListener(this));
		// 注册时要带上用户的IP
		new Thread(new FetchIpRunnable(this)).start();
	}

	/**
	 * 注册，成功后 RegisterResponseHandler 调 loginAfterRegister
	 */
	final void register() {
		// Only passwordInput is read here; passwordAgainInput is not consulted in this method.
		mobile.password = passwordInput.getText().toString().trim();
		mobile.register_plat = "Android";
		mobile.register_channel = ExiugeUtil.getMetaValue(this, "UMENG_CHANNEL");
		mobile.initModelNoUid(this);
		showLoadingDialog("正在注册...");
		try {
			ApiClient.getInstance(this).register(new Gson().toJson(mobile), new RegisterResponseHandler(this, mobile));
		} catch (UnsupportedEncodingException e) {
			Logger.log("Activity_Regist2", "传递的JSon格式不对， mobile=" + mobile.mobile);
			e.printStackTrace();
			// The dialog is closed here because no response handler will run.
			dismissLoadingDialog();
		}
	}

	/**
	 * 用刚设置的密码登录
	 */
	final void loginAfterRegister(VOUser user, String password) {
		// A fresh VOMobile carries just the number and password, so the registration fields are
		// not sent again on login.
		VOMobile vo = new VOMobile();
		vo.mobile = user.mobile;
		vo.password = password;
		vo.initModelNoUid(this);
		try {
			ApiClient.getInstance(this).login(new Gson().toJson(vo), new LoginResponseHandler2(this));
		} catch (UnsupportedEncodingException e) {
			// An encoding failure here is only printed: no toast is shown and no dialog is closed
			// in this method.
			e.printStackTrace();
		}
	}

	final void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		View view = getCurrentFocus();
		// Same guard as in the first sign-up step: a focused view with a window token is required
		// before hiding the keyboard.
		if (imm.isActive() && view != null && view.getWindowToken() != null) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
}
