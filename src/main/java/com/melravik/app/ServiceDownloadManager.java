/*
 * Keeps a local ad table in step with an ad list from the server and stores each ad's image on
 * disk. onStartCommand starts a thread running DeleteDuobaoDirRunnable and posts
 * DownloadStartRunnable to a Handler with a 500 ms delay. downloadAds asks ApiClient's getGuidePic
 * for the list, with an AdsResponseHandler given this service. saveAds matches a list against the
 * stored rows by _id, downloads the image of each new or newer ad, and inserts or updates its row
 * with the local file path.
 */
package com.melravik.app;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.melravik.app.config.AppConfig;
import com.melravik.app.database.AdsDatabase;
import com.melravik.app.model.VOAds;
import com.melravik.app.net.ApiClient;
import com.melravik.app.util.ImageDownloader;
import com.zhaisoft.lib.utils.Logger;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class ServiceDownloadManager extends IntentService {
	final static String TAG = ServiceDownloadManager.class.getSimpleName();

	/**
	 * The service itself, set in the constructor and used for ApiClient and AdsDatabase.
	 */
	Context context;

	public ServiceDownloadManager() {
		super("");
		Log.d(TAG, "Constructor");
		context = this;
	}

	@Override
	public IBinder onBind(Intent intent) {
		Log.d(TAG, "onBind()");
		return super.onBind(intent);
	}

	/**
	 * No work comes through intents; work starts from onStartCommand instead.
	 */
	@Override
	protected void onHandleIntent(Intent intent) {
	}

	public void downloadAds() {
		Logger.info(TAG, "--------start donwloadThread");
		try {
			ApiClient.getInstance(context).getGuidePic("",
					new AdsResponseHandler(this));
		} catch (UnsupportedEncodingException e) {
			Logger.debug(TAG, e.getMessage());

			e.printStackTrace();
		}
	}

	/**
	 * Reads the stored rows into dbAdsList and closes the database before any download, then
	 * reopens it only around each successful download.
	 */
	protected void saveAds(List<VOAds> ads) {
		AdsDatabase db = new AdsDatabase(context);
		db.open();
		Cursor cursor = db.queryAll();
		Logger.debug(TAG, "当前数据库行数＝" + cursor.getCount());
		List<VOAds> dbAdsList = new ArrayList<VOAds>();

		while (cursor.moveToNext()) {
			// Thread.interrupted ends the read early and also clears the thread's interrupt flag.
			if (Thread.interrupted()) {
				break;
			}
			VOAds ad = new VOAds();
			ad._id = String.valueOf(cursor.getInt(cursor.getColumnIndex("_id")));
			ad.title = cursor.getString(cursor.getColumnIndex("title"));
			ad.start_time = cursor.getString(cursor.getColumnIndex("start_time"));
			ad.end_time = cursor.getString(cursor.getColumnIndex("end_time"));
			ad.click_url = cursor.getString(cursor.getColumnIndex("click_url"));
			ad.image_url = cursor.getString(cursor.getColumnIndex("image_url"));
			ad.create_time = cursor.getString(cursor.getColumnIndex("create_time"));
			ad.update_time = cursor.getString(cursor.getColumnIndex("update_time"));
			dbAdsList.add(ad);
		}

		db.close();

		for (int i = 0; i < ads.size(); i++) {
			VOAds ad = ads.get(i);

			Logger.debug(TAG, "正在处理外屋第" + i + "行");

			Boolean isNeedInsert = false;
			Boolean isNeedUpdate = false;

			// 检查数据库中是否存在这个图片id，且本列表中的更新时间在数据库中的更新时间之后
			if (dbAdsList.size() >= 1) {
				isNeedInsert = true;
				for (VOAds dbAd : dbAdsList) {
					Logger.debug(TAG, "正在处理内层");
					if (ad._id.equals(dbAd._id)) {
						isNeedInsert = false;
						// update_time is compared as a string, so it follows time order only for
						// values of equal width: "9" sorts after "10".
						isNeedUpdate = ad.update_time.compareTo(dbAd.update_time) > 0;
						break;
					}
				}
			} else {
				isNeedInsert = true;
			}

			if (isNeedInsert || isNeedUpdate) {
				// 下载文件并记录入数据库
				// 生成本地文件名
				Logger.debug(TAG, "需要插入或更新数据库");

				// Two ads handled in the same millisecond would get the same file name.
				String fileName = System.currentTimeMillis() + ".jpg";

				// Stays -1 if the download throws; going by the logs, 0 means downloaded, 1 means
				// already present and -1 means failed.
				int resultType = -1;
				try {
					resultType = ImageDownloader.download(ad.image_url, "", fileName);
				} catch (Exception e) {
					Logger.debug(TAG, "下载Exception" + e.getLocalizedMessage());
					e.printStackTrace();
				}

				// Only a fresh download touches the database, so a skipped or failed ad is found
				// new or newer again by a later saveAds call.
				if (resultType == 0) {
					Logger.debug(TAG, "下载成功一个" + ad.image_url);
					// 下载成功后
					db.open();
					if (isNeedInsert) {
						// _id must parse as an int; the stored path is AppConfig.DIR_PHOTO plus
						// the generated name, preceded by the string "true".
						long rowId = db.insert(Integer.parseInt(ad._id), ad.title, ad.start_time,
								ad.end_time, ad.image_url, ad.click_url, ad.create_time, ad.update_time,
								"true", AppConfig.DIR_PHOTO + fileName);
						Logger.debug(TAG, "插入了" + rowId + "条数据");
					}

					if (isNeedUpdate) {
						long affectRowNum = db.update(Integer.parseInt(ad._id), ad.title,
								ad.start_time, ad.end_time, ad.image_url, ad.click_url, ad.create_time,
								ad.update_time, "true", AppConfig.DIR_PHOTO + fileName);
						Logger.debug(TAG, "更新了" + affectRowNum + "条数据");
					}
					db.close();
					Logger.debug(TAG, "行数＝" + cursor.getCount());
				} else if (resultType == 1) {
					Logger.debug(TAG, "已有文件" + ad.image_url);
				} else if (resultType == -1) {
					Logger.debug(TAG, "下载失败" + ad.image_url);
				}
			} else {
				Logger.debug(TAG, "不需要插入或者更新数据库");
			}

		}
		cursor.close();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A Handler made here uses the thread calling onStartCommand, which for a service is the
		// main thread.
		Handler handler = new Handler();
		handler.postDelayed(new DownloadStartRunnable(this), 500L);
		new Thread(new DeleteDuobaoDirRunnable(this)).start();

		return super.onStartCommand(intent, flags, startId);
	}

	// 递归删除文件或目录，任一子项删除失败即返回false
	static boolean deleteRecursive(File fileOrDirectory) {
		boolean result=false;
		// Children are deleted depth-first, then the entry itself; with children a and b, a
		// failure on a returns false and b is never tried.
		if (fileOrDirectory.isDirectory()) {
			for (String child : fileOrDirectory.list()) {
				if(!(result=deleteRecursive(new File(fileOrDirectory, child)))){
					return result;
				}
			}
			
		}
		return fileOrDirectory.delete();
	}
}
