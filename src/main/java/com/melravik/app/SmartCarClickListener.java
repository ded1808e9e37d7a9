/*
 * When the count field is clicked, sets its text to the same value and then selects all of it, so
 * typing replaces the current count.
 */
package com.melravik.app;

import android.text.Selection;
import android.view.View;

class SmartCarClickListener implements View.OnClickListener {

    final Activity_SmartCar activity;

    SmartCarClickListener(Activity_SmartCar activity_smartCar) {
        this.activity = activity_smartCar;
    }

    public void onClick(View view) {
        this.activity.countInput.setText(this.activity.countInput.getText().toString());
        Selection.selectAll(this.activity.countInput.getText());
    }
}
