/*
 * Changes the signed-in user's login password. onCreate takes the mobile number from the intent,
 * and bindViews wires the button and a text watcher on each of the three fields. A click checks
 * that the new password and its repetition match after trimming. updatePassword then sends the
 * current and new passwords with the stored uid. updatePasswordByMobile sends the mobile number
 * with a given code to the login endpoint.
 */
package com.melravik.app;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.melravik.app.model.VOMobile;
import com.melravik.app.model.VOUser;
import com.melravik.app.net.ApiClient;
import com.google.gson.Gson;
import com.zhaisoft.lib.utils.Logger;
import com.zhaisoft.lib.utils.Prefs;

import java.io.UnsupportedEncodingException;

public class Activity_UpdateLoginPassword extends CommonActivity {

	private String mobile;
	static final String TAG = null;
	EditText editPasswordNow;
	EditText editPasswordNew;
	EditText editPasswordAgain;
	Button updateButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity__update_login_password);
		initToolbar("设置密码");
		mobile=getIntent().getStringExtra("mobile");
		bindViews();
	}
	

	private void bindViews() {
		editPasswordNow=(EditText) findViewById(R.id.edit_password_now);
		editPasswordNew=(EditText) findViewById(R.id.edit_password_new);
		editPasswordAgain=(EditText) findViewById(R.id.edit_password_again);
		updateButton=(Button) findViewById(R.id.button_update_loginpassword);
		updateButton.setOnClickListener(this);
		editPasswordNow.addTextChangedListener(new PasswordFieldWatcher(this));
		editPasswordNew.addTextChangedListener(new PasswordFormWatcher(this));
		editPasswordAgain.addTextChangedListener(new PasswordEntryWatcher(this));
	}
	

	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.button_update_loginpassword:
			// The comparison uses trimmed text, so " abc" and "abc " count as equal; on a mismatch
			// no request is sent.
			if(!editPasswordNew.getText().toString().trim().equals(editPasswordAgain.getText().toString().trim())){
				showToast("前后密码不一致");
				break;
			}
			updatePassword();
			break;
		default:
			break;
		}
		// Runs for every click, including the mismatch case, because break only leaves the switch.
		super.onClick(view);
	}

	public void updatePassword() {
		// This method dismisses the dialog itself only on the encoding error;
		// UpdatePasswordHandler receives userinfo along with the response.
		showLoadingDialog("正在修改密码...");
		VOUser userinfo=new VOUser();
		userinfo.mobile=mobile;
		userinfo.password=editPasswordNow.getText().toString().trim();
		userinfo.newPassword=editPasswordNew.getText().toString().trim();
		userinfo.uid = Prefs.getString(this, "user.uid");
		userinfo.initModelUid(this);
		Gson gson = new Gson();
		String jSonStr = gson.toJson(userinfo);
		// the request carries passwords, so its body is not logged
		Logger.log(TAG, "request_JsonObject=<hidden>");
		try {
			ApiClient api = ApiClient.getInstance(this);
			api.updatePasswordByOldPsw(jSonStr, new UpdatePasswordHandler(this, userinfo));
		} catch (UnsupportedEncodingException ue) {
			dismissLoadingDialog();
			Logger.log(TAG, "传递的JSon格式不对， json=<hidden>");
			ue.printStackTrace();
		}
	}
	
	public void updatePasswordByMobile(VOUser userinfo,String code) {
		VOMobile mobileinfo=new VOMobile();
		mobileinfo.mobile=mobile;
		// The code argument is sent in the password field of the login request.
		mobileinfo.password=code.toString();
		mobileinfo.initModelUid(this);
		Gson gson = new Gson();
		String jSonStr = gson.toJson(mobileinfo);
		// the request carries a password, so its body is not logged
		Logger.log(TAG, "request_JsonObject=<hidden>");
		try {
			ApiClient api = ApiClient.getInstance(this);
			api.login(jSonStr, new LoginResponseHandler3(this));
		} catch (UnsupportedEncodingException ue) {
			Logger.log(TAG, "传递的JSon格式不对， json=<hidden>");
			ue.printStackTrace();
		}
	}
	
	final void hideKeyboard()
	{
		InputMethodManager lInputMethodMgr= (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// getCurrentFocus can return null when no view has focus, so both it and its window token
		// are checked before hiding the keyboard.
		if(lInputMethodMgr.isActive() && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null)
			lInputMethodMgr.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
