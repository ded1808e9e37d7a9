/*
 * Click listener that launches Activity_UsualAddressAdd from Activity_UsualAddress, so the add
 * screen's result returns to that activity.
 */
package com.melravik.app;

import android.content.Intent;
import android.view.View;

class AddAddressClickListener implements View.OnClickListener {
    final Activity_UsualAddress activity;

    AddAddressClickListener(Activity_UsualAddress activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, Activity_UsualAddressAdd.class);
        // Uses the same request code, 1001, as AddAddressButtonListener.
        activity.startActivityForResult(intent, 1001);
    }
}
