/*
 * Opens Activity_setting on any click. It uses fragment.startActivity, so the fragment must be
 * attached to an activity when the click arrives.
 */
package com.melravik.app.fragment;

import android.content.Intent;
import android.view.View;

import com.melravik.app.Activity_setting;

class Tab4SettingClickListener implements View.OnClickListener {
    final Activity_Tab4.IndexFragment fragment;

    Tab4SettingClickListener(Activity_Tab4.IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View arg0) {
        fragment.startActivity(new Intent(fragment.getActivity(), Activity_setting.class));
    }
}
