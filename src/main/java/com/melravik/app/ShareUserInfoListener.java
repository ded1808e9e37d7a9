/*
 * Turns the fetched social profile into a VOQuick_Weixin request and starts a union login with it.
 * On status 200 with data, profile fields are copied from the info map and the openid from the
 * authorization Bundle. Device, IP and channel values come from local helpers. The object is
 * serialized with Gson and sent through ApiClient.unionLogin, whose reply goes to
 * WeixinLoginResponseHandler. Otherwise only the status is logged.
 */
package com.melravik.app;

import android.os.Bundle;
import android.widget.Toast;

import com.melravik.app.model.VOQuick_Weixin;
import com.melravik.app.net.ApiClient;
import com.melravik.app.util.ExiugeUtil;
import com.melravik.app.util.ScreenUtil;
import com.google.gson.Gson;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.utils.Log;
import com.zhaisoft.lib.utils.Logger;
import com.zhaisoft.lib.utils.Prefs;

import java.io.UnsupportedEncodingException;
import java.util.Map;
import java.util.Set;

class ShareUserInfoListener implements SocializeListeners.UMDataListener {
	final ShareAuthListener authListener;
	final Bundle extras;

	ShareUserInfoListener(ShareAuthListener authListener, Bundle extras) {
		super();
		this.authListener = authListener;
		this.extras = extras;
	}

	@Override
	public void onStart() {
		Toast.makeText(authListener.activity, "获取平台数据开始...",
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onComplete(int status, Map<String, Object> info) {
		if (status == 200 && info != null) {
			StringBuilder sb = new StringBuilder();
			Set<String> keys = info.keySet();
			// Collects each key=value pair only for the debug log written at the end.
			for (String key : keys) {
				sb.append(key + "=" + info.get(key).toString() + "\r\n");
			}
			VOQuick_Weixin temp = new VOQuick_Weixin();
			temp.union_type = "2";
			// The keys "city", "gender", "province", "screen_name" and "profile_image_url" must be
			// present in info. Calling toString on an absent key would throw.
			temp.city = info.get("city").toString();
			temp.sex = info.get("gender").toString();
			temp.province = info.get("province").toString();
			temp.country = "";
			temp.username = info.get("screen_name").toString();
			temp.open_id = extras.get("openid").toString();
			temp.unionid = "";
			temp.headimgurl = info.get("profile_image_url").toString();

			// Falls back to "【Android】" when nothing has been stored under user.user_ip yet.
			String user_ip = Prefs.get(Prefs.getPrefs(authListener.activity),
					"user.user_ip", "【Android】");
			temp.user_ip = user_ip;
			temp.register_plat = "Android";
			temp.uuid = ScreenUtil.getUuid(authListener.activity);
			temp.register_channel = ExiugeUtil.getMetaValue(authListener.activity,
					"UMENG_CHANNEL");
			temp.invitation_code = "";

			temp.initModelNoUid(authListener.activity);
			Gson gson = new Gson();
			String gsonString = gson.toJson(temp);
			try {
				ApiClient.getInstance(authListener.activity).unionLogin(
						gsonString, new WeixinLoginResponseHandler(this));
			} catch (UnsupportedEncodingException e) {
				// An encoding failure never reaches the response handler, so the loading dialog is
				// dismissed here.
				authListener.activity.dismissLoadingDialog();
				Logger.info("Activity_Regist", "传递的JSon格式不对， json=" + new Gson().toJson(temp));
				e.printStackTrace();
			}

			Log.d("TestData", sb.toString());
		} else {
			Log.d("TestData", "发生错误：" + status);
		}
	}
}
