package com.zhaisoft.lib.updater;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Stands in for the zhaisoft updater's UpdateManager: AppUpdater's check against the URL in the
 * app manifest's meta-data "UPDATE_URL". With no such entry there is nothing to fetch and nothing
 * is offered.
 */
public class UpdateManager extends AppUpdater {
    private static final UpdateManager instance = new UpdateManager();

    public static UpdateManager getInstance() {
        return instance;
    }

    public void checkUpdate(Activity activity) {
        String url = null;
        try {
            ApplicationInfo info = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) url = info.metaData.getString("UPDATE_URL");
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        if (url != null) checkUpdate(activity, false, url);
    }
}
