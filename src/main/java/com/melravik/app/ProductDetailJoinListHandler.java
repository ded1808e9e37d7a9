/*
 * Handles one page of the product's join records. On a "200" result it sets maxPage from
 * totalPage, parses "data" into a VODuobaoRecord list and hands it to a new thread for
 * recordHandler. Other codes show an error and start ProductDetailEmptyListRunnable. Each success
 * and failure callback sets activity.loading to false, and the pull-to-refresh and load-more
 * listeners check that flag before starting another load.
 */
package com.melravik.app;

import com.melravik.app.model.VOBase;
import com.melravik.app.model.VODuobaoRecord;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles one page of join records. what is forwarded as the Message.what, so recordHandler can tell
 * load modes apart.
 */
class ProductDetailJoinListHandler extends JsonHttpResponseHandler {
	final Activity_ProductDetail activity;
	final int what;

	ProductDetailJoinListHandler(Activity_ProductDetail activity, int what) {
		this.activity = activity;
		this.what = what;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		Logger.info("Activity_ProductDetail_joinlist", "response=" + response.toString());
		Gson mGson = new Gson();
		VOBase base = mGson.fromJson(response.toString(), VOBase.class);
		if (base.resultCode.equals("200")) {
			// A non-numeric totalPage throws NumberFormatException here, before loading is reset
			// at the end of the method.
			activity.maxPage = Integer.parseInt(base.totalPage);
			try {
				String data = response.get("data").toString();
				// Gson needs the TypeToken subclass to learn the element type VODuobaoRecord,
				// because type erasure removes it from a plain List.
				List<VODuobaoRecord> list = mGson.fromJson(data, new ProductDetailRecordListTypeToken(this).getType());
				// The list is handed to a new thread that only posts it to recordHandler, so it is
				// applied through that handler's queue.
				new Thread(new ProductDetailJoinListRunnable(this, list)).start();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			activity.showToast("错误" + base.resultMessage);
			// When the code is not 200, the message is shown and the empty-list runnable is
			// started instead of posting a parsed list.
			new Thread(new ProductDetailEmptyListRunnable(this)).start();
		}
		activity.loading = false;
		super.onSuccess(statusCode, headers, response);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		activity.loading = false;
		super.onSuccess(statusCode, headers, responseString);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		activity.loading = false;
		super.onFailure(statusCode, headers, responseString, throwable);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		activity.loading = false;
		super.onFailure(statusCode, headers, throwable, errorResponse);
	}

	@Override
	public void onProgress(int bytesWritten, int totalSize) {
		Logger.debug("Activity_ProductDetail", bytesWritten + "/" + totalSize);
		super.onProgress(bytesWritten, totalSize);
	}

}
