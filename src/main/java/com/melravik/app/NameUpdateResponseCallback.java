/*
 * Finishes a nickname change. A "200" reply stores the name, shows a toast and closes the screen
 * with RESULT_OK. Any other code shows the server's message and keeps the screen open. A failure
 * with a JSON body shows the network toast instead.
 */
package com.melravik.app;

import android.app.Activity;

import com.melravik.app.model.VOBase;
import com.melravik.app.model.VOUser;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;
import com.zhaisoft.lib.utils.Prefs;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * On "200" stores the new nickname under "user.username" and closes the screen with RESULT_OK; any
 * other code keeps it open with the server's message.
 */
class NameUpdateResponseCallback extends JsonHttpResponseHandler {
	final Activity_NameUpdate activity;
	/**
	 * The user whose new name was sent. Only its username is read, and only on success.
	 */
	final VOUser user;

	NameUpdateResponseCallback(Activity_NameUpdate activity, VOUser user) {
		this.activity = activity;
		this.user = user;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		Logger.i("Activity_NameUpdate", "response=" + response.toString());
		VOBase base = new Gson().fromJson(response.toString(), VOBase.class);
		if (base.resultCode.equals("200")) {
			// Prefs is written before setResult and finish, so the stored name is already updated
			// when the screen closes.
			Prefs.put(Prefs.getPrefs(activity), "user.username", user.username);
			activity.showToast("修改昵称成功");
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		} else {
			activity.showToast(base.resultMessage);
		}
		super.onSuccess(statusCode, headers, response);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		activity.showToast("请检查网络设置");
		super.onFailure(statusCode, headers, throwable, errorResponse);
	}
}
