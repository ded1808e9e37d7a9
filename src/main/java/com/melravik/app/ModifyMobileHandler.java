/*
 * Handles the reply to the mobile number change on Activity_MobileSetting. On resultCode "200" it
 * shows a toast, sets RESULT_OK, stores the number in preferences and closes the screen. Any other
 * code shows the server's resultMessage.
 */
package com.melravik.app;

import android.app.Activity;

import com.melravik.app.model.VOBase;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;
import com.zhaisoft.lib.utils.Prefs;

import org.apache.http.Header;
import org.json.JSONObject;

class ModifyMobileHandler extends JsonHttpResponseHandler {

	final Activity_MobileSetting activity;

	ModifyMobileHandler(Activity_MobileSetting activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject response1) {
		Logger.info(Activity_MobileSetting.TAG, "response=" + response1.toString());
		Gson gson = new Gson();
		VOBase vo = gson.fromJson(response1.toString(), VOBase.class);
		if (vo.resultCode.equals("200")) {
			activity.showToast("修改手机号成功");
			// setResult has to come before finish so that the caller receives RESULT_OK.
			activity.setResult(Activity.RESULT_OK);
			// The saved value is taken from activity.mobileInfo, not from the reply, and is stored
			// under the "user.mobile" key.
			Prefs.putString(Prefs.getPreferences(activity), "user.mobile", activity.mobileInfo.mobile);
			activity.finish();

		} else {
			activity.showToast(vo.resultMessage);
		}
		super.onSuccess(statusCode, headers, response1);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		super.onSuccess(statusCode, headers, responseString);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable throwable) {
		super.onFailure(statusCode, headers, responseString, throwable);
	}

	@Override
	public void onProgress(int bytesWritten, int totalSize) {
		Logger.debug(Activity_MobileSetting.TAG, bytesWritten + "/" + totalSize);
		super.onProgress(bytesWritten, totalSize);
	}

}
