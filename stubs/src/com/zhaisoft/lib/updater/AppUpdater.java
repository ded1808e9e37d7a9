package com.zhaisoft.lib.updater;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.zhaisoft.lib.utils.AppInfo;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stands in for the zhaisoft updater's AppUpdater. The update description at the URL is a JSON
 * object {"versionName": "1.2.0", "url": "<download page>", "description": "<what is new>"}; it is
 * fetched on a background thread and, when its version is newer than the app's, offered in a
 * dialog whose button opens the download URL. A failed fetch offers nothing.
 */
public class AppUpdater {
    private static final AppUpdater instance = new AppUpdater();

    public static AppUpdater getInstance() {
        return instance;
    }

    /** showLatest: also tell the user when the app is already the newest version. */
    public void checkUpdate(final Activity activity, final boolean showLatest, final String url) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            final JSONObject update;
            try {
                update = new JSONObject(fetch(url));
            } catch (Exception e) {
                return;
            }
            main.post(() -> offer(activity, showLatest, update));
        }).start();
    }

    private static String fetch(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    private static void offer(final Activity activity, boolean showLatest, JSONObject update) {
        if (activity.isFinishing()) return;
        String version = update.optString("versionName");
        if (compareVersions(version, AppInfo.getVersionName(activity)) <= 0) {
            if (showLatest) Toast.makeText(activity, "已是最新版本", Toast.LENGTH_SHORT).show();
            return;
        }
        final String downloadUrl = update.optString("url");
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + version)
                .setMessage(update.optString("description"))
                .setPositiveButton("更新", (dialog, which) -> {
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
                    } catch (Exception e) {
                        Toast.makeText(activity, "无法打开下载地址", Toast.LENGTH_SHORT).show();
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }

    /** Compares dotted versions part by part as numbers ("1.10" > "1.9"); a missing part counts as 0. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\D+"), y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0;
            long q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) return p < q ? -1 : 1;
        }
        return 0;
    }
}
