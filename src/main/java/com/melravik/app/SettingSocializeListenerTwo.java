/*
 * SocializeClientListener for Activity_setting whose callbacks do nothing. The stored activity is
 * never read, and each result code and entity passed in is discarded.
 */
package com.melravik.app;

import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class SettingSocializeListenerTwo implements SocializeListeners.SocializeClientListener{
    final Activity_setting activity;

    SettingSocializeListenerTwo(Activity_setting activity){
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete(int arg0, SocializeEntity arg1) {
    }
}
