/*
 * Empty SocializeClientListener for the settings screen. Both onStart and onComplete ignore their
 * arguments, so any socialize call given this listener gets no reaction.
 */
package com.melravik.app;

import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class SettingSocializeListener implements SocializeListeners.SocializeClientListener{
    final Activity_setting activity;

    SettingSocializeListener(Activity_setting activity){
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete(int arg0, SocializeEntity arg1) {
    }
}
