/*
 * Turns the JSON reply of a paged account-detail request into list rows on MyIndiana. A 200
 * resultCode sets totalPage, and the data array is parsed with AccountDetailListType and handed to
 * one of two adapters, which is then attached to listView. Failures end the pull-to-refresh and
 * show a network error. A non-200 reply shows a toast and the empty view. onProgress only logs.
 */
package com.melravik.app;

import com.melravik.app.model.VOAccountDetail;
import com.melravik.app.model.VOBase;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles one list request. Every final callback resets indiana.loading to false. A loadMode of -1 fills
 * allAdapter; any other value fills overAdapter.
 */
class ListLoadHandler extends JsonHttpResponseHandler {

	/**
	 * Fixed at construction, so one handler instance always targets the same adapter.
	 */
	final int loadMode;
	final MyIndiana indiana;

	ListLoadHandler(MyIndiana indiana, int loadMode) {
		this.indiana = indiana;
		this.loadMode = loadMode;
	}

	@Override
	public void onFailure(int arg0, Header[] arg1, Throwable arg2,
			JSONObject arg3) {
		indiana.loading = false;
		super.onFailure(arg0, arg1, arg2, arg3);

		indiana.listView.onRefreshComplete();
		indiana.showNetworkError();
	}

	@Override
	public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
		indiana.loading = false;
		super.onFailure(arg0, arg1, arg2, arg3);

		indiana.listView.onRefreshComplete();
		indiana.showNetworkError();

	}

	@Override
	public void onProgress(int arg0, int arg1) {
		// Logs progress as arg0/arg1, for example 512/2048; nothing else reacts to progress.
		Logger.debug("MyIndiana", arg0 + "/" + arg1);
		super.onProgress(arg0, arg1);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		indiana.loading = false;
		super.onSuccess(statusCode, headers, responseString);
	}

	@Override
	public void onSuccess(int arg0, Header[] arg1, JSONObject arg2) {
		Logger.log("MyIndiana", "response=" + arg2.toString());

		// The refresh is ended first, so the spinner stops on every path below, including a
		// non-200 result or a JSON error.
		indiana.listView.onRefreshComplete();
		Gson g = new Gson();
		VOBase po2 = g.fromJson(arg2.toString(), VOBase.class);

		if (po2.resultCode.equals("200")) {
			// totalPage arrives as a string: "3" gives 3, while a missing or non-numeric value
			// makes parseInt throw NumberFormatException.
			indiana.totalPage = Integer.parseInt(po2.totalPage);
			try {
				String sdata = arg2.get("data").toString();
				g = new Gson();
				// The token captures List<VOAccountDetail>, the generic type Gson needs for the
				// data array.
				Type beanListType = new AccountDetailListType( this).getType();
				List<VOAccountDetail> list = g.fromJson(sdata, beanListType);

				// An empty or null list shows the empty view but still falls through, so the
				// chosen adapter is given that list and set on listView.
				if (list == null || list.size() == 0) {
					indiana.showEmpty();
				}

				if (loadMode == -1) {
					indiana.allAdapter.setData(list);
					indiana.listView.setAdapter(indiana.allAdapter);
				} else {
					indiana.overAdapter.setData(list);
					indiana.listView.setAdapter(indiana.overAdapter);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			indiana.showToast(po2.resultMessage);
			indiana.showEmpty();
		}

		indiana.loading = false;
		super.onSuccess(arg0, arg1, arg2);
	}

}
