/*
 * Receives the reply to one red packet request from the pay screen and writes it into the
 * activity's shared state. A "200" reply stores the page count in maxPage and posts the parsed
 * list. Any other result code shows the server's message and starts the worker, which posts an
 * empty list instead. Every success and failure path clears loading and closes the loading dialog,
 * so the next pull is allowed again.
 */
package com.melravik.app;

import com.melravik.app.model.VOBase;
import com.melravik.app.model.VOHongBaoResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses one page of the red packets that apply to the cart and hands it to handler17, with mode (0 reload, 1 next
 * page) as the message's what.
 */
class RedpackagePayResponseCallback extends JsonHttpResponseHandler {

	final Activity_MyRedpackage_Pay activity;
	/**
	 * 0 or 1, passed through unchanged as the message's what so the handler can choose between
	 * replace and append.
	 */
	final int mode;

	RedpackagePayResponseCallback(Activity_MyRedpackage_Pay activity, int mode) {
		this.activity = activity;
		this.mode = mode;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		Logger.info("Activity_MyRedpackage_Pay", "response=" + response.toString());
		Gson gson = new Gson();
		VOBase vo = gson.fromJson(response.toString(), VOBase.class);
		if (vo.resultCode.equals("200")) {
			activity.maxPage = Integer.parseInt(vo.totalPage);
			try {
				List<VOHongBaoResponse> list = gson.fromJson(response.get("data").toString(),
						new TypeToken<List<VOHongBaoResponse>>() {}.getType());
				// Posting to handler17 moves the list change and adapter notification onto the
				// handler's looper rather than doing them in this callback.
				activity.handler17.sendMessage(activity.handler17.obtainMessage(mode, list));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			activity.showToast(vo.resultMessage);
			// The worker sends an empty page, so a reload clears the list.
			activity.startWorker(mode);
		}
		activity.loading = false;
		activity.dismissLoadingDialog();
		super.onSuccess(statusCode, headers, response);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		// No message reaches handler17 on failure, so the pull animation is ended here directly.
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
