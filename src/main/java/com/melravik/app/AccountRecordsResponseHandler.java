/*
 * Handles the reply to one account-records request. On result code 200 it stores the total page
 * count in activity.maxPage and parses the "data" array into VOAccountDetail items; any other code
 * shows the server message instead. The list, which may be empty, is posted to activity.handler
 * with the direction as what, so AccountDetailHandler applies it on the handler's thread. Each of
 * the three callbacks clears activity.requesting. The failure callbacks also stop the refresh
 * spinner, because no message reaches the handler on those paths.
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
 * Parses one page of account records of the given type and hands it to the activity's handler,
 * with direction (0 reload, 1 next page) as the message's what.
 */
class AccountRecordsResponseHandler extends JsonHttpResponseHandler {

	final Activity_AccountDetail activity;
	final int type;
	final int direction;

	AccountRecordsResponseHandler(Activity_AccountDetail activity, int type, int direction) {
		this.activity = activity;
		this.type = type;
		this.direction = direction;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		Logger.info("Activity_AccountDetail", "type=" + type + ", response=" + response.toString());
		Gson gson = new Gson();
		VOBase vo = gson.fromJson(response.toString(), VOBase.class);
		List<VOAccountDetail> list = new ArrayList<VOAccountDetail>();
		if (vo.resultCode.equals("200")) {
			// maxPage is overwritten on every successful page, so it follows the server's latest
			// total.
			activity.maxPage = Integer.parseInt(vo.totalPage);
			try {
				// A missing "data" key throws JSONException, which is caught below, so list stays
				// the empty list created above.
				list = gson.fromJson(response.get("data").toString(),
						new TypeToken<List<VOAccountDetail>>() {}.getType());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			activity.showToast(vo.resultMessage);
		}
		// An error reply sends an empty list, so a reload clears the records.
		activity.handler.sendMessage(activity.handler.obtainMessage(direction, list));
		activity.requesting = false;
		super.onSuccess(statusCode, headers, response);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		activity.requesting = false;
		// No message is sent on failure, so the spinner is stopped here rather than in
		// AccountDetailHandler.
		activity.refreshList.onRefreshComplete();
		super.onFailure(statusCode, headers, responseString, throwable);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		activity.requesting = false;
		activity.refreshList.onRefreshComplete();
		activity.showToast("请检查网络设置");
		super.onFailure(statusCode, headers, throwable, errorResponse);
	}
}
