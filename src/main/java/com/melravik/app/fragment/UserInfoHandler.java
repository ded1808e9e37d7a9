package com.melravik.app.fragment;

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
 * On resultCode "200", replaces fragment.userInfo with the parsed VOUser, copies its fields into prefs
 * under "user." keys, then switches the fragment to its logged-in state.
 */
class UserInfoHandler extends JsonHttpResponseHandler {

	final Activity_Tab4.IndexFragment fragment;

	UserInfoHandler(Activity_Tab4.IndexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		Logger.info("LoaderIndexSupport", "response=" + response.toString());
		Gson gson = new Gson();
		VOBase _base = gson.fromJson(response.toString(), VOBase.class);
		if (_base.resultCode.equals("200")) {
			try {
				Object resultData = response.get("data");
				// fragment.userInfo is replaced before any put, so every stored value and the
				// logged-in state come from this one response.
				fragment.userInfo = gson.fromJson(resultData.toString(), VOUser.class);

				// 本地存储 key-value
				// 会员组 key-value
				Prefs.put(Prefs.open(this.fragment.getActivity()), "user.groupName", fragment.userInfo.groupName);
				// 用户名 key-value
				Prefs.put(Prefs.open(this.fragment.getActivity()), "user.username", fragment.userInfo.username);
				// 手机号 key-value
				Prefs.put(Prefs.open(this.fragment.getActivity()), "user.mobile", fragment.userInfo.mobile);
				// 用户的会员组id key-value
				Prefs.put(Prefs.open(this.fragment.getActivity()), "user.groupid", fragment.userInfo.groupid);
				// 用户的财富值 key-value
				Prefs.put(Prefs.open(this.fragment.getActivity()), "user.money", fragment.userInfo.money);
				// 用户的积分 key-value
				Prefs.put(Prefs.open(this.fragment.getActivity()), "user.score", fragment.userInfo.score);
				// 用户的经验值 key-value
				Prefs.put(Prefs.open(this.fragment.getActivity()), "user.jingyan", fragment.userInfo.jingyan);
				// 用户头像 key-value
				Prefs.put(Prefs.open(this.fragment.getActivity()), "user.img", fragment.userInfo.img);
				// 用户签名 key-value
				Prefs.put(Prefs.open(this.fragment.getActivity()), "user.qianming", fragment.userInfo.qianming);
				// 用户头像 key-value
				Prefs.put(Prefs.open(this.fragment.getActivity()), "user.img", fragment.userInfo.img);

				// Reached only after all puts succeed on a "200" result; a JSONException from
				// get("data") skips it, and the fragment stays in its previous state.
				this.fragment.showLoggedInState();

			} catch(JSONException e) {
				e.printStackTrace();
			}
		} else {
			this.fragment.showToast(_base.resultMessage);
		}

		super.onSuccess(statusCode, headers, response);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		super.onSuccess(statusCode, headers, responseString);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		super.onFailure(statusCode, headers, responseString, throwable);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		// Only this JSON-body failure closes the loading dialog and shows the network hint.
		this.fragment.dismissLoadingDialog();
		this.fragment.showToast("请检查网络设置");
		super.onFailure(statusCode, headers, throwable, errorResponse);
	}

}
