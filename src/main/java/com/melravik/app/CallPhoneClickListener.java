/*
 * Dialog click handler for the settings screen. The which argument is ignored, so any dialog
 * button this is attached to places the call.
 */
package com.melravik.app;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;

import com.melravik.app.config.AppConfig;

/**
 * Dialog confirm that places a call to a tel: URI built from AppConfig.customerPhone.
 */
class CallPhoneClickListener implements DialogInterface.OnClickListener{

    final Activity_setting activity;

    CallPhoneClickListener(Activity_setting activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                + AppConfig.customerPhone));
        // ACTION_CALL dials straight away and needs the CALL_PHONE runtime permission. When it is
        // not granted, the click does nothing and no permission request is made here.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            activity.startActivity(intent);
        }
    }
}
