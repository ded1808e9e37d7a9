/*
 * Turns the WEIXIN user info map into a VOQuick_Weixin request with union_type "1", sends it to
 * unionLogin and hands the reply to WeixinRegisterResponseHandler. Profile fields are copied from
 * the map through asString; device, channel and IP fields come from ScreenUtil, the UMENG_CHANNEL
 * metadata and preferences. The activity is reached only through the WeixinAuthListener given at
 * construction.
 */
package com.melravik.app;

import android.widget.Toast;

import com.melravik.app.model.VOQuick_Weixin;
import com.melravik.app.net.ApiClient;
import com.melravik.app.util.ExiugeUtil;
import com.melravik.app.util.ScreenUtil;
import com.google.gson.Gson;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.zhaisoft.lib.utils.Logger;
import com.zhaisoft.lib.utils.Prefs;

import java.io.UnsupportedEncodingException;
import java.util.Map;
import java.util.Set;

class WeixinDataListener implements SocializeListeners.UMDataListener {

    final WeixinAuthListener authListener;

    WeixinDataListener(WeixinAuthListener listener) {
        authListener = listener;
    }

    @Override
    public void onStart() {
        // Shown when the platform starts fetching data.
        Toast.makeText(authListener.activity, "获取平台数据开始...", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete(int status, Map<String, Object> map) {
        // A status other than 200, or a null map, ends the flow here with no request, toast or
        // log.
        if (status == 200 && map != null) {
            StringBuilder sb = new StringBuilder();
            Set<String> keys = map.keySet();
            for (String key : keys) {
                // String concatenation turns a null value into "null", so building the dump does
                // not fail on missing values.
                sb.append(key + "=" + map.get(key) + "\r\n");
            }
            VOQuick_Weixin vo_weixin = new VOQuick_Weixin();
            vo_weixin.union_type = "1";

            // A key that is absent or null leaves its field null, and Gson leaves it out of the
            // request.
            vo_weixin.city = asString(map.get("city"));
            vo_weixin.sex = asString(map.get("sex"));
            vo_weixin.province = asString(map.get("province"));
            vo_weixin.country = asString(map.get("country"));
            vo_weixin.username = asString(map.get("nickname"));
            vo_weixin.open_id = asString(map.get("openid"));
            vo_weixin.unionid = asString(map.get("unionid"));
            vo_weixin.headimgurl = asString(map.get("headimgurl"));
            // When no "user.user_ip" preference is stored, the literal "【Android】" is sent.
            vo_weixin.user_ip = Prefs.getString(Prefs.getPreferences(authListener.activity), "user.user_ip", "【Android】");
            vo_weixin.register_plat = "Android";
            vo_weixin.uuid = ScreenUtil.getUuid(authListener.activity);
            vo_weixin.register_channel = ExiugeUtil.getMetaData(authListener.activity, "UMENG_CHANNEL");
            vo_weixin.invitation_code = "";
            // initModelNoUid is called after all fields are filled and before serialization.
            vo_weixin.initModelNoUid(authListener.activity);
            String json = new Gson().toJson(vo_weixin);

            // 到服务器获取我们的数据
            try {
                // On UnsupportedEncodingException the loading dialog closes and the JSON is logged
                // instead of waiting for a reply.
                ApiClient.getInstance(authListener.activity).unionLogin(json, new WeixinRegisterResponseHandler(this));
            } catch (UnsupportedEncodingException e) {
                authListener.activity.dismissLoadingDialog();
                Logger.info("Activity_Regist", "传递的JSon格式不对， json=" + new Gson().toJson(vo_weixin));
                e.printStackTrace();
            }
        }
    }

    /**
     * Maps null to null and anything else to its toString, e.g. an Integer 1 for sex becomes "1",
     * so the map's values need not be strings.
     */
    private static String asString(Object value) {
        return value == null ? null : value.toString();
    }
}
