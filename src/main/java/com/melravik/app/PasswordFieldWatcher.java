/*
 * Text watcher for Activity_UpdateLoginPassword that recomputes the trimmed lengths of the new and
 * confirmation password fields on every change. It sets updateButton's enabled state from them,
 * whichever field was edited.
 */
package com.melravik.app;

import android.text.Editable;
import android.text.TextWatcher;

class PasswordFieldWatcher implements TextWatcher {
    final Activity_UpdateLoginPassword activity;

    PasswordFieldWatcher(Activity_UpdateLoginPassword activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    // 新密码与确认密码长度都在6到16位之间且长度相等时，修改按钮可点击
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int phoneLength = activity.editPasswordNow.getText().toString().trim()
                .length();
        int password1Length = activity.editPasswordNew.getText().toString()
                .trim().length();
        int password2Length = activity.editPasswordAgain.getText().toString()
                .trim().length();
        // The bounds > 5 and < 17 mean 6 to 16 trimmed characters. A pair of 5-character entries
        // or a pair of 17-character entries leaves the button off, and so does a length of 8
        // against 9.
        if (password1Length > 5 && password1Length < 17 && password2Length > 5
                && password2Length < 17 && password1Length == password2Length) {
            activity.updateButton.setEnabled(true);
        } else {
            activity.updateButton.setEnabled(false);
        }
    }
}
