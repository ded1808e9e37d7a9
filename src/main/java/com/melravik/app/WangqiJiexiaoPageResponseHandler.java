/*
 * Parses one page of products for Activity_Wangqi_Jiexiao and hands it to the activity's handler.
 * A body resultCode of "200" sets maxPage from totalPage and deserializes the data array into
 * List<VOProduct>. It then starts a WangqiJiexiaoPageRunnable on a new thread, which posts the
 * list with page as msg.what so the handler replaces or appends. Every reply clears
 * activity.loading. Network failures also end the pull-refresh animation and show the network
 * error view.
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

class WangqiJiexiaoPageResponseHandler extends JsonHttpResponseHandler {
	final Activity_Wangqi_Jiexiao activity;
	/**
	 * A load mode rather than a page number: 0 replaces the list and 1 appends, once the value
	 * reaches WangqiJiexiaoHandler as msg.what.
	 */
	final int page;

	WangqiJiexiaoPageResponseHandler(Activity_Wangqi_Jiexiao activity, int page) {
		this.activity = activity;
		this.page = page;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		Logger.i("", "response=" + response.toString());

		VOBase result = new Gson().fromJson(response.toString(), VOBase.class);
		if (result.resultCode.equals("200")) {
			// totalPage arrives as a string; for example, "5" sets maxPage to 5.
			activity.maxPage = Integer.parseInt(result.totalPage);
			try {
				// A body without a data field throws JSONException here, which skips parsing and
				// posting; loading is still cleared below.
				String jsonData = response.get("data").toString();

				List<VOProduct> list = new Gson().fromJson(jsonData,
						new ProductListTypeToken2(this).getType());
				// An empty or null list calls showEmpty but is still handed to the posting thread
				// below; an error reply posts nothing.
				if (list == null || list.size() == 0) {
					activity.showEmpty();
				}

				// 通过 Handler 把列表交给主线程更新.
				new Thread(new WangqiJiexiaoPageRunnable(this, list)).start();

			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			activity.showToast("错误" + result.resultMessage);
			activity.showEmpty();
		}

		// Cleared as soon as the reply is handled, before the new thread has posted the list, so
		// another load can start while this page is still being delivered.
		activity.loading = false;
		super.onSuccess(statusCode, headers, response);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		activity.loading = false;
		super.onSuccess(statusCode, headers, responseString);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		activity.loading = false;
		activity.refreshListView.onRefreshComplete();
		super.onFailure(statusCode, headers, throwable, errorResponse);
		// Called after the refresh animation is stopped, so the error view appears with the list
		// no longer refreshing.
		activity.showNetworkError();
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		activity.loading = false;
		activity.refreshListView.onRefreshComplete();
		super.onFailure(statusCode, headers, responseString, throwable);
		activity.showNetworkError();
	}

	@Override
	public void onProgress(int bytesWritten, int totalSize) {
		Logger.d("", bytesWritten +"/"+totalSize);
		super.onProgress(bytesWritten, totalSize);
	}

}
