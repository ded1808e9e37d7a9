/*
 * Text watcher that enables the confirm button only while both password fields, trimmed, hold 6 to
 * 16 characters.
 */
package com.melravik.app;

import android.text.Editable;
import android.text.TextWatcher;

class FindPasswordThreeInputWatcher implements TextWatcher {
    final Activity_FindPassword_Three findPasswordThree;

    FindPasswordThreeInputWatcher(Activity_FindPassword_Three findPasswordThree) {
        this.findPasswordThree = findPasswordThree;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int p1Length = findPasswordThree.newPasswordInput.getText().toString().trim().length();
        int p2Length = findPasswordThree.confirmPasswordInput.getText().toString().trim().length();
        // The bounds are exclusive, so lengths 6 and 16 pass while 5 and 17 fail. The two fields
        // are never compared, so different values still enable the button.
        if ((p1Length > 5 && p1Length < 17) && (p2Length > 5 && p2Length < 17)) {
            findPasswordThree.okButton.setEnabled(true);
        } else {
            findPasswordThree.okButton.setEnabled(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
