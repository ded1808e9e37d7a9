/*
 * Opens Activity_UsualAddressAdd when the add button in Activity_UsualAddress is clicked, starting
 * it for a result so that the new screen reports back to the address list.
 */
package com.melravik.app;

import android.content.Intent;
import android.view.View;

class AddAddressButtonListener implements View.OnClickListener {
    final Activity_UsualAddress activity;

    AddAddressButtonListener(Activity_UsualAddress activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity,
                Activity_UsualAddressAdd.class);
        // Passes 1001 as the request code, so the add screen's result comes back to
        // Activity_UsualAddress's onActivityResult with that code.
        activity.startActivityForResult(intent, 1001);
    }
}
