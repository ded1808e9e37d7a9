package com.melravik.app;

import android.app.Activity;

import com.melravik.app.model.VOBase;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Handles the reply to an edit-address request from Activity_UsualAddressEdit. A JSON body parsed
 * as VOBase with resultCode "200" shows a success toast, sets RESULT_OK and finishes the screen.
 * Any other code shows resultMessage in an alert. Each response callback dismisses the loading
 * dialog, and a plain-text failure also shows a toast with the raw response text.
 */
class EditAddressResponseHandler extends JsonHttpResponseHandler {
	final Activity_UsualAddressEdit activity;

	EditAddressResponseHandler(Activity_UsualAddressEdit activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		Logger.i("Activity_UsualAddressEdit", "response=" + response.toString());

		VOBase result = new Gson().fromJson(response.toString(), VOBase.class);
		// The body's resultCode string is compared, not the HTTP status.
		if (result.resultCode.equals("200")) {

			activity.showToast("修改地址成功");
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		} else {
			activity.showAlert("提示", result.resultMessage);

		}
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
		super.onFailure(statusCode, headers, responseString, throwable);
		// String concatenation turns a null responseString into the text "null" in the toast.
		activity.showToast("请求失败：" + responseString);
		activity.dismissLoadingDialog();
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		super.onFailure(statusCode, headers, throwable, errorResponse);
		activity.dismissLoadingDialog();
	}

	@Override
	public void onProgress(int bytesWritten, int totalSize) {
		super.onProgress(bytesWritten, totalSize);
	}

}
