/*
 * Loads the user record. On a "200" result, "data" is parsed into VOUser, stored in activity.user,
 * and the screen is refreshed. Other result codes show resultMessage as a toast. The other
 * overrides pass through to the base class, and progress is also logged.
 */
package com.melravik.app;

import com.melravik.app.model.VOBase;
import com.melravik.app.model.VOUser;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class PersonalInfoUserInfoHandler extends JsonHttpResponseHandler {
	final Activity_PersonalInformation activity;

	PersonalInfoUserInfoHandler(Activity_PersonalInformation activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		Logger.info("Activity_PersonalInformation", "response=" + response.toString());
		Gson mGson = new Gson();
		// resultCode is compared as the string "200". If the response lacks it, the field is null
		// and equals throws.
		VOBase base = mGson.fromJson(response.toString(), VOBase.class);
		if (base.resultCode.equals("200")) {
			try {
				String data = response.get("data").toString();
				// user is assigned before refreshUserInfo so the refresh sees the new data. A
				// JSONException on "data" keeps the old user, skips the refresh and shows no
				// message.
				activity.user = mGson.fromJson(data, VOUser.class);
				activity.refreshUserInfo();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			activity.showToast(base.resultMessage);
		}
		super.onSuccess(statusCode, headers, response);
	}

	@Override
	public void onSuccess(final int statusCode, final Header[] headers, final String responseString) {
		super.onSuccess(statusCode, headers, responseString);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		super.onFailure(statusCode, headers, responseString, throwable);
	}

	@Override
	public void onProgress(int bytesWritten, int totalSize) {
		Logger.debug("Activity_PersonalInformation", bytesWritten + "/" + totalSize);
		super.onProgress(bytesWritten, totalSize);
	}

}
