/*
 * Recomputes mobileLength and codeLength on the activity after every edit, then enables
 * submitButton only for an 11-character mobile number with a 6-character code.
 */
package com.melravik.app;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 会员注册表单监控器
 * 
 */
class RegistFormWatcher implements TextWatcher {
	final Activity_Regist activity;

	RegistFormWatcher(Activity_Regist activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.mobileLength = activity.mobileInput.getText().toString()
				.trim().length();
		activity.codeLength = activity.codeInput.getText().toString().trim()
				.length();
		// Both fields are trimmed first, so " 1234567890" counts as 10 characters and the button
		// stays disabled.
		if (activity.mobileLength == 11 && activity.codeLength == 6) {
			activity.submitButton.setEnabled(true);
		} else {
			activity.submitButton.setEnabled(false);
		}
	}

}
