/*
 * Handles the registration reply in Activity_Regist2. On resultCode "200", the "data" member is
 * read as a VOUser. A success toast is shown, the keyboard is hidden and a registration broadcast
 * is sent. Then loginAfterRegister is called with the new user and the password held in mobile,
 * before the activity finishes. Other codes show resultMessage. Each handled outcome dismisses the
 * loading dialog.
 */
package com.melravik.app;

import com.melravik.app.model.VOBase;
import com.melravik.app.model.VOMobile;
import com.melravik.app.model.VOUser;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册服务的响应
 * 
 */

class RegisterResponseHandler extends JsonHttpResponseHandler {
	final Activity_Regist2 activity;
	/**
	 * The submitted registration data; its password is reused for the automatic login after
	 * success.
	 */
	final VOMobile mobile;

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		Logger.info("Activity_Regist2", "response=" + response.toString());
		Gson gson = new Gson();
		VOBase base = gson.fromJson(response.toString(), VOBase.class);
		if (base.resultCode.equals("200")) {
			try {
				String dataString = response.get("data").toString();
				Gson gson2 = new Gson();
				final VOUser vo = gson2.fromJson(dataString, VOUser.class);
				activity.showToast("恭喜你，注册成功！");
				activity.dismissLoadingDialog();

				activity.hideKeyboard();

				// 发送注册成功广播
				activity.sendRegistOkBroadcast();

				// This must run before finish(). It receives the password from the submitted
				// VOMobile, not from the reply.
				activity.loginAfterRegister(vo, mobile.password);
				activity.finish();
			} catch (JSONException e) {
				e.printStackTrace();
				// Without this, the dialog would stay up when "data" is missing.
				activity.dismissLoadingDialog();
			}
		} else {
			activity.showMessage(base.resultMessage);
			activity.dismissLoadingDialog();
		}

		super.onSuccess(statusCode, headers, response);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		super.onSuccess(statusCode, headers, responseString);
		// A plain-text reply is not processed; only the dialog closes.
		activity.dismissLoadingDialog();
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString,
			Throwable throwable) {
		super.onFailure(statusCode, headers, responseString, throwable);
		activity.dismissLoadingDialog();
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			JSONObject errorResponse) {
		activity.dismissLoadingDialog();
		// Unlike the String overload above, this one also shows a toast asking the user to check
		// the network.
		activity.showToast("请检查网络设置");
		super.onFailure(statusCode, headers, throwable, errorResponse);
	}

	@Override
	public void onProgress(int bytesWritten, int totalSize) {
		Logger.debug("Activity_Regist2", bytesWritten + "/" + totalSize);
		super.onProgress(bytesWritten, totalSize);
		activity.dismissLoadingDialog();
	}

	/**
	 * The activity receives every callback result, and mobile must carry the password used at
	 * submission.
	 */
	RegisterResponseHandler(Activity_Regist2 activity, VOMobile mobile) {
		super();
		this.activity = activity;
		this.mobile = mobile;
	}
}
