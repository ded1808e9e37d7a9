/*
 * Loads the order list for Activity_OrderList. On "200" the reply's "data" array is parsed with
 * OrderListTypeToken into a list of VOOrder. The list replaces activity.orders, and then
 * bindAdapter runs. On any other code "data" is read as VOUser2, and only the presence of a token
 * is logged. The JSON success, string success and failure callbacks close the loading dialog,
 * while progress is only logged.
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

class OrderListLoadHandler extends JsonHttpResponseHandler {
	
	final Activity_OrderList activity;
	
	OrderListLoadHandler(Activity_OrderList activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject response) {
		Logger.info(Activity_OrderList.logTag, "response=" + response.toString());
		Gson gson = new Gson();
		VOBase baseModel = gson.fromJson(response.toString(),
				VOBase.class);
		if (baseModel.resultCode.equals("200")) {
			
			try {
				String data = response.get("data").toString();
				// The token subclass supplies the generic List<VOOrder> type. Without it, Gson
				// would not produce VOOrder elements.
				activity.orders = gson.fromJson(data, new OrderListTypeToken(this).getType());
				
				// bindAdapter is called after orders has been replaced, so it works with the new
				// list.
				activity.bindAdapter();
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		} else {
			// No toast is shown on this branch, so the user sees only the dialog closing.
			try {
				String data = response.get("data").toString();
				final VOUser2 user = gson.fromJson(data, VOUser2.class);
				
				// the token itself is not written to the log
				Logger.info(Activity_OrderList.logTag, "token=" + (user == null || user.token == null ? "null" : "***"));
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		// This line is also reached after a caught JSONException, so the dialog closes even when
		// "data" is missing.
		activity.dismissLoadingDialog();
		super.onSuccess(statusCode, headers, response);
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers,
			String responseString) {
		activity.dismissLoadingDialog();
		super.onSuccess(statusCode, headers, responseString);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable throwable) {
		
		activity.dismissLoadingDialog();
		super.onFailure(statusCode, headers, responseString, throwable);
	}

	@Override
	public void onProgress(int bytesWritten, int totalSize) {
		Logger.debug(Activity_OrderList.logTag, bytesWritten + "/" + totalSize);
		
		super.onProgress(bytesWritten, totalSize);
	}
}
