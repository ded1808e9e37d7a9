/*
 * Receives the ad-list HTTP response and logs every callback. When the JSON body has resultCode
 * "200", it parses the body's "data" member into a List<VOAds> and starts a new thread that passes
 * the list to ServiceDownloadManager.saveAds. The other success, failure and progress callbacks
 * only log and then delegate to JsonHttpResponseHandler.
 */
package com.melravik.app;

import com.melravik.app.model.VOBase;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class AdsResponseHandler extends JsonHttpResponseHandler {
	final ServiceDownloadManager manager;

	AdsResponseHandler(ServiceDownloadManager servicedownloadmanager) {
	        super();
	        manager = servicedownloadmanager;
	    }
	
	@Override
	public void onSuccess(int i, Header headers[], JSONObject jsonobject) {
		Logger.info(ServiceDownloadManager.TAG, (new StringBuilder()).append("response=").append(jsonobject.toString()).toString());
		Gson gson = new Gson();
		// The whole body is parsed into VOBase only to read resultCode; if the body has no
		// resultCode, the equals call throws NullPointerException.
		VOBase base = (VOBase)gson.fromJson(jsonobject.toString(), VOBase.class);
		if(base.resultCode.equals("200")) {
			try {
				String s = jsonobject.get("data").toString();
				// The subclassed type token keeps the List<VOAds> element type, which a plain
				// List.class would lose to erasure.
				List list = (List)(new Gson()).fromJson(s, new AdsListTypeToken(AdsResponseHandler.this).getType());
				(new Thread(new AdsUpdateRunnable(AdsResponseHandler.this, list))).start();
			} catch (JSONException e) {
				// A body with no "data" key ends up here: the error is logged and nothing is
				// saved.
				Logger.info(ServiceDownloadManager.TAG, (new StringBuilder()).append("response=").append(e.getMessage()).toString());
				e.printStackTrace();
			}	
		}
		// The base handler is still called whether or not the result code matched.
		super.onSuccess(i, headers, jsonobject);
	}

	@Override
	public void onSuccess(int i, Header aheader[], String s) {
		Logger.info(ServiceDownloadManager.TAG, (new StringBuilder()).append("response=").append(s).toString());
		super.onSuccess(i, aheader, s);
	}

	@Override
	public void onFailure(int i, Header aheader[], String s, Throwable throwable) {
		Logger.info(ServiceDownloadManager.TAG, (new StringBuilder()).append("response=").append(s).toString());
		super.onFailure(i, aheader, s, throwable);
	}

	@Override
	public void onFailure(int i, Header aheader[], Throwable throwable, JSONObject jsonobject) {
		Logger.info(ServiceDownloadManager.TAG, (new StringBuilder()).append("response=").append(throwable.getMessage()).toString());
		throwable.printStackTrace();
		super.onFailure(i, aheader, throwable, jsonobject);
	}

	@Override
	public void onProgress(int i, int j) {
		Logger.debug(ServiceDownloadManager.TAG, (new StringBuilder()).append(i).append("/").append(j).toString());
		super.onProgress(i, j);
	}
}
