/*
 * Enables the comment send button only while the comment box holds 1 to 60 characters, checked
 * after every edit.
 */
package com.melravik.app;

import android.text.Editable;
import android.text.TextWatcher;

class ShaiDanDetailTextWatcher implements TextWatcher {

    final Activity_ShaiDanDetail activity;

    ShaiDanDetailTextWatcher(Activity_ShaiDanDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        int size = activity.commentEdit.getText().toString().length();
        // For example, 60 chars enables the button, while 61 chars or an emptied box disables it;
        // the length is of untrimmed text, so spaces count.
        if (size > 60 || size == 0) {
            activity.sendButton.setEnabled(false);
        } else {
            activity.sendButton.setEnabled(true);
        }
    }
}
