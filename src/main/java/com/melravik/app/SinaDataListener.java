/*
 * Turns the SINA user info returned after authorization into a VOQuick_Weixin request, sends it to
 * the server's unionLogin call and hands the reply to SinaRegisterResponseHandler. It reaches
 * Activity_Regist only through the SinaAuthListener it was built with. Profile fields come from
 * the info map; device, IP and channel fields come from preferences, ScreenUtil and the
 * UMENG_CHANNEL metadata.
 */
package com.melravik.app;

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

class SinaDataListener implements SocializeListeners.UMDataListener {

    final SinaAuthListener authListener;

    SinaDataListener(SinaAuthListener listener) {
        authListener = listener;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete(int status, Map<String, Object> info) {
        // Only status 200 with a non-null map goes on; anything else is logged under TestData.
        if (status == 200 && info != null) {
            StringBuilder sb = new StringBuilder();
            Set<String> keys = info.keySet();
            for (String key : keys) {
                // toString is called on every value for the TestData dump, so each value in the
                // map must be non-null.
                sb.append(key + "=" + info.get(key).toString() + "\r\n");
            }

            VOQuick_Weixin vo_weixin = new VOQuick_Weixin();
            // SINA requests send union_type "3", while WeixinDataListener sends "1".
            vo_weixin.union_type = "3";

            // location, screen_name, uid and profile_image_url must be present, since toString is
            // called on each; sex, province, country, unionid and invitation_code go out as empty
            // strings.
            vo_weixin.city = info.get("location").toString();
            vo_weixin.sex = "";
            vo_weixin.province = "";
            vo_weixin.country = "";
            vo_weixin.username = info.get("screen_name").toString();
            vo_weixin.open_id = info.get("uid").toString();
            vo_weixin.unionid = "";
            vo_weixin.headimgurl = info.get("profile_image_url").toString();
            // user_ip falls back to the literal "【Android】" when no "user.user_ip" preference is
            // stored.
            vo_weixin.user_ip = Prefs.getString(Prefs.getPreferences(authListener.activity), "user.user_ip", "【Android】");
            vo_weixin.register_plat = "Android";
            vo_weixin.uuid = ScreenUtil.getUuid(authListener.activity);
            vo_weixin.register_channel = ExiugeUtil.getMetaData(authListener.activity, "UMENG_CHANNEL");
            vo_weixin.invitation_code = "";
            // initModelNoUid runs after every field is set and before Gson serializes the object.
            vo_weixin.initModelNoUid(authListener.activity);
            String json = new Gson().toJson(vo_weixin);
            // 到服务器获取我们的数据
            try {
                // UnsupportedEncodingException is the only checked failure; it closes the loading
                // dialog and logs the JSON instead of waiting for a reply.
                ApiClient.getInstance(authListener.activity).unionLogin(json, new SinaRegisterResponseHandler(this));
            } catch (UnsupportedEncodingException e) {
                authListener.activity.dismissLoadingDialog();
                Logger.info("Activity_Regist", "传递的JSon格式不对， json=" + new Gson().toJson(vo_weixin));
                e.printStackTrace();
            }

            Log.d("TestData", sb.toString());
        } else {
            Log.d("TestData", "发生错误：" + status);
        }
    }
}
