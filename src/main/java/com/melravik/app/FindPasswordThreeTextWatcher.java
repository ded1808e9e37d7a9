/*
 * Text watcher with the same rule as FindPasswordThreeInputWatcher. The confirm button is enabled
 * only while both password fields, trimmed, hold 6 to 16 characters.
 */
package com.melravik.app;

import android.text.Editable;
import android.text.TextWatcher;

class FindPasswordThreeTextWatcher implements TextWatcher {
    final Activity_FindPassword_Three findPasswordThree;

    FindPasswordThreeTextWatcher(Activity_FindPassword_Three findPasswordThree) {
        this.findPasswordThree = findPasswordThree;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int p1Length = findPasswordThree.newPasswordInput.getText().toString().trim().length();
        int p2Length = findPasswordThree.confirmPasswordInput.getText().toString().trim().length();
        // Lengths 6 and 16 in both fields enable the button, and a 5 in either field disables it.
        // The fields are not compared with each other.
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
