/*
 * Shows a login form where a mobile number and password are typed and sent as JSON to the server
 * through ApiClient, with a clear button and show/hide password toggles. onCreate points every
 * button and image at this activity's onClick, adds a text watcher to each field and registers a
 * broadcast receiver, which onDestroy unregisters. Both the submit button and the keyboard's Go
 * action reach doLogin, which shows a loading dialog and passes the reply to LoginResponseHandler.
 * The register button, the forgot-password button and the Back key each open another screen and
 * finish this one.
 */
package com.melravik.app;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melravik.app.config.OrderStatusUtil;
import com.melravik.app.model.VOMobile;
import com.melravik.app.net.ApiClient;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.zhaisoft.lib.utils.Logger;

import java.io.UnsupportedEncodingException;

/**
 * @Type Activity_Login 登录界面
 */
public class Activity_Login extends CommonActivity implements View.OnClickListener, TextView.OnEditorActionListener {

	Button submitButton, forgetPasswordButton;
	EditText mobileEdit, codeEdit;
	Button registButton;
	ImageView clearImage, seePwdImage, hiddenPwdImage;
	/**
	 * Receiver for the registration-success broadcast, created in onCreate through
	 * registerLoginReceiver and removed in onDestroy.
	 */
	BroadcastReceiver registOkReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity__login);
		initToolbar("登录");
		registerLoginReceiver();
		submitButton = (Button) findViewById(R.id.button_submit);
		forgetPasswordButton = (Button) findViewById(R.id.button_forgetPassword);
		submitButton.setOnClickListener(this);
		forgetPasswordButton.setOnClickListener(this);
		mobileEdit = (EditText) findViewById(R.id.editText_mobile);
		codeEdit = (EditText) findViewById(R.id.editText_code);
		codeEdit.setOnEditorActionListener(this);
		registButton = (Button) findViewById(R.id.button_regist);
		registButton.setOnClickListener(this);
		clearImage = (ImageView) findViewById(R.id.image_clear);
		clearImage.setOnClickListener(this);
		seePwdImage = (ImageView) findViewById(R.id.image_see_pwd);
		seePwdImage.setOnClickListener(this);
		hiddenPwdImage = (ImageView) findViewById(R.id.image_hidden_pwd);
		hiddenPwdImage.setOnClickListener(this);
		// Each field gets its own watcher built around this activity, so edits to either field are
		// reported as they happen.
		mobileEdit.addTextChangedListener(new LoginUsernameWatcher(this));
		codeEdit.addTextChangedListener(new LoginPasswordWatcher(this));
	}

	/**
	 * 销毁时取消监听
	 */
	@Override
	public void onDestroy() {
		// Unregistering before super.onDestroy keeps the receiver registered in onCreate from
		// outliving this activity.
		unregisterLoginReceiver();
		hideKeyboard();
		super.onDestroy();
	}

	/**
	 * 注册广播
	 */
	private void registerLoginReceiver() {
		registOkReceiver = new LoginFinishReceiver(this);
		registerReceiver(registOkReceiver, new IntentFilter("com.melravik.broadcast.login.registok"));
	}

	/**
	 * 取消广播
	 */
	private void unregisterLoginReceiver() {
		// The guard means a destroy that comes before registration does not pass null to
		// unregisterReceiver.
		if (registOkReceiver != null) {
			unregisterReceiver(registOkReceiver);
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.button_regist:
			startActivity(new Intent(this, Activity_Regist.class));
			finish();
			break;
		case R.id.button_submit:
			// The analytics event is recorded before the request starts, so it counts every tap,
			// including taps whose login later fails.
			MobclickAgent.onEvent(this, OrderStatusUtil.UmengEvent.LOGIN_CONFIRM_CLICK.englishName);
			doLogin();
			break;
		case R.id.image_clear:
			mobileEdit.setText("");
			break;
		case R.id.image_see_pwd:
			// Changing the transformation method moves the cursor, so setSelection puts it back at
			// the end of the typed password.
			codeEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			codeEdit.setSelection(codeEdit.getText().toString().length());
			seePwdImage.setVisibility(View.GONE);
			hiddenPwdImage.setVisibility(View.VISIBLE);
			break;
		case R.id.image_hidden_pwd:
			codeEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
			codeEdit.setSelection(codeEdit.getText().toString().length());
			seePwdImage.setVisibility(View.VISIBLE);
			hiddenPwdImage.setVisibility(View.GONE);
			break;
		case R.id.button_forgetPassword:
			startActivity(new Intent(this, Activity_FindPassword_One.class));
			finish();
			break;
		default:
			break;
		}
		// super.onClick runs after the switch for every view, so CommonActivity still sees clicks
		// on ids not handled here.
		super.onClick(view);
	}

	/**
	 * 登录方法
	 */
	public void doLogin() {
		VOMobile vo = new VOMobile();
		// Nothing is checked before sending: both fields go out as typed, even when empty, and
		// initModelNoUid fills the rest of the model from this context.
		vo.mobile = mobileEdit.getText().toString();
		vo.password = codeEdit.getText().toString();
		vo.initModelNoUid(this);
		showLoadingDialog("正在登录...");
		String json = new Gson().toJson(vo);
		// 日志中不输出密码
		Logger.log("dev_login", "request mobile=" + vo.mobile);
		try {
			// The reply is handled later by LoginResponseHandler, which holds this activity; this
			// method dismisses the loading dialog only in the catch below.
			ApiClient.getInstance(this).login(json, new LoginResponseHandler(this));
		} catch (UnsupportedEncodingException e) {
			Logger.log("dev_login", "传递的JSon格式不对， mobile=" + vo.mobile);
			e.printStackTrace();
			dismissLoadingDialog();
		}
	}

	/**
	 * 隐藏点击登录时的键盘
	 */
	final void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

		// hideSoftInputFromWindow needs a window token, so it is called only when an input method
		// is active and the focused view is attached to a window.
		if (imm.isActive()) {
			// 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
			View view = getCurrentFocus();
			if (view != null && view.getWindowToken() != null) {
				imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

	/**
	 * 屏蔽软键盘回车事件
	 */
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		switch (actionId) {
		case EditorInfo.IME_ACTION_GO:
			doLogin();
			break;
		default:
			break;
		}
		// Returning true for every action id consumes the event, so the default editor action
		// never runs, and only IME_ACTION_GO starts a login.
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		// Back does not return to the previous screen: it opens registration, finishes this
		// activity and returns false instead of calling super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {// 按下的如果是BACK
			flag = false;
			startActivity(new Intent(this, Activity_Regist.class));
			finish();
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
}
