/*
 * Handles the union-login reply started by ShareUserInfoListener and reaches Activity_Regist
 * through the listener chain. On resultCode "200", the "data" member becomes a VOUser whose
 * profile, auth key and mobilecode are saved in Prefs, and show_code is set to "false". The server
 * message is shown, the registration, login and need-login broadcasts are sent, and the keyboard
 * is hidden. The activity then finishes, and a non-empty target_url is opened. Other codes show
 * resultMessage, and failures show an error toast. The loading dialog is dismissed on each of
 * these paths.
 */
package com.melravik.app;

import android.text.TextUtils;

import com.melravik.app.model.VOBase;
import com.melravik.app.model.VOUser;
import com.melravik.app.util.UrlOpener;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;
import com.zhaisoft.lib.utils.Prefs;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 登录服务的响应
 * 
 */
class WeixinLoginResponseHandler extends JsonHttpResponseHandler {
	/**
	 * This is the only link back to Activity_Regist, through authListener.activity.
	 */
	final ShareUserInfoListener userInfoListener;

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		Gson gson = new Gson();
		VOBase base = gson.fromJson(response.toString(), VOBase.class);
		if (base.resultCode.equals("200")) {
			try {
				String dataString = response.get("data").toString();
				Gson gson2 = new Gson();
				final VOUser vo = gson2.fromJson(dataString, VOUser.class);

				// Dismissed first, so the dialog is gone before the saves, broadcasts and
				// navigation below.
				userInfoListener.authListener.activity.dismissLoadingDialog();

				Prefs.put(
						Prefs.getPrefs(userInfoListener.authListener.activity),
						"user.uid", vo.uid);
				Prefs.put(
						Prefs.getPrefs(userInfoListener.authListener.activity),
						"user.groupName", vo.groupName);
				Prefs.put(
						Prefs.getPrefs(userInfoListener.authListener.activity),
						"user.username", vo.username);
				Prefs.put(
						Prefs.getPrefs(userInfoListener.authListener.activity),
						"user.mobile", vo.mobile);
				Prefs.put(
						Prefs.getPrefs(userInfoListener.authListener.activity),
						"user.groupid", vo.groupid);
				Prefs.put(
						Prefs.getPrefs(userInfoListener.authListener.activity),
						"user.score", vo.score);
				Prefs.put(
						Prefs.getPrefs(userInfoListener.authListener.activity),
						"user.img", vo.img);
				Prefs.put(
						Prefs.getPrefs(userInfoListener.authListener.activity),
						"mobilecode", vo.mobilecode);
				Prefs.put(
						Prefs.getPrefs(userInfoListener.authListener.activity),
						"user.qianming", vo.qianming);
				Prefs.put(
						Prefs.getPrefs(userInfoListener.authListener.activity),
						"user.auth_key", vo.auth_key);
				Prefs.put(
						Prefs.getPrefs(userInfoListener.authListener.activity),
						"user.groupName", vo.groupName);
				Prefs.put(
						Prefs.getPrefs(userInfoListener.authListener.activity),
						"user.money", vo.money);
				Prefs.put(
						Prefs.getPrefs(userInfoListener.authListener.activity),
						"user.jingyan", vo.jingyan);
				Prefs.put(
						Prefs.getPrefs(userInfoListener.authListener.activity),
						"user.qianming", vo.qianming);

				// This path also records show_code as "false", next to the mobilecode stored
				// above.
				Prefs.put(
						Prefs.getPrefs(userInfoListener.authListener.activity),
						"show_code", "false");

				// This runs after every value above is stored, so user.uid is already present.
				Prefs.markKey(userInfoListener.authListener.activity, "user.uid");
				// 成功登录
				userInfoListener.authListener.activity.showToast(base.resultMessage);
				// 发送注册成功广播
				userInfoListener.authListener.activity.sendRegistOkBroadcast();
				// 发送登录成功广播
				userInfoListener.authListener.activity.sendLoginOkBroadcast(vo);
				userInfoListener.authListener.activity.sendNeedLoginBroadcast();

				// 关闭软键盘
				userInfoListener.authListener.activity.hideKeyboard();

				// Both branches finish the activity. Only a non-empty target_url also sets the
				// guide flag, opens that URL with the finishing activity as context, and clears
				// register.guide.url.
				if (TextUtils.isEmpty(vo.target_url)) {
					userInfoListener.authListener.activity.finish();
				} else {
					// 跳转到返回的url
					userInfoListener.authListener.activity.finish();
					Prefs.put(Prefs.getPrefs(userInfoListener.authListener.activity),
							"register.guide.first", "true");
					UrlOpener.open(userInfoListener.authListener.activity,
							vo.target_url);
					Prefs.clearKey(userInfoListener.authListener.activity,
							"register.guide.url");
				}

			} catch (Exception e) {
				// Catches any exception in the success block, including JSONException from a
				// missing "data". A bad body only prints a stack trace, and the dismissal below
				// still runs.
				e.printStackTrace();
			}
		} else {
			userInfoListener.authListener.activity.dismissLoadingDialog();
			userInfoListener.authListener.activity.showToast(base.resultMessage);
		}
		// Repeats the dismissal for each JSON reply, including when the catch above fired.
		userInfoListener.authListener.activity.dismissLoadingDialog();
		super.onSuccess(statusCode, headers, response);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		// A plain-text reply is not processed; only the dialog closes.
		userInfoListener.authListener.activity.dismissLoadingDialog();
		super.onSuccess(statusCode, headers, responseString);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString,
			Throwable throwable) {
		// Shows a server-error message, while the JSON failure overload below asks the user to
		// check the network instead.
		userInfoListener.authListener.activity.showToast("服务器有问题，请稍候再试...");
		userInfoListener.authListener.activity.dismissLoadingDialog();
		super.onFailure(statusCode, headers, responseString, throwable);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			JSONObject errorResponse) {

		userInfoListener.authListener.activity.dismissLoadingDialog();
		userInfoListener.authListener.activity.showToast("请检查网络设置");

		super.onFailure(statusCode, headers, throwable, errorResponse);
	}

	@Override
	public void onProgress(int bytesWritten, int totalSize) {
		// Upload and download progress is only logged; it does not change the dialog.
		Logger.debug("Activity_Regist", bytesWritten + "/" + totalSize);
		super.onProgress(bytesWritten, totalSize);
	}

	WeixinLoginResponseHandler(ShareUserInfoListener userInfoListener) {
		super();
		this.userInfoListener = userInfoListener;
	}
}
