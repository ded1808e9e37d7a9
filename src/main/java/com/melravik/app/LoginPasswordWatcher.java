/*
 * Keeps the login submit button in step with both inputs. After each change it is enabled only
 * when mobileEdit and codeEdit each hold a non-blank value.
 */
package com.melravik.app;

import android.text.Editable;
import android.text.TextWatcher;

class LoginPasswordWatcher implements TextWatcher{

	final Activity_Login activity;
	
	LoginPasswordWatcher(Activity_Login activity){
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
		// Both fields are read, not only the watched one, and trim() makes "  " count as empty.
		if(activity.mobileEdit.getText().toString().trim().length()>0
				&& activity.codeEdit.getText().toString().trim().length()>0)
				activity.submitButton.setEnabled(true);
			else
				activity.submitButton.setEnabled(false);
	}
	
}
