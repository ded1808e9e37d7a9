/*
 * Loads the order displayed by Activity_OrderDetail. On "200" the reply's "data" object is parsed
 * into VOOrder and replaces activity.order, and then updateViews(false) is called. Any other code
 * shows resultMessage. None of these callbacks closes the loading dialog. Progress is only logged
 * under the activity's logTag.
 */
package com.melravik.app;

import com.melravik.app.model.VOBase;
import com.melravik.app.model.VOOrder;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class OrderDetailLoadHandler extends JsonHttpResponseHandler {
	
	final Activity_OrderDetail activity;
	
	OrderDetailLoadHandler(Activity_OrderDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject response) {
		Logger.info(Activity_OrderDetail.logTag, "response=" + response.toString());
		Gson gson = new Gson();
		VOBase baseModel = gson.fromJson(response.toString(),
				VOBase.class);
		if (baseModel.resultCode.equals("200")) {
			
			try {
				
				// When "data" is missing, JSONException skips both the assignment and updateViews,
				// so the screen keeps its previous order.
				String data = response.get("data").toString();
				activity.order = gson.fromJson(data, VOOrder.class);
				// This is called only after activity.order holds the newly parsed order.
				activity.updateViews(false);
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		} else {
			activity.showToast(baseModel.resultMessage);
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
		Logger.debug(Activity_OrderDetail.logTag, bytesWritten + "/" + totalSize);
		
		super.onProgress(bytesWritten, totalSize);
	}
}
