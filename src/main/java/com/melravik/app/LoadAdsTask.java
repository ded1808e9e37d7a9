/*
 * Picks a splash advertisement from the local ads database. run() makes sure the activity has an
 * AdLoader, then reads every row and keeps the rows whose start and end times, in epoch seconds,
 * enclose the current time. It picks one of those at random, stores its file URI as the activity's
 * pendingUrl and calls postWhat(100); with no valid ad it calls postWhat(101).
 */
package com.melravik.app;

import android.database.Cursor;

import com.melravik.app.db.AdLoader;
import com.melravik.app.database.AdsDatabase;
import com.melravik.app.model.VOAds;
import com.zhaisoft.lib.utils.Logger;

import java.util.ArrayList;

class LoadAdsTask implements Runnable {

    final Activity_Splash activity;

    LoadAdsTask(Activity_Splash activity_splash) {
        this.activity = activity_splash;
    }

    public void run() {
        // The loader is created once and reused on later runs.
        if (this.activity.adLoader == null) {
            this.activity.adLoader = new AdLoader(this.activity.getApplicationContext());
        }

        AdsDatabase database = new AdsDatabase(this.activity.getApplicationContext());
        database.open();
        // The cursor and database are closed in the finally block below even if reading a row
        // throws.
        Cursor cursor = database.queryAll();
        Logger.d(Activity_Splash.TAG, "当前数据库行数＝" + cursor.getCount());
        ArrayList validAds = new ArrayList();

        try {
        while (cursor.moveToNext()) {
            VOAds ads = new VOAds();
            ads._id = String.valueOf(cursor.getInt(cursor.getColumnIndex("_id")));
            ads.title = cursor.getString(cursor.getColumnIndex("title"));
            ads.start_time = cursor.getString(cursor.getColumnIndex("start_time"));
            ads.end_time = cursor.getString(cursor.getColumnIndex("end_time"));
            ads.click_url = cursor.getString(cursor.getColumnIndex("click_url"));
            ads.image_url = cursor.getString(cursor.getColumnIndex("image_url"));
            ads.create_time = cursor.getString(cursor.getColumnIndex("create_time"));
            ads.update_time = cursor.getString(cursor.getColumnIndex("update_time"));
            ads.storage_flag = cursor.getString(cursor.getColumnIndex("storage_flag"));
            ads.storage_url = cursor.getString(cursor.getColumnIndex("storage_url"));
            String startTime = ads.start_time;
            String endTime = ads.end_time;
            // Long.parseLong throws NumberFormatException on an empty or non-numeric time, which
            // ends run() after the finally block closes the cursor.
            long now = System.currentTimeMillis() / 1000L;
            Logger.d(Activity_Splash.TAG, "1System.currentTimeMillis()=" + startTime);
            Logger.d(Activity_Splash.TAG, "2System.currentTimeMillis()=" + System.currentTimeMillis() / 1000L);
            Logger.d(Activity_Splash.TAG, "3System.currentTimeMillis()=" + endTime);
            // keep only ads whose display period contains the current time
            if (!(now <= Long.parseLong(startTime)) && !(now >= Long.parseLong(endTime))) {
                // Both bounds are exclusive: with start_time 1000 and end_time 2000, now = 1500
                // keeps the ad, but now = 1000 or now = 2000 drops it.
                validAds.add(ads);
            }
        }
        } finally {
            cursor.close();
            database.close();
        }
        if (validAds.size() > 0) {
            // Math.random() lies in [0,1), so the index lies in 0..size-1; with 3 valid ads a draw
            // of 0.7 gives (int) 2.1 = 2.
            int index = (int)(Math.random() * (double) validAds.size());
            this.activity.pendingUrl = "file:///" + ((VOAds) validAds.get(index)).storage_url;
            this.activity.postWhat(100);
        } else {
            this.activity.postWhat(101);
        }

    }
}
