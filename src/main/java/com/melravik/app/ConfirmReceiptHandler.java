/*
 * Handles the reply to a receipt confirmation in Activity_ObtainCommodity_new. On "200" it shows a
 * toast, starts a new instance of the same activity with the extra "index" set to 4, and finishes
 * the current one. Any other code shows resultMessage after an error prefix. A request failure
 * shows a toast asking the user to retry. Each outcome closes the loading dialog.
 */
package com.melravik.app;

import android.content.Intent;

import com.melravik.app.model.VOBase;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;

import org.apache.http.Header;
import org.json.JSONObject;

class ConfirmReceiptHandler extends JsonHttpResponseHandler {
	
	final Activity_ObtainCommodity_new activity;
	
	ConfirmReceiptHandler(Activity_ObtainCommodity_new activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject response) {
		Logger.info("Activity_MyShowBill_new", "response=" + response.toString());
		Gson gson = new Gson();
		VOBase baseModel = gson.fromJson(response.toString(),
				VOBase.class);
		if (baseModel.resultCode.equals("200")) {
			activity.showToast("确认收货成功！");
			// Starting the same class and then calling finish() replaces the current screen
			// instead of stacking a second copy. The new instance receives "index" = 4.
			Intent intent = new Intent(activity, Activity_ObtainCommodity_new.class);
			intent.putExtra("index", 4);
			activity.startActivity(intent);
            activity.finish();
		} else {
			activity.showToast("错误" + baseModel.resultMessage);
		}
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
		// Only this failure path tells the user to try again. A server-side error shows the
		// server's own message instead.
		activity.showToast("确认收货失败，请重试！");
		activity.dismissLoadingDialog();
		super.onFailure(statusCode, headers, responseString, throwable);
	}

}
