/*
 * Applies the splash-ad choice to the splash image. Message 100 loads the activity's pendingUrl
 * with Picasso, and message 101 loads the bundled splash drawable; both log the time. Every
 * message, handled or not, is then passed to the base handler.
 */
package com.melravik.app;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.squareup.picasso.Picasso;
import com.zhaisoft.lib.utils.TimeUtil;

class SplashHandler extends Handler {

    final Activity_Splash activity;

    SplashHandler(Activity_Splash activity1) {
        this.activity = activity1;
    }

    public void handleMessage(Message message) {
        // If the current thread has been interrupted, the message is not acted on.
        if(!Thread.currentThread().isInterrupted()) {
            switch(message.what) {
                case 100:
                    // pendingUrl must be set before message 100 is sent, as LoadAdsTask does.
                    Picasso.with(this.activity).load(this.activity.pendingUrl).into(this.activity.splashImage);
                    Log.e("time", TimeUtil.formatTime(System.currentTimeMillis()) + "SD");
                    break;
                case 101:
                    Picasso.with(this.activity).load(R.drawable.splash).into(this.activity.splashImage);
                    Log.e("time", TimeUtil.formatTime(System.currentTimeMillis()) + "dEFT");
            }
        }

        super.handleMessage(message);
    }
}
