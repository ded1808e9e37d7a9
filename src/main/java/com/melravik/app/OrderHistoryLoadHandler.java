/*
 * Loads order history for Activity_OrderDetailHistory. On "200" the reply's "data" array is parsed
 * with OrderHistoryListTypeToken into a list of VOOrderHistory. The list is stored in
 * activity.historyList, and then bindAdapter runs. On any other code "data" is read as VOUser2,
 * and the only thing logged is whether a token is present. No toast is shown in that case. No
 * callback closes a dialog.
 */
package com.melravik.app;

import com.melravik.app.model.VOBase;
import com.melravik.app.model.VOUser2;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class OrderHistoryLoadHandler extends JsonHttpResponseHandler {
	
	final Activity_OrderDetailHistory activity;
	
	OrderHistoryLoadHandler(Activity_OrderDetailHistory activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject response) {
		Logger.info(Activity_OrderDetailHistory.logTag, "response=" + response.toString());
		Gson gson = new Gson();
		VOBase baseModel = gson.fromJson(response.toString(),
				VOBase.class);
		if (baseModel.resultCode.equals("200")) {
			
			try {
				String data = response.get("data").toString();
				// Without a type token, Gson would build the list elements as generic maps instead
				// of VOOrderHistory. A new token instance is created for each reply.
				activity.historyList = gson.fromJson(data, new OrderHistoryListTypeToken(this).getType());
				
				// bindAdapter runs only after historyList holds the new list.
				activity.bindAdapter();
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		} else {
			try {
				String data = response.get("data").toString();
				// Gson returns null for a "data" value of JSON null, which is why the null check
				// below is needed.
				final VOUser2 user = gson.fromJson(data, VOUser2.class);
				
				// the token itself is not written to the log
				Logger.info(Activity_OrderDetailHistory.logTag, "token=" + (user == null || user.token == null ? "null" : "***"));
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		super.onSuccess(statusCode, headers, response);
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers,
			String responseString) {
		
		super.onSuccess(statusCode, headers, responseString);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable throwable) {
		
		super.onFailure(statusCode, headers, responseString, throwable);
	}

	@Override
	public void onProgress(int bytesWritten, int totalSize) {
		Logger.debug(Activity_OrderDetailHistory.logTag, bytesWritten + "/" + totalSize);
		
		super.onProgress(bytesWritten, totalSize);
	}
}
