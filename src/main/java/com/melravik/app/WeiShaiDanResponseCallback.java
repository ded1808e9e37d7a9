/*
 * Receives one page of unpublished bills for Activity_MyShowBill, sharing its handler, totalPages
 * and loading fields with ShaiDanResponseCallback. It posts the same kind of message but with arg1
 * 1 instead of 0. Since both callbacks write one totalPages field, it holds the page count of
 * whichever tab's reply came last. A non-200 reply shows the server's message and still posts an
 * empty list.
 */
package com.melravik.app;

import com.melravik.app.model.VOBase;
import com.melravik.app.model.VOWeiShaiDan;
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
 * Parses one page of unpublished bills and hands it to the handler as tab 1, with type (0 reload,
 * 1 next page) as the message's what.
 */
class WeiShaiDanResponseCallback extends JsonHttpResponseHandler {

	final Activity_MyShowBill activity;
	final int type;

	WeiShaiDanResponseCallback(Activity_MyShowBill activity, int type) {
		this.activity = activity;
		this.type = type;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		Logger.info("Activity_MyShowBill", "response=" + response.toString());
		Gson gson = new Gson();
		VOBase vo = gson.fromJson(response.toString(), VOBase.class);
		// Starts empty, so a non-200 reply or a JSONException still posts an empty page for tab 1.
		List<VOWeiShaiDan> list = new ArrayList<VOWeiShaiDan>();
		if (vo.resultCode.equals("200")) {
			activity.totalPages = Integer.parseInt(vo.totalPage);
			try {
				list = gson.fromJson(response.get("data").toString(),
						new TypeToken<List<VOWeiShaiDan>>() {}.getType());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			activity.showToast(vo.resultMessage);
		}
		// The arguments are what = type (0 reload, 1 next page), arg1 = 1 for this tab, arg2 = 0,
		// and obj = the list.
		activity.handler.sendMessage(activity.handler.obtainMessage(type, 1, 0, list));
		activity.loading = false;
		activity.dismissLoadingDialog();
		super.onSuccess(statusCode, headers, response);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		// No message is posted on failure, so the pull animation is ended here directly.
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
