/*
 * Text watcher that, after any keystroke in a watched field, decides whether updateButton on
 * Activity_UpdateLoginPassword is enabled. It goes only by the lengths of the new and confirmation
 * password fields.
 */
package com.melravik.app;

import android.text.Editable;
import android.text.TextWatcher;

class PasswordFormWatcher implements TextWatcher {
    final Activity_UpdateLoginPassword activity;

    PasswordFormWatcher(Activity_UpdateLoginPassword activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    // 新密码与确认密码长度都在6到16位之间且长度相等时，修改按钮可点击
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int phoneLength = activity.editPasswordNow.getText().toString().trim().length();
        int password1Length = activity.editPasswordNew.getText().toString().trim().length();
        int password2Length = activity.editPasswordAgain.getText().toString().trim().length();
        // Checked on every keystroke: with the new password at 10 characters and the confirmation
        // still at 9, the button stays off until the tenth character is typed.
        if (password1Length > 5 && password1Length < 17 && password2Length > 5 && password2Length < 17
                && password1Length == password2Length) {
            activity.updateButton.setEnabled(true);
        } else {
            activity.updateButton.setEnabled(false);
        }
    }
}
