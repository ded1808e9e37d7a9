/*
 * Handles the avatar upload response. On a "200" result it reads the image URL from "data", shows
 * it in avatarView, saves it under "user.img" in preferences and sends the need-login broadcast.
 * Any other result code, or a failure, shows a toast instead. Each success and failure callback
 * dismisses the loading dialog.
 */
package com.melravik.app;

import android.text.TextUtils;

import com.melravik.app.model.VOBase;
import com.melravik.app.util.ToastUtil;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;
import com.zhaisoft.lib.utils.Prefs;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class PersonalInfoAvatarUploadHandler extends JsonHttpResponseHandler {
	final Activity_PersonalInformation activity;

	PersonalInfoAvatarUploadHandler(Activity_PersonalInformation activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		activity.dismissLoadingDialog();
		Logger.info("上传Response", "file_upload_response=" + response.toString());
		Gson mGson = new Gson();
		// The body is parsed twice: once into VOBase for resultCode and resultMessage, and once as
		// raw JSON for "data". If resultCode is absent, Gson leaves it null and the equals call
		// throws.
		VOBase base = mGson.fromJson(response.toString(), VOBase.class);
		if (base.resultCode.equals("200")) {
			try {
				// "data" is read with get, so a missing key throws JSONException. The catch below
				// shows that exception's message as a toast.
				String url = response.get("data").toString();
				Logger.info("获取到的头像", url);
				if (!TextUtils.isEmpty(url)) {
					activity.loadAvatar(url, activity.avatarView);
					// The URL is stored only when it is non-empty and only after loadAvatar is
					// called. An empty value leaves the stored "user.img" unchanged.
					Prefs.putString(Prefs.getPreferences(activity), "user.img", url);
					activity.sendNeedLoginBroadcast();
				} else {
					ToastUtil.showToast(activity.context, "加载头像失败");
				}
			} catch (JSONException e) {
				activity.showToast(e.getMessage());
				e.printStackTrace();
			}
		} else {
			activity.showToast(base.resultMessage);
		}
		super.onSuccess(statusCode, headers, response);
	}

	@Override
	public void onSuccess(final int statusCode, final Header[] headers, final String responseString) {
		activity.dismissLoadingDialog();
		Logger.info("Activity_PersonalInformation", "responseString=" + responseString);
		super.onSuccess(statusCode, headers, responseString);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		activity.showToast("上传失败,请重试");
		activity.dismissLoadingDialog();
		super.onFailure(statusCode, headers, throwable, errorResponse);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		activity.showToast("上传失败,请重试" + responseString);
		activity.dismissLoadingDialog();
		Logger.debug("Activity_PersonalInformation", "responese=" + responseString);
		super.onFailure(statusCode, headers, responseString, throwable);
	}
}
