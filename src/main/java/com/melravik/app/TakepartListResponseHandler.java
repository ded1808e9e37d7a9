/*
 * Handles the reply to a page request for Activity_Multiple_Takepart. On resultCode "200" it
 * stores pageCount from totalPage, parses "data" into VOMultiGoRecord items and hands them to
 * TakepartListSender on a new thread. Other codes only end the pull-to-refresh. Each success and
 * failure callback clears activity.loading, which the refresh and load-more listeners check before
 * loading again.
 */
package com.melravik.app;

import com.melravik.app.Activity_Multiple_Takepart.VOMultiGoRecord;
import com.melravik.app.model.VOBase;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class TakepartListResponseHandler extends JsonHttpResponseHandler {

	final Activity_Multiple_Takepart activity;
	/**
	 * Passed on as msg.what; the message handlers in this package replace the records for 0 and
	 * append for 1.
	 */
	final int what;

	TakepartListResponseHandler(Activity_Multiple_Takepart activity, int what) {
		this.activity = activity;
		this.what = what;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		Logger.info(Activity_Multiple_Takepart.TAG, "response=" + response.toString());
		
		Gson gson = new Gson();
		VOBase vo = gson.fromJson(response.toString(), VOBase.class);
		if (vo.resultCode.equals("200")) {
			// A missing or non-numeric totalPage makes Integer.parseInt throw before the list is
			// parsed.
			activity.pageCount = Integer.parseInt(vo.totalPage);
			try {
				String dataArrayString = response.get("data").toString();
				List<VOMultiGoRecord> list = gson.fromJson(dataArrayString,
						new TakepartListTypeToken(this).getType());
				Thread thread = new Thread(new TakepartListSender(this, list));
				thread.start();
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			// No message is posted on this path, so the list handler never runs and the refresh
			// has to be ended here.
			activity.pullRefreshListView.onRefreshComplete();
		}
		activity.loading = false;
		super.onSuccess(statusCode, headers, response);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			String responseString) {
		activity.loading = false;
		super.onSuccess(statusCode, headers, responseString);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable throwable) {
		activity.loading = false;
		super.onFailure(statusCode, headers, responseString, throwable);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			JSONObject errorResponse) {
		// Both failure callbacks clear loading, but only this one, called with a JSON error body,
		// also ends the refresh animation.
		activity.loading = false;
		activity.pullRefreshListView.onRefreshComplete();
		super.onFailure(statusCode, headers, throwable, errorResponse);
	}
	
	
	@Override
	public void onProgress(int bytesWritten, int totalSize) {
		Logger.debug(Activity_Multiple_Takepart.TAG, bytesWritten + "/" + totalSize);
		super.onProgress(bytesWritten, totalSize);
	}
}
