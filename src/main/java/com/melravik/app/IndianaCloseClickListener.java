/*
 * Click listener that closes the MyIndiana screen by finishing the activity on tap.
 */
package com.melravik.app;

import android.view.View;

class IndianaCloseClickListener implements View.OnClickListener {
    final MyIndiana indiana;

    IndianaCloseClickListener(MyIndiana indiana) {
        this.indiana = indiana;
    }

    public void onClick(View v) {
        indiana.finish();
    }
}
