/*
 * Handles the join-list HTTP reply by first reading the envelope with Gson. On result code 200 it
 * stores the total page count, parses the data array into VODuobaoRecord objects, and starts a
 * thread that posts them to handler6 with this handler's what code. Any other code shows the
 * server message and posts an empty list instead, so the list still gets a message. Each success
 * and failure callback clears activity.loading, which the refresh and load-more listeners check
 * before starting a request.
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

class JoinListResponseHandler extends JsonHttpResponseHandler {

	final Activity_Join_List activity;
	/**
	 * This code is copied into every posted message, and JoinListHandler reads 0 as replace and 1
	 * as append.
	 */
	final int what;

	JoinListResponseHandler(Activity_Join_List activity , int what){
		this.activity = activity ;
		this.what = what;
	}
	
	@Override
	public void onSuccess(int statusCode,Header[] responseHeader,JSONObject response) {
		Logger.info("Activity_Join_List", "response=" + response.toString());
		Gson gson = new Gson();
		VOBase vo = gson.fromJson(response.toString(), VOBase.class);	

		if (vo.resultCode.equals("200")) {
			// totalPage arrives as a string, so parseInt throws NumberFormatException when it is
			// null or not numeric.
			activity.totalPages = Integer.parseInt(vo.totalPage);
			String dataString;
			try {
				dataString = response.get("data").toString();
				Gson gson2 = new Gson();
				List mList = gson2.fromJson(dataString,
						new JoinListTypeToken(this).getType());
				// The list is handed off on a new thread, and the handler receives it later
				// through its message queue.
				new Thread(new JoinListResultPostTask(this , mList)).start();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			activity.showToast("错误" + vo.resultMessage);
			new Thread(new JoinListEmptyPostTask(this)).start();
		}
		// loading is cleared even when reading data threw JSONException, so the next pull or
		// scroll can still start a request.
		activity.loading = false;
		super.onSuccess(statusCode, responseHeader, response);
	}

	@Override
	public void onSuccess(int statusCode, Header[] responseHeader, String response) {
		activity.loading = false;
		super.onSuccess(statusCode, responseHeader, response);
	}
	
	@Override
	public void onFailure(int statusCode, Header[] responseHeader, String response,
			Throwable throwable) {
		activity.loading = false;
		super.onFailure(statusCode, responseHeader, response, throwable);
	}
	
	@Override
	public void onFailure(int statusCode,Header[] responseHeader, Throwable throwable,
			JSONObject errorResponse) {
		activity.loading = false;
		// This is the only callback here that also ends the pull-to-refresh animation.
		activity.listView.onRefreshComplete();
		super.onFailure(statusCode, responseHeader, throwable, errorResponse);
	}

	@Override
	public void onProgress(int bytesWritten, int totalSize) {
		Logger.debug("Activity_Join_List", bytesWritten + "/" + totalSize);
		super.onProgress(bytesWritten, totalSize);
	}
	
}
