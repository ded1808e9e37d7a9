/*
 * Watches the registration inputs and enables the submit button only when the trimmed mobile field
 * is 11 characters long and the trimmed code field is 6.
 */
package com.melravik.app;

import android.text.Editable;
import android.text.TextWatcher;

class RegistInputWatcher implements TextWatcher {

    final Activity_Regist activity;

    RegistInputWatcher(Activity_Regist regist) {
        activity = regist;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both lengths are read again from the fields on every change, whichever field fired it;
        // e.g. lengths 11 and 5 keep submit disabled.
        activity.mobileLength = activity.mobileInput.getText().toString().trim().length();
        activity.codeLength = activity.codeInput.getText().toString().trim().length();

        if (activity.mobileLength == 11 && activity.codeLength == 6) {
            activity.submitButton.setEnabled(true);
        } else {
            activity.submitButton.setEnabled(false);
        }
    }
}
