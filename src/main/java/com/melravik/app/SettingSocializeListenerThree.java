/*
 * No-op SocializeClientListener kept by the settings screen. Its onStart and onComplete bodies are
 * empty, so start and completion events change nothing on screen.
 */
package com.melravik.app;

import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class SettingSocializeListenerThree implements SocializeListeners.SocializeClientListener{
    final Activity_setting activity;

    SettingSocializeListenerThree(Activity_setting activity){
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete(int arg0, SocializeEntity arg1) {
    }
}
