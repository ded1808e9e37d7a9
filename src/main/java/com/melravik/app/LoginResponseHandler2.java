/*
 * Handles the login reply in Activity_Regist2. A VOBase is read first. On resultCode "200", the
 * "data" member becomes a VOUser whose profile fields are stored in Prefs under "user.*" keys.
 * After that, the login and need-login broadcasts are sent, the activity finishes and the keyboard
 * is hidden. Any other code shows the server's resultMessage. The library's onSuccess runs after
 * either branch.
 */
package com.melravik.app;

import com.melravik.app.model.VOBase;
import com.melravik.app.model.VOUser;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;
import com.zhaisoft.lib.utils.Prefs;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录服务的响应
 * 
 */

class LoginResponseHandler2 extends JsonHttpResponseHandler {
	final Activity_Regist2 activity;

	LoginResponseHandler2(Activity_Regist2 activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		Logger.info("Activity_Regist2", "statusCode=" + statusCode);
		Gson gson = new Gson();
		VOBase base = gson.fromJson(response.toString(), VOBase.class);
		if (base.resultCode.equals("200")) {
			try {
				// JSONObject.get throws JSONException if "data" is missing. The catch only prints
				// it, so nothing is saved, no broadcast is sent and the screen stays open.
				String dataString = response.get("data").toString();
				Gson gson2 = new Gson();
				final VOUser vo = gson2.fromJson(dataString, VOUser.class);
				// Unlike union login, mobilecode and show_code are not written here.
				Prefs.put(Prefs.getPrefs(activity), "user.auth_key", vo.auth_key);
				Prefs.put(Prefs.getPrefs(activity), "user.uid", vo.uid);
				Prefs.put(Prefs.getPrefs(activity), "user.groupName", vo.groupName);
				Prefs.put(Prefs.getPrefs(activity), "user.username", vo.username);
				Prefs.put(Prefs.getPrefs(activity), "user.mobile", vo.mobile);
				Prefs.put(Prefs.getPrefs(activity), "user.groupid", vo.groupid);
				Prefs.put(Prefs.getPrefs(activity), "user.money", vo.money);
				Prefs.put(Prefs.getPrefs(activity), "user.score", vo.score);
				Prefs.put(Prefs.getPrefs(activity), "user.jingyan", vo.jingyan);
				Prefs.put(Prefs.getPrefs(activity), "user.img", vo.img);
				Prefs.put(Prefs.getPrefs(activity), "user.qianming", vo.qianming);
				
				// This runs after every user.* value is written, so user.uid is already stored
				// when it is marked.
				Prefs.markKey(activity, "user.uid");
				// 发送登录成功广播
				activity.sendLoginOkBroadcast(vo);

				activity.sendNeedLoginBroadcast();
				// finish() only schedules the close, so hideKeyboard below still runs on the same
				// call.
				activity.finish();

				// 关闭软键盘
				activity.hideKeyboard();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			// A non-200 reply leaves Prefs untouched and keeps the login screen open.
			activity.showMessage(base.resultMessage);
		}

		super.onSuccess(statusCode, headers, response);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		super.onSuccess(statusCode, headers, responseString);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString,
			Throwable throwable) {
		super.onFailure(statusCode, headers, responseString, throwable);
	}

	@Override
	public void onProgress(int bytesWritten, int totalSize) {
		Logger.debug("Activity_Regist2", bytesWritten + "/" + totalSize);
		super.onProgress(bytesWritten, totalSize);
	}

}
