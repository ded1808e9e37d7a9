/*
 * Completes a login once the server replies. On result code 200 it parses the data object into a
 * VOUser and saves its fields under user.* preference keys. It then dismisses the dialog, sends
 * both broadcasts, finishes the screen and registers push with the stored uid. If the launching
 * intent named an activityClass, that activity is started with the same extras, except that
 * Activity_Regist ends the flow instead. Other codes show the server message, and the success and
 * failure callbacks also dismiss the loading dialog.
 */
package com.melravik.app;

import android.content.Intent;
import android.os.Bundle;

import com.melravik.app.model.VOBase;
import com.melravik.app.model.VOUser;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;
import com.zhaisoft.lib.utils.Prefs;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class LoginResponseHandler extends JsonHttpResponseHandler {

	final Activity_Login activity;
	
	LoginResponseHandler(Activity_Login activity){
		this.activity = activity ;
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		// the body carries the auth key, so it is not logged
		Logger.info("xyz_login", "response received");
		Gson gson = new Gson();
		VOBase vo = gson.fromJson(response.toString(), VOBase.class);
		if (vo.resultCode.equals("200")) {
			String dataString;
			try {
				dataString = response.get("data").toString();
				Gson gson2 = new Gson();
				VOUser user = gson2.fromJson(dataString, VOUser.class);
				// Each field is written under its own user.* key with a fresh preferences lookup;
				// the uid stored here is read back just below.
				Prefs.put(Prefs.getPreferences(activity), "user.auth_key", user.auth_key);
				Prefs.put(Prefs.getPreferences(activity), "user.uid", user.uid);
				Prefs.put(Prefs.getPreferences(activity), "user.groupName", user.groupName);
				Prefs.put(Prefs.getPreferences(activity), "user.username", user.username);
				Prefs.put(Prefs.getPreferences(activity), "user.mobile", user.mobile);
				Prefs.put(Prefs.getPreferences(activity), "user.groupid", user.groupid);
				Prefs.put(Prefs.getPreferences(activity), "user.money", user.money);
				Prefs.put(Prefs.getPreferences(activity), "user.score", user.score);
				Prefs.put(Prefs.getPreferences(activity), "user.jingyan", user.jingyan);
				Prefs.put(Prefs.getPreferences(activity), "user.img", user.img);
				Prefs.put(Prefs.getPreferences(activity), "user.qianming", user.qianming);
				
				// Push registration uses the uid as read back from preferences, not the parsed
				// user object.
				String userId = Prefs.getString(activity , "user.uid");
				
				// show_code is stored as the string "true", not as a boolean.
				Prefs.put(Prefs.getPreferences(activity),"show_code","true");
				
				activity.dismissLoadingDialog();
				activity.showToast("登录成功！");
				// finish() only schedules the close, so the code after it still runs, including
				// push registration and the redirect.
				activity.sendLoginOkBroadcast(user);
				activity.sendNeedLoginBroadcast();
				activity.finish();
				activity.hideKeyboard();
				
				Activity_Tab.registerXgPush(activity.context , userId);

				// The target arrives as a fully qualified class name in the activityClass extra.
				// The whole bundle, activityClass included, is passed on to the started activity.
				Bundle bundle = activity.getIntent().getExtras();
				if (bundle != null && bundle.getString("activityClass") != null) {
					String className = bundle.getString("activityClass");
					// Coming from Activity_Regist there is no onward screen. The return here also
					// skips super.onSuccess on this path.
					if(className.equals(Activity_Regist.class.getName())){
						activity.finish();
						return;
					}else{
						try {
							Intent intent = new Intent(activity, Class.forName(className));
							intent.putExtras(bundle);
							activity.startActivity(intent);
						} catch (ClassNotFoundException e) {
							e.printStackTrace();
						}
					}
				} 
			} catch (JSONException e) {
				e.printStackTrace();
				activity.dismissLoadingDialog();
			}
		} else {
			// No finish() runs on this branch, so the user stays on the login screen and can try
			// again.
			activity.showMessage(vo.resultMessage);
			activity.dismissLoadingDialog();
		}
		super.onSuccess(statusCode, headers, response);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String response) {
		activity.dismissLoadingDialog();
		super.onSuccess(statusCode, headers, response);
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, String response,
			Throwable throwable) {
		super.onFailure(statusCode, headers, response, throwable);
		activity.dismissLoadingDialog();

	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			JSONObject errorResponse) {
		activity.dismissLoadingDialog();
		// Only this failure callback shows the network toast; the string-body failure only
		// dismisses the dialog.
		activity.showToast("请检查网络设置");
		super.onFailure(statusCode, headers, throwable, errorResponse);
	}

	@Override
	public void onProgress(int bytesWritten, int totalSize) {
		Logger.debug("xyz_login", bytesWritten + "/" + totalSize);
		super.onProgress(bytesWritten, totalSize);
	}
	
	
	
}
