/*
 * Text watcher that enables the next button only while the trimmed mobile input is exactly 11
 * characters long, checked again on every text change.
 */
package com.melravik.app;

import android.text.Editable;
import android.text.TextWatcher;

class FindPasswordOneTextWatcher implements TextWatcher {
    final Activity_FindPassword_One findPasswordOne;

    FindPasswordOneTextWatcher(Activity_FindPassword_One findPasswordOne) {
        this.findPasswordOne = findPasswordOne;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the field rather than s, so surrounding spaces do not count. A 10-digit entry
        // padded with spaces keeps the button disabled.
        if (findPasswordOne.mobileInput.getText().toString().trim().length() == 11) {
            findPasswordOne.nextButton.setEnabled(true);
        } else {
            findPasswordOne.nextButton.setEnabled(false);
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
