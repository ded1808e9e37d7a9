/*
 * Keeps registButton enabled only when neither password field is blank. Because it reads both
 * fields itself rather than the edited text, the same watcher works on either input.
 */
package com.melravik.app;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 会员注册表单监控器
 * 
 */
class Regist2InputWatcher implements TextWatcher {
	final Activity_Regist2 activity;

	Regist2InputWatcher(Activity_Regist2 activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// For example, "abc" in one field with an empty or all-space second field gives a trimmed
		// length of 0 there, so the button stays disabled.
		if (activity.passwordInput.getText().toString().trim()
				.length() > 0
				&& activity.passwordAgainInput.getText().toString()
						.trim().length() > 0) {
			// 注册按钮启用
			activity.registButton.setEnabled(true);
		} else {
			// 禁用提交按钮
			activity.registButton.setEnabled(false);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}

}
