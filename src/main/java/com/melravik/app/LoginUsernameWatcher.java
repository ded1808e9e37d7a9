/*
 * Keeps the submit button enabled only while both mobileEdit and codeEdit contain something other
 * than whitespace, rechecked after every text change.
 */
package com.melravik.app;

import android.text.Editable;
import android.text.TextWatcher;

class LoginUsernameWatcher implements TextWatcher{

	final Activity_Login activity;
	
	LoginUsernameWatcher(Activity_Login activity){
		this.activity = activity;
	}
	
	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Both fields are read on every change, so this watcher gives the same result as the
		// password watcher; whitespace-only text counts as empty.
		if(activity.mobileEdit.getText().toString().trim().length()>0
			&& activity.codeEdit.getText().toString().trim().length()>0)
			activity.submitButton.setEnabled(true);
		else
			activity.submitButton.setEnabled(false);
	}
	
}
