/*
 * A click listener for the Tab2 fragment whose onClick body is empty, so a click on a view using
 * it does nothing.
 */
package com.melravik.app.fragment;

import android.view.View;

class Tab2PlaceholderClickListener implements View.OnClickListener {
    final Activity_Tab2.IndexFragment fragment;

    Tab2PlaceholderClickListener(Activity_Tab2.IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    }
}
