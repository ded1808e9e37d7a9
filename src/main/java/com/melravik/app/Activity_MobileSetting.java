/*
 * Binds or changes the phone number in two steps. requestCode sends the typed number and the
 * stored token as JSON to request an SMS code, with the reply handled by
 * MobileSettingResponseHandler. submit checks the number and code locally, then sends number, code
 * and token to updateMobileNum, with the reply handled by ModifyMobileHandler.
 */
package com.melravik.app;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.melravik.app.model.VOMobile;
import com.melravik.app.net.ApiClient;
import com.google.gson.Gson;
import com.zhaisoft.lib.utils.Logger;
import com.zhaisoft.lib.utils.Prefs;
import com.zhaisoft.lib.utils.Validator;

import java.io.UnsupportedEncodingException;

/**
 * @Type Activity_MobileSetting 手机绑定界面
 */
public class Activity_MobileSetting extends CommonActivity implements View.OnClickListener {

	Button submitButton, codeButton;
	EditText mobileEdit, codeEdit;
	/**
	 * Kept as a field and reused by submit, which overwrites the three values it sends on each
	 * call.
	 */
	VOMobile mobileInfo = new VOMobile();
	static final String TAG = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mobile_setting);
		submitButton = (Button) findViewById(R.id.button_submit);
		codeButton = (Button) findViewById(R.id.button_code);
		submitButton.setOnClickListener(this);
		codeButton.setOnClickListener(this);
		mobileEdit = (EditText) findViewById(R.id.editText_mobile);
		codeEdit = (EditText) findViewById(R.id.editText_code);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.button_submit:
			submit();
			break;
		case R.id.button_code:
			requestCode();
			break;
		default:
			break;
		}
		super.onClick(view);
	}

	/**
	 * 请求短信验证码
	 */
	public void requestCode() {
		// The dialog is shown before the request, and the catch below dismisses it if the JSON
		// cannot be encoded.
		showLoadingDialog("正在获取验证码");
		VOMobile vo = new VOMobile();
		vo.mobile = mobileEdit.getText().toString();
		vo.token = Prefs.getString(this, "user.token");
		String json = new Gson().toJson(vo);
		// 日志中不输出token
		Logger.log(TAG, "request mobile=" + vo.mobile);
		try {
			ApiClient.getInstance(this).getUserSMSCode(json, new MobileSettingResponseHandler(this));
		} catch (UnsupportedEncodingException e) {
			dismissLoadingDialog();
			Logger.log(TAG, "传递的JSon格式不对， mobile=" + vo.mobile);
			e.printStackTrace();
		}
	}

	/**
	 * 提交手机号/验证码
	 */
	public void submit() {
		mobileInfo.mobile = mobileEdit.getText().toString();
		mobileInfo.code_key = codeEdit.getText().toString();
		mobileInfo.token = Prefs.getString(this, "user.token");
		// The checks run in order: a bad number is reported first, then a code shorter than 4
		// characters, so "123" is rejected and "1234" passes.
		if (!Validator.isMobileNumber(mobileInfo.mobile)) {
			showAlert("提示", "请输入正确的手机号码");
		} else if (mobileInfo.code_key.length() < 4) {
			showAlert("提示", "请输入正确的验证码");
		} else {
			// The request goes out only when both checks pass.
			String json = new Gson().toJson(mobileInfo);
			// 日志中不输出token和验证码
			Logger.log(TAG, "request mobile=" + mobileInfo.mobile);
			try {
				ApiClient.getInstance(this).updateMobileNum(json, new ModifyMobileHandler(this));
			} catch (UnsupportedEncodingException e) {
				Logger.log(TAG, "传递的JSon格式不对， mobile=" + mobileInfo.mobile);
				e.printStackTrace();
			}
		}
	}

}
