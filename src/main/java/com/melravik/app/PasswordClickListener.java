/*
 * Validates the two password fields when submit is clicked and calls register() only if every
 * check passes.
 */
package com.melravik.app;

import android.view.View;

class PasswordClickListener implements View.OnClickListener {
	final Activity_Regist2 activity;

	PasswordClickListener(Activity_Regist2 activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 提交按钮
		// 第一步检测密码长度
		if (activity.passwordInput.getText().toString().trim()
				.length() < 6) {
			// The checks run in order on trimmed text, so "abc12" (5 characters) stops here.
			// Leading and trailing spaces are also ignored in the match check.
			activity.showToast("密码长度不能少于6位");
		} else if (activity.passwordAgainInput.getText().toString()
				.trim().length() < 6) {
			activity.showToast("确认密码长度不能少于6位");
		} else if (!activity.passwordInput.getText().toString().trim()
				.equals(activity.passwordAgainInput.getText().toString()
						.trim())) {
			activity.showToast("前后密码不一致");
		} else {
			activity.register();
		}
	}
}
