/*
 * onSuccess reads totalPage into pageCount, and the "data" array into a VOAccountDetail list, only
 * when resultCode is "200"; otherwise it toasts resultMessage. Either way it clears loading and
 * dismisses the loading dialog. Both onFailure overloads clear the same state and end the
 * pull-to-refresh; the one with a JSON error body also asks the user to check the network.
 */
package com.melravik.app;

import com.melravik.app.model.VOAccountDetail;
import com.melravik.app.model.VOBase;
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
 * Parses one page of coin records and hands it to handler13, with startOrBottom (0 reload, 1 next
 * page) as the message's what.
 */
class DuoBaoBiLoadCallback extends JsonHttpResponseHandler {

	final Activity_MyDuoBaoBi activity;
	/**
	 * Fixed for each request, so every reply is tagged with the kind of load that asked for it.
	 */
	final int startOrBottom;

	DuoBaoBiLoadCallback(Activity_MyDuoBaoBi activity, int startOrBottom) {
		this.activity = activity;
		this.startOrBottom = startOrBottom;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		Logger.info("Activity_MyDuoBaoBi", "response=" + response.toString());
		Gson gson = new Gson();
		// Only the common fields resultCode, resultMessage and totalPage are read through VOBase;
		// the records are parsed separately from "data".
		VOBase vo = gson.fromJson(response.toString(), VOBase.class);
		List<VOAccountDetail> list = new ArrayList<VOAccountDetail>();
		if (vo.resultCode.equals("200")) {
			// totalPage must be a decimal string; a non-numeric value throws
			// NumberFormatException.
			activity.pageCount = Integer.parseInt(vo.totalPage);
			try {
				// A reply without a "data" key throws JSONException, which is caught below, and
				// the list stays empty.
				list = gson.fromJson(response.get("data").toString(),
						new TypeToken<List<VOAccountDetail>>() {}.getType());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			activity.showToast(vo.resultMessage);
		}
		// An error reply sends an empty list, so a reload clears the records.
		activity.handler13.sendMessage(activity.handler13.obtainMessage(startOrBottom, list));
		// The flag is cleared after the message is queued; handler13 handles it later.
		activity.loading = false;
		activity.dismissLoadingDialog();
		super.onSuccess(statusCode, headers, response);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		// A failed request sends no message to handler13, so the shown records stay as they are.
		activity.loading = false;
		activity.dismissLoadingDialog();
		activity.pullRefreshListView.onRefreshComplete();
		super.onFailure(statusCode, headers, responseString, throwable);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		activity.loading = false;
		activity.dismissLoadingDialog();
		activity.pullRefreshListView.onRefreshComplete();
		activity.showToast("请检查网络设置");
		super.onFailure(statusCode, headers, throwable, errorResponse);
	}
}
