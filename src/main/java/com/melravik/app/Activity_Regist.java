/*
 * Quick login or sign-up by phone number and SMS code, or by OAuth for the WEIXIN, QQ and SINA
 * platforms through the Umeng social service. requestCode checks the number's length and asks for
 * a code, passing the VOMobile it sent to MobileCodeResponseHandler. quickLogin sends the number
 * and code together with the platform and channel, and RegistResponseHandler handles the reply.
 * Text watchers on both inputs and the separate login button's listener each hold this activity. A
 * countdown uses timer, timerTask and handler26, and onDestroy cancels the timer and hides the
 * keyboard.
 */
package com.melravik.app;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.melravik.app.model.VOMobile;
import com.melravik.app.net.ApiClient;
import com.melravik.app.util.ExiugeUtil;
import com.google.gson.Gson;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.zhaisoft.lib.utils.Logger;

import java.io.UnsupportedEncodingException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @Type Activity_Regist 快速登录/注册界面：手机号 + 短信验证码，或第三方帐号登录
 */
public class Activity_Regist extends CommonActivity implements View.OnClickListener {

	EditText mobileInput, codeInput;
	Button codeButton, submitButton;
	TextView tipText;
	int mobileLength, codeLength;
	// 验证码倒计时：timerTask 每秒把剩余秒数发给 handler26
	int countdownSeconds = 60;
	/**
	 * A java.util.TimerTask can be scheduled only once, and a Timer cancelled in onDestroy accepts
	 * no further tasks.
	 */
	Timer timer = new Timer();
	TimerTask timerTask = new CountdownTask(this);
	Handler handler26 = new CountdownHandler(this);
	/**
	 * This controller, keyed "com.umeng.login", is shared by all three OAuth buttons.
	 */
	UMSocialService socialService = UMServiceFactory.getUMSocialService("com.umeng.login");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regist);
		initToolbar("快速登录");
		mobileInput = (EditText) findViewById(R.id.editText_mobile);
		codeInput = (EditText) findViewById(R.id.editText_code);
		codeButton = (Button) findViewById(R.id.button_code);
		submitButton = (Button) findViewById(R.id.button_submit);
		tipText = (TextView) findViewById(R.id.textView_tip);
		mobileInput.addTextChangedListener(new RegistInputWatcher(this));
		codeInput.addTextChangedListener(new RegistFieldWatcher(this));
		codeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		submitButton.setEnabled(false);
		findViewById(R.id.button_login).setOnClickListener(new RegistConfirmClickListener(this));
		findViewById(R.id.button_weixin).setOnClickListener(this);
		findViewById(R.id.button_qq).setOnClickListener(this);
		findViewById(R.id.button_sina).setOnClickListener(this);
	}

	@Override
	public void onDestroy() {
		// Cancelling stops the countdown task from posting to handler26 after the screen is gone.
		timer.cancel();
		hideKeyboard();
		super.onDestroy();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.button_code:
			requestCode();
			break;
		case R.id.button_submit:
			quickLogin();
			break;
		case R.id.button_weixin:
			// Each platform gets its own auth listener that receives the OAuth result.
			socialService.doOauthVerify(this, SHARE_MEDIA.WEIXIN, new WeixinAuthListener(this));
			break;
		case R.id.button_qq:
			socialService.doOauthVerify(this, SHARE_MEDIA.QQ, new ShareAuthListener(this));
			break;
		case R.id.button_sina:
			socialService.doOauthVerify(this, SHARE_MEDIA.SINA, new SinaAuthListener(this));
			break;
		default:
			break;
		}
		// The click is passed on to CommonActivity after this switch, for every id.
		super.onClick(view);
	}

	/**
	 * 发送短信验证码，成功后 MobileCodeResponseHandler 启动倒计时
	 */
	final void requestCode() {
		VOMobile vo = new VOMobile();
		vo.mobile = mobileInput.getText().toString().trim();
		// Only the trimmed length is checked: a 10- or 12-character entry gets a toast and no
		// request is sent.
		if (vo.mobile.length() != 11) {
			showToast("请输入11位手机号码");
			return;
		}
		vo.initModelNoUid(this);
		showLoadingDialog("正在发送验证码...");
		try {
			// The VOMobile is also handed to the response handler, so the handler has the number
			// the code was sent to.
			ApiClient.getInstance(this).quickRequestCode(new Gson().toJson(vo), new MobileCodeResponseHandler(this, vo));
		} catch (UnsupportedEncodingException e) {
			Logger.log("Activity_Regist", "传递的JSon格式不对， mobile=" + vo.mobile);
			e.printStackTrace();
			// The dialog is closed here because no response handler will run to close it.
			dismissLoadingDialog();
		}
	}

	/**
	 * 手机号 + 验证码登录，新号码由服务端直接注册
	 */
	final void quickLogin() {
		VOMobile vo = new VOMobile();
		vo.mobile = mobileInput.getText().toString().trim();
		vo.mobilecode = codeInput.getText().toString().trim();
		vo.register_plat = "Android";
		// The channel is read through ExiugeUtil.getMetaValue under the UMENG_CHANNEL key and sent
		// with the registration.
		vo.register_channel = ExiugeUtil.getMetaValue(this, "UMENG_CHANNEL");
		vo.initModelNoUid(this);
		showLoadingDialog("正在登录...");
		try {
			ApiClient.getInstance(this).quickLogin(new Gson().toJson(vo), new RegistResponseHandler(this));
		} catch (UnsupportedEncodingException e) {
			Logger.log("Activity_Regist", "传递的JSon格式不对， mobile=" + vo.mobile);
			e.printStackTrace();
			dismissLoadingDialog();
		}
	}

	final void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		View view = getCurrentFocus();
		// hideSoftInputFromWindow needs a window token. onDestroy can run with nothing focused, so
		// all three conditions are checked first. HIDE_NOT_ALWAYS leaves a keyboard the user
		// forced open.
		if (imm.isActive() && view != null && view.getWindowToken() != null) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
}
