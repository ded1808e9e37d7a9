/*
 * On click, the Tab4 fragment opens Activity_Regist when uid is empty and Activity_MyRedpackage
 * otherwise.
 */
package com.melravik.app.fragment;

import android.content.Intent;
import android.view.View;

import com.melravik.app.Activity_MyRedpackage;
import com.melravik.app.Activity_Regist;

class Tab4RedpackageClickListener implements View.OnClickListener {
    final Activity_Tab4.IndexFragment fragment;

    Tab4RedpackageClickListener(Activity_Tab4.IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View arg0) {
        // equals is called on uid, so uid must be non-null whenever this listener can fire.
        if (fragment.uid.equals("")) {
            fragment.startActivity(new Intent(fragment.getActivity(), Activity_Regist.class));
        } else {
            fragment.startActivity(new Intent(fragment.getActivity(), Activity_MyRedpackage.class));
        }
    }
}
