/*
 * Installed on each title tick; its empty onClick makes title taps do nothing.
 */
package com.melravik.app.homePage;

import android.view.View;

class TitleClickListener implements View.OnClickListener {
    final SwitchHandler owner;

    TitleClickListener(SwitchHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
    }
}
