/*
 * Handles the reply to one winning-record request for Activity_ObtainCommodity_new. A "200" reply
 * sets maxPage and yields the parsed "data" array. Any other code shows the server's message and
 * yields an empty list. The list is queued to handler21 with load as its what, then loading and
 * the dialog are cleared. Failures clear both and stop the spinner without posting.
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
 * Parses one page of winning records and hands it to the activity's handler, with load (0 reload,
 * 1 next page) as the message's what.
 */
class LoadCallback extends JsonHttpResponseHandler {

	final Activity_ObtainCommodity_new activity;
	final int load;

	LoadCallback(Activity_ObtainCommodity_new activity, int load) {
		this.activity = activity;
		this.load = load;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		Logger.info("Activity_ObtainCommodity_new", "response=" + response.toString());
		Gson gson = new Gson();
		VOBase vo = gson.fromJson(response.toString(), VOBase.class);
		List<VOProduct> list = new ArrayList<VOProduct>();
		// On a reload (load 0), a non-"200" reply posts the empty list, and the handler then
		// clears the shown products.
		if (vo.resultCode.equals("200")) {
			activity.maxPage = Integer.parseInt(vo.totalPage);
			try {
				list = gson.fromJson(response.get("data").toString(),
						new TypeToken<List<VOProduct>>() {}.getType());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			activity.showToast(vo.resultMessage);
		}
		// The page is only queued here, so loading turns false before handler21 applies it.
		activity.handler21.sendMessage(activity.handler21.obtainMessage(load, list));
		activity.loading = false;
		activity.dismissLoadingDialog();
		super.onSuccess(statusCode, headers, response);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		activity.loading = false;
		activity.dismissLoadingDialog();
		activity.pullRefreshList.onRefreshComplete();
		super.onFailure(statusCode, headers, responseString, throwable);
	}

	/**
	 * Only this JSON-body failure shows the network toast. The string-body overload above stays
	 * silent.
	 */
	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		activity.loading = false;
		activity.dismissLoadingDialog();
		activity.pullRefreshList.onRefreshComplete();
		activity.showToast("请检查网络设置");
		super.onFailure(statusCode, headers, throwable, errorResponse);
	}
}
