/*
 * Receives the reply to one record page request on the bill screen and writes it into its shared
 * state. A "200" reply stores the page count in totalPages, which the scroll listener compares
 * with currentPage to choose the footer text. Any other code shows the server's message. In both
 * cases the list is posted to activity.handler, empty unless parsing succeeded, and then loading
 * is cleared and the loading dialog is closed.
 */
package com.melravik.app;

import com.melravik.app.model.VOBase;
import com.melravik.app.model.VOShaiDanRecord;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses one page of the filtered records and hands it to the handler, with mode (0 reload,
 * 1 next page) as the message's what.
 */
class ShaiDanNewResponseCallback extends JsonHttpResponseHandler {

	final Activity_MyShowBill_new activity;
	final int mode;

	ShaiDanNewResponseCallback(Activity_MyShowBill_new activity, int mode) {
		this.activity = activity;
		this.mode = mode;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		Logger.info("Activity_MyShowBill_new", "response=" + response.toString());
		Gson gson = new Gson();
		VOBase vo = gson.fromJson(response.toString(), VOBase.class);
		// Starts empty, so a non-200 reply or a JSONException still posts an empty page.
		List<VOShaiDanRecord> list = new ArrayList<VOShaiDanRecord>();
		if (vo.resultCode.equals("200")) {
			// For example, totalPage "3" sets totalPages to 3, so the footer shows "no more data"
			// once currentPage reaches 3. A value of 0 keeps the footer on loading.
			activity.totalPages = Integer.parseInt(vo.totalPage);
			try {
				list = gson.fromJson(response.get("data").toString(),
						new TypeToken<List<VOShaiDanRecord>>() {}.getType());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			activity.showToast(vo.resultMessage);
		}
		activity.handler.sendMessage(activity.handler.obtainMessage(mode, list));
		activity.loading = false;
		activity.dismissLoadingDialog();
		super.onSuccess(statusCode, headers, response);
	}

	/**
	 * No message is posted on failure, so the pull animation is ended here directly.
	 */
	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		activity.loading = false;
		activity.dismissLoadingDialog();
		activity.refreshListView.onRefreshComplete();
		super.onFailure(statusCode, headers, responseString, throwable);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		activity.loading = false;
		activity.dismissLoadingDialog();
		activity.refreshListView.onRefreshComplete();
		activity.showToast("请检查网络设置");
		super.onFailure(statusCode, headers, throwable, errorResponse);
	}
}
