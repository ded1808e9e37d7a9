/*
 * On "200" the reply's "data" is parsed into VOOrder, and activity.order is replaced before the
 * order is forwarded. Any other code shows resultMessage. The JSON success, string success and
 * failure callbacks close the loading dialog, while progress is only logged.
 */
package com.melravik.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.melravik.app.model.VOBase;
import com.melravik.app.model.VOOrder;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Republishes from Activity_OrderDetail. On "200" it sets result RESULT_OK, opens
 * Activity_OrderAddSuccess with the returned order, and finishes.
 */
class RepublishOrderDetailHandler extends JsonHttpResponseHandler {
	
	final Activity_OrderDetail activity;
	
	RepublishOrderDetailHandler(Activity_OrderDetail activity) {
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
			
			activity.showToast("重新发布订单成功");
			
			// Because Activity_OrderList opens this screen with request code 1001, setting the
			// result here sends RESULT_OK back to the list.
			activity.setResult(Activity.RESULT_OK);
			
			// Any Exception is caught here. A missing or malformed "data" therefore keeps the
			// previous activity.order, and the intent below still carries that order.
			try {
				
				String data = response.get("data").toString();
				final VOOrder order = gson.fromJson(data, VOOrder.class);
				
				activity.order = order;
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			final Intent intent = new Intent(activity, Activity_OrderAddSuccess.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable(VOOrder.class.getName(), activity.order);
			intent.putExtras(bundle);
			
			// Starting the next screen and then finishing replaces the detail screen instead of
			// stacking on top of it.
			activity.startActivity(intent);
			
			activity.finish();
			
		} else {
			activity.showToast(baseModel.resultMessage);
		}
		
		// Runs on both branches, after finish() on success and after the toast on error.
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
		Logger.debug(Activity_OrderDetail.logTag, bytesWritten + "/" + totalSize);
		
		super.onProgress(bytesWritten, totalSize);
	}
}
