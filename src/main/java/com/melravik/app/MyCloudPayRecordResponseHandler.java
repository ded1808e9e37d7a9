/*
 * Handles the reply to a pay-record page request for Activity_MyCloudPayRecond. A "200" reply sets
 * pageCount from totalPage, parses "data" into VOProduct objects and hands them to
 * MyCloudPayRecordListSender on a new thread. Any other code shows resultMessage and sends an
 * empty list instead. Each success and failure callback clears activity.loading, so the refresh
 * and load-more listeners can start the next request.
 */
package com.melravik.app;

import com.melravik.app.model.VOBase;
import com.melravik.app.model.VOProduct;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class MyCloudPayRecordResponseHandler extends JsonHttpResponseHandler {

	final Activity_MyCloudPayRecond activity;
	/**
	 * Message code copied into each posted message; the message handlers in this package treat 0
	 * as replace and 1 as append.
	 */
	final int what;

	MyCloudPayRecordResponseHandler(Activity_MyCloudPayRecond activity, int what) {
		this.activity = activity;
		this.what = what;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		Logger.info("Activity_MyCloudPayRecond", "response=" + response.toString());

		Gson gson = new Gson();
		VOBase vo = gson.fromJson(response.toString(), VOBase.class);
		if (vo.resultCode.equals("200")) {
			// totalPage is read with Integer.parseInt, so a missing or non-numeric value throws
			// NumberFormatException before the list is parsed.
			activity.pageCount = Integer.parseInt(vo.totalPage);
			activity.dismissLoadingDialog();
			try {
				String dataArrayString = response.get("data").toString();

				List<VOProduct> list = gson.fromJson(dataArrayString,
						new MyCloudPayRecordTypeToken(this).getType());
				Thread thread = new Thread(new MyCloudPayRecordListSender(this, list));
				thread.start();

			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			activity.dismissLoadingDialog();
			activity.showToast(vo.resultMessage);
			// The empty list still produces a message under this what code, so the list handler
			// runs even when the server refuses the request.
			Thread thread = new Thread(new MyCloudPayRecordEmptySender(this));
			thread.start();
		}
		activity.loading = false;
		activity.dismissLoadingDialog();
		super.onSuccess(statusCode, headers, response);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			String responseString) {
		activity.loading = false;
		activity.dismissLoadingDialog();
		super.onSuccess(statusCode, headers, responseString);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable throwable) {
		activity.loading = false;
		activity.dismissLoadingDialog();
		activity.pullRefreshListView.onRefreshComplete();
		super.onFailure(statusCode, headers, responseString, throwable);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			JSONObject errorResponse) {
		// Only this failure variant, which receives a JSON error body, shows a toast to the user.
		activity.dismissLoadingDialog();
		activity.showToast("请检查网络设置");
		activity.loading = false;
		activity.pullRefreshListView.onRefreshComplete();
		super.onFailure(statusCode, headers, throwable, errorResponse);
	}

	@Override
	public void onProgress(int bytesWritten, int totalSize) {
		Logger.debug("Activity_MyCloudPayRecond", bytesWritten + "/" + totalSize);
		super.onProgress(bytesWritten, totalSize);
	}

}
