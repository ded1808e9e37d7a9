/*
 * Lets the user edit their signature and send it to the server. onCreate fills the input from the
 * "usersign" intent extra, puts the cursor at the end and attaches a click listener to the save
 * view. submitSign reads the uid from Prefs, builds a VOUser with the typed text, serializes it
 * with Gson and sends it through ApiClient. Its response handler receives the same user object.
 */
package com.melravik.app;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.melravik.app.model.VOUser;
import com.melravik.app.net.ApiClient;
import com.google.gson.Gson;
import com.zhaisoft.lib.utils.Logger;
import com.zhaisoft.lib.utils.Prefs;

import java.io.UnsupportedEncodingException;

public class Activity_SignUpdate extends CommonActivity {

	static final String TAG = null;

	private EditText signInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity__sign_update);
		initToolbar("修改签名");
		bindSaveClick();
		String default_data = getIntent().getStringExtra("usersign");

		signInput = (EditText) findViewById(R.id.usersign);
		signInput.setText(default_data);
		// The cursor goes after the prefilled text, so typing continues the existing signature.
		signInput.setSelection(signInput.getText().length());
	}

	/**
	 * 提交保存到服务端
	 */
	public void bindSaveClick() {
		TextView t = (TextView) findViewById(R.id.save);
		t.setOnClickListener(new SignUpdateClickListener(this));
	}

	/**
	 * The signature is read from the input at call time, so the text sent is whatever is typed
	 * when submitSign is invoked.
	 */
	public void submitSign() {
		String uid = Prefs.getString(Activity_SignUpdate.this,
				"user.uid");
		VOUser user = new VOUser();
		user.uid = uid;
		user.qianming = signInput.getText().toString();
		// Called after uid and qianming are set and before serialization, so anything it sets is
		// part of the JSON.
		user.initModelUid(this);

		String request_JsonObject = new Gson().toJson(user);
		Logger.log(TAG, "request_JsonObject=" + request_JsonObject);
		try {
			ApiClient.getInstance(this).modifyMemberQianming(
					request_JsonObject,
					new SignUpdateResponseHandler(Activity_SignUpdate.this,
							user));

		} catch (UnsupportedEncodingException e) {
			// On an encoding failure nothing is sent and only the stack trace is printed.
			e.printStackTrace();
		}

	}

	/**
	 * Does nothing unless the input method is active and a focused view has a window token.
	 */
	final void hideKeyboard() {
		// Check if no view has focus:
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm.isActive()) {
			View view = getCurrentFocus();
			if (view != null) {
				IBinder binder = getCurrentFocus().getWindowToken();
				if (binder != null)
					imm.hideSoftInputFromWindow(binder,
							InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

}
