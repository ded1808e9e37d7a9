/*
 * Parses one page of new products for Activity_XinPin. A body resultCode of "200" sets totalPage
 * and deserializes data into List<VOProduct>. It then starts a ListUpdateTask thread carrying this
 * handler and the list. Any other code shows a toast and starts an EmptyListUpdateTask thread.
 * Every reply clears activity.loading, and the failure callbacks also end the grid's pull-refresh
 * animation.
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

class XinPinPageResponseHandler extends JsonHttpResponseHandler {
	final Activity_XinPin activity;
	/**
	 * Fixed per request; both update tasks receive this handler and can read it.
	 */
	final int position;

	XinPinPageResponseHandler(Activity_XinPin activity, int position) {
		this.activity = activity;
		this.position= position;
	}


	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		Logger.i("Activity_XinPin", "response=" + response.toString());

		VOBase result = new Gson().fromJson(response.toString(), VOBase.class);
		if (result.resultCode.equals("200")) {
			// For example, a totalPage of "3" in the body sets totalPage to 3.
			activity.totalPage = Integer.parseInt(result.totalPage);
			try {
				String jsonData = response.get("data").toString();
				List<VOProduct> list = new Gson().fromJson(jsonData,
						new XinPinProductListTypeToken(this).getType());

				// 通过 Handler 把列表交给主线程更新.
				new Thread(new ListUpdateTask(this, list)).start();

			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			activity.showToast("错误" + result.resultMessage);
			// Error replies also start a background task, built from this handler alone with no
			// list.
			new Thread(new EmptyListUpdateTask(this)).start();
		}

		// Cleared right after the thread starts, before that thread has delivered anything.
		activity.loading=false;
		super.onSuccess(statusCode, headers, response);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		activity.loading=false;
		super.onSuccess(statusCode, headers, responseString);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		// No handler message follows a failure, so the pull-refresh animation is ended here.
		activity.pullRefreshGrid.onRefreshComplete();
		activity.loading = false;
		super.onFailure(statusCode, headers, responseString, throwable);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		activity.loading = false;
		activity.pullRefreshGrid.onRefreshComplete();
		super.onFailure(statusCode, headers, throwable, errorResponse);
	}

	@Override
	public void onProgress(int bytesWritten, int totalSize) {
		Logger.d("Activity_XinPin", bytesWritten + "/" + totalSize);
		super.onProgress(bytesWritten, totalSize);
	}

}
