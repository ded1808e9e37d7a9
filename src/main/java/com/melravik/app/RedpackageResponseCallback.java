/*
 * Receives the reply to one page request for the red packet list and writes it into the activity's
 * shared state. Unlike the pay screen's callback, every success posts a message to handler15, with
 * mode as what and the list as obj. A "200" reply also stores maxPage, and any other result code
 * shows the server's message. Both failure overloads clear loading, close the dialog and end the
 * pull, but only the JSON overload shows the network toast.
 */
package com.melravik.app;

import com.melravik.app.model.VOBase;
import com.melravik.app.model.VOHongBaoResponse;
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
 * Parses one page of usable red packets and hands it to handler15, with mode (0 reload, 1 next
 * page) as the message's what.
 */
class RedpackageResponseCallback extends JsonHttpResponseHandler {

	final Activity_MyRedpackage activity;
	final int mode;

	RedpackageResponseCallback(Activity_MyRedpackage activity, int mode) {
		this.activity = activity;
		this.mode = mode;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		Logger.info("Activity_MyRedpackage", "response=" + response.toString());
		Gson gson = new Gson();
		VOBase vo = gson.fromJson(response.toString(), VOBase.class);
		// Starts empty, so a non-200 reply or a JSONException still sends an empty page to
		// handler15.
		List<VOHongBaoResponse> list = new ArrayList<VOHongBaoResponse>();
		if (vo.resultCode.equals("200")) {
			// The totalPage string must be a decimal integer for Integer.parseInt, for example "4"
			// gives maxPage 4.
			activity.maxPage = Integer.parseInt(vo.totalPage);
			try {
				list = gson.fromJson(response.get("data").toString(),
						new TypeToken<List<VOHongBaoResponse>>() {}.getType());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			activity.showToast(vo.resultMessage);
		}
		// For example, mode 1 with a 10-item page posts what 1 and obj as that 10-item list.
		activity.handler15.sendMessage(activity.handler15.obtainMessage(mode, list));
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

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		activity.loading = false;
		activity.dismissLoadingDialog();
		activity.pullRefreshList.onRefreshComplete();
		activity.showToast("请检查网络设置");
		super.onFailure(statusCode, headers, throwable, errorResponse);
	}
}
