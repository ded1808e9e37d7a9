/*
 * Text watcher that enables the next button only while the trimmed verification-code field holds
 * exactly 6 characters.
 */
package com.melravik.app;

import android.text.Editable;
import android.text.TextWatcher;

class FindPasswordTwoTextWatcher implements TextWatcher {
    final Activity_FindPassword_Two findPasswordTwo;

    FindPasswordTwoTextWatcher(Activity_FindPassword_Two findPasswordTwo) {
        this.findPasswordTwo = findPasswordTwo;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only the length is checked, so six letters also enable the button, while 5 or 7
        // characters disable it.
        if (findPasswordTwo.mobileCodeEdit.getText().toString().trim().length() == 6) {
            findPasswordTwo.nextButton.setEnabled(true);
        } else {
            findPasswordTwo.nextButton.setEnabled(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

}
