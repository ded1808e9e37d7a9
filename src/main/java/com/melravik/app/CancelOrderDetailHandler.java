/*
 * Handles the server reply when an order is cancelled from Activity_OrderDetail. The JSON body is
 * parsed into VOBase. A resultCode of "200" shows a success toast, hands RESULT_OK back to the
 * caller and finishes the screen. Any other code shows the server's resultMessage instead. The
 * JSON success, string success, failure and progress callbacks all close the activity's loading
 * dialog.
 */
package com.melravik.app;

import android.app.Activity;

import com.melravik.app.model.VOBase;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;

import org.apache.http.Header;
import org.json.JSONObject;

class CancelOrderDetailHandler extends JsonHttpResponseHandler {
	
	final Activity_OrderDetail activity;
	
	CancelOrderDetailHandler(Activity_OrderDetail activity) {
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
			
			activity.showToast("取消订单成功");
			
			// The result has to be set before finish() so that the launching screen receives
			// RESULT_OK when this one closes.
			activity.setResult(Activity.RESULT_OK);
			
			activity.finish();
			
		} else {
			activity.showToast(baseModel.resultMessage);
		}
		
		// Runs after both branches, so the dialog closes on a server-side error as well as on
		// success.
		activity.dismissLoadingDialog();
		super.onSuccess(statusCode, headers, response);
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers,
			String responseString) {
		// The string form is called when the body is not a JSON object. Here it only closes the
		// dialog.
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
		Logger.debug(Activity_OrderDetail.logTag, bytesWritten + "/" + totalSize);
		
		activity.dismissLoadingDialog();
		super.onProgress(bytesWritten, totalSize);
	}
}
