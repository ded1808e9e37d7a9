/*
 * Loads an order into Activity_OrderAddSuccess. On "200" the reply's "data" object is parsed into
 * VOOrder and stored in activity.order. showOrderInfo then runs, and showWorkerInfo also runs when
 * the order's status is "2". Any other code shows resultMessage. No callback closes a loading
 * dialog, and progress is only logged.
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

class OrderAddSuccessLoadHandler extends JsonHttpResponseHandler {
	
	final Activity_OrderAddSuccess activity;
	
	OrderAddSuccessLoadHandler(Activity_OrderAddSuccess activity) {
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
				
				// response.get throws JSONException when "data" is missing. In that case the catch
				// leaves activity.order as it was and nothing is shown.
				String info = response.get("data").toString();
				activity.order = gson.fromJson(info, VOOrder.class);
				// The field is assigned before the show methods, which take no argument, are
				// called.
				activity.showOrderInfo();
				
				// The status is compared as a string. Any value other than "2", or a missing one,
				// skips the worker section.
				if (activity.order.status.equals("2")) {
					activity.showWorkerInfo();
				}
				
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
		Logger.debug("Activity_OrderAddSuccess", bytesWritten + "/" + totalSize);
		
		super.onProgress(bytesWritten, totalSize);
	}
}
