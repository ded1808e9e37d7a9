/*
 * Handles the reply to a detail page request for Activity_Multiple_Takepart_Detail. A "200" reply
 * sets pageCount from totalPage, parses "data" into VOMultiDetail objects and passes them to
 * TakepartDetailListSender on a new thread. Any other code only ends the pull-to-refresh. Each
 * success and failure callback clears activity.loading, so the listeners may issue the next
 * request.
 */
package com.melravik.app;

import com.melravik.app.model.VOBase;
import com.melravik.app.model.VOMultiDetail;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class TakepartDetailResponseHandler extends JsonHttpResponseHandler {

	final Activity_Multiple_Takepart_Detail activity;
	/**
	 * Message code copied into the posted message; the message handlers in this package treat 0 as
	 * replace and 1 as append.
	 */
	final int what;

	TakepartDetailResponseHandler(Activity_Multiple_Takepart_Detail activity, int what) {
		this.activity = activity;
		this.what = what;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		Logger.info("Activity_Multiple_Takepart_Detail", "response=" + response.toString());
		
		Gson gson = new Gson();
		VOBase vo = gson.fromJson(response.toString(), VOBase.class);
		if (vo.resultCode.equals("200")) {
			// Integer.parseInt throws NumberFormatException for a missing or non-numeric
			// totalPage, and the list is then never read.
			activity.pageCount = Integer.parseInt(vo.totalPage);
			try {
				String dataArrayString = response.get("data").toString();
				List<VOMultiDetail> list = gson.fromJson(dataArrayString,
						new TakepartDetailTypeToken(this).getType());
				Thread thread = new Thread(new TakepartDetailListSender(this, list));
				thread.start();
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			// No message is posted on this path, so the refresh animation is ended here rather
			// than by the message handler.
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
		activity.loading = false;
		activity.pullRefreshListView.onRefreshComplete();
		super.onFailure(statusCode, headers, throwable, errorResponse);
	}
	
	
	@Override
	public void onProgress(int bytesWritten, int totalSize) {
		Logger.debug("Activity_Multiple_Takepart_Detail", bytesWritten + "/" + totalSize);
		super.onProgress(bytesWritten, totalSize);
	}
}
