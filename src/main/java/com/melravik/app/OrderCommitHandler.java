/*
 * Handles the reply to an order submitted from Activity_Order_Add. On resultCode "200" it stores
 * the returned token, plus the order's mobile when verification was needed, and clears the shared
 * photo selection. It then broadcasts "data.broadcast.action", empties the description field and
 * replaces the activity with Activity_OrderAddSuccess carrying the parsed VOOrder. Other codes
 * toast the server message, and each failure overload toasts a fixed order-failed message. The
 * loading dialog is dismissed in both success callbacks and all three failure callbacks.
 */
package com.melravik.app;

import android.content.Intent;
import android.os.Bundle;

import com.melravik.app.model.VOBase;
import com.melravik.app.model.VOOrder;
import com.google.gson.Gson;
import com.king.photo.util.PhotoSelection;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;
import com.zhaisoft.lib.utils.Prefs;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OrderCommitHandler extends JsonHttpResponseHandler{

	final Activity_Order_Add activity;

	OrderCommitHandler(Activity_Order_Add activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		Logger.info("Activity_Order_Add", "response="
				+ response.toString());

		VOBase base = new Gson().fromJson(response.toString(), VOBase.class);
		if (base.resultCode.equals("200")) {
			String dataJson = "";
			try {
				dataJson = response.get("data").toString();
				VOOrder order = new Gson().fromJson(dataJson, VOOrder.class);
				// Overwrites "user.token" with the token returned in this reply.
				Prefs.put(Prefs.getPreferences(activity), "user.token", order.token);
				// The mobile comes from the activity's own order, not from the reply, and is
				// stored only when needMobileVerify is set.
				if (activity.needMobileVerify) {
					Prefs.put(Prefs.getPreferences(activity), "user.mobile",
							activity.order.mobile_object.mobile);
				}

				// Both are reset together because ProgressNotifyRunnable counts loadedCount up
				// until it equals selectedImages.size().
				PhotoSelection.selectedImages.clear();
				PhotoSelection.loadedCount = 0;

				Intent intent2 = new Intent("data.broadcast.action");
				activity.sendBroadcast(intent2);

				activity.introduceEdit.setText("");
				Intent intent = new Intent(activity, Activity_OrderAddSuccess.class);
				Bundle bundle2 = new Bundle();
				bundle2.putSerializable(VOOrder.class.getName(), order);
				intent.putExtras(bundle2);
				activity.startActivity(intent);
				activity.finish();
			} catch (JSONException e) {
				// A missing "data" key skips all of the above, leaving the form and photo
				// selection as they were, though the dialog is still dismissed below.
				e.printStackTrace();
			}
		} else {
			activity.showToast(base.resultMessage);
		}
		// Runs on both branches, including after finish() has been requested on success.
		activity.dismissLoadingDialog();
		super.onSuccess(statusCode, headers, response);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		activity.dismissLoadingDialog();
		super.onSuccess(statusCode, headers, responseString);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		activity.dismissLoadingDialog();
		activity.showToast("添加订单失败,请联系管理员");
		super.onFailure(statusCode, headers, responseString, throwable);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		activity.dismissLoadingDialog();
		activity.showToast("添加订单失败,请联系管理员");
		super.onFailure(statusCode, headers, throwable, errorResponse);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
		activity.dismissLoadingDialog();
		activity.showToast("添加订单失败,请联系管理员");
		super.onFailure(statusCode, headers, throwable, errorResponse);
	}

	@Override
	public void onProgress(int bytesWritten, int totalSize) {
		Logger.debug("Activity_Order_Add",  bytesWritten + "/" + totalSize);
		super.onProgress(bytesWritten, totalSize);
	}
}
