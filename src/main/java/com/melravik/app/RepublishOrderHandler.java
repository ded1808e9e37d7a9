/*
 * Republishes an order from Activity_OrderAddSuccess. On "200" the reply's "data" is parsed into
 * VOOrder, a fresh Activity_OrderAddSuccess is started with that order, and the current screen
 * finishes. Unlike the detail variant, the new order is not stored on the activity, and only
 * JSONException is caught. Any other code shows resultMessage. The JSON success, string success
 * and failure callbacks close the loading dialog.
 */
package com.melravik.app;

import android.content.Intent;
import android.os.Bundle;

import com.melravik.app.model.VOBase;
import com.melravik.app.model.VOOrder;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class RepublishOrderHandler extends JsonHttpResponseHandler {
	
	final Activity_OrderAddSuccess activity;
	
	RepublishOrderHandler(Activity_OrderAddSuccess activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject response) {
		Logger.info("Activity_OrderAddSuccess", "response=" + response.toString());
		Gson gson = new Gson();
		VOBase baseModel = gson.fromJson(response.toString(),
				VOBase.class);
		if (baseModel.resultCode.equals("200")) {
			
			try {
				
				String data = response.get("data").toString();
				final VOOrder order = gson.fromJson(data, VOOrder.class);
				
				Intent intent = new Intent(activity, Activity_OrderAddSuccess.class);
				Bundle bundle = new Bundle();
				// The new screen receives the order returned by the server, not the one this
				// screen was showing.
				bundle.putSerializable(VOOrder.class.getName(), order);
				intent.putExtras(bundle);
				
				activity.startActivity(intent);
				
				// Finishing after the start swaps in the new instance instead of stacking a second
				// copy.
				activity.finish();
				
			} catch (JSONException e) {
				activity.dismissLoadingDialog();
				e.printStackTrace();
			}
			
			// This runs whether or not the try block started the new screen.
			activity.showToast("重新发布订单成功");
			
		} else {
			activity.showToast(baseModel.resultMessage);
		}
		
		// Reached on both branches, including after the catch has already closed the dialog.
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
		Logger.debug("Activity_OrderAddSuccess", bytesWritten + "/" + totalSize);
		
		super.onProgress(bytesWritten, totalSize);
	}
}
