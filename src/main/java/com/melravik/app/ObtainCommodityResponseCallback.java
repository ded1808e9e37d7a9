/*
 * Handles the reply to one winning-record request for Activity_ObtainCommodity. It updates
 * totalPages when the reply carries a number. A "200" reply yields the parsed "data" array. Any
 * other code shows the server's message and yields an empty list. That list is queued to
 * activity.handler with type as its what. Failures clear loading and stop the spinner without
 * posting.
 */
package com.melravik.app;

import com.melravik.app.model.VOBase;
import com.melravik.app.model.VOProduct;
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
 * Parses one page of winning records and hands it to the activity's handler, with type (0 reload,
 * 1 next page) as the message's what.
 */
class ObtainCommodityResponseCallback extends JsonHttpResponseHandler {

	final Activity_ObtainCommodity activity;
	final int type;

	ObtainCommodityResponseCallback(Activity_ObtainCommodity activity, int type) {
		this.activity = activity;
		this.type = type;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		Logger.info("Activity_Tab4_ObtainCommodity", "response=" + response.toString());
		Gson gson = new Gson();
		VOBase vo = gson.fromJson(response.toString(), VOBase.class);
		// totalPages is read before resultCode is checked, so a non-"200" reply with a numeric
		// totalPage still updates it. A missing value also throws NumberFormatException in
		// parseInt and keeps the old count.
		try {
			activity.totalPages = Integer.parseInt(vo.totalPage);
		} catch (NumberFormatException e) {
			// reply carries no page count; keep the previous value
		}
		List<VOProduct> list = new ArrayList<VOProduct>();
		if (vo.resultCode.equals("200")) {
			try {
				list = gson.fromJson(response.get("data").toString(),
						new TypeToken<List<VOProduct>>() {}.getType());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			activity.showToast(vo.resultMessage);
		}
		// sendMessage only queues the page, so loading is false before the handler appends it.
		// With type 0, a non-"200" reply empties productList.
		activity.handler.sendMessage(activity.handler.obtainMessage(type, list));
		activity.loading = false;
		super.onSuccess(statusCode, headers, response);
	}

	/**
	 * This callback touches no loading dialog. It only clears loading and the spinner.
	 */
	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		activity.loading = false;
		activity.refreshListView.onRefreshComplete();
		super.onFailure(statusCode, headers, responseString, throwable);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		activity.loading = false;
		activity.refreshListView.onRefreshComplete();
		activity.showToast("请检查网络设置");
		super.onFailure(statusCode, headers, throwable, errorResponse);
	}
}
