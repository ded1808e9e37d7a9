/*
 * Reports a finished social share from the winning-detail screen to the app server. When the share
 * SDK calls onComplete with code 200, the platform is mapped to a channel code, a VOShare is built
 * with fixed page fields and serialized with Gson, and ApiClient posts it.
 * DetailShareResultHandler then handles the reply. Any other status code sends nothing.
 */
package com.melravik.app;

import com.melravik.app.model.VOShare;
import com.melravik.app.net.ApiClient;
import com.google.gson.Gson;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.io.UnsupportedEncodingException;

/**
 * 分享完成后的请求监听器
 * 
 */
class DetailShareResultListener implements
        SocializeListeners.SnsPostListener {

    final ShareMenuItemListener owner;

    DetailShareResultListener(ShareMenuItemListener shareMenuItemListener) {
        owner = shareMenuItemListener;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int stCode,
            SocializeEntity entity) {
        if (stCode == 200) {
            String channel = null;
            // Platforms are matched by their toString names against five known ones; any other
            // platform leaves channel null, which Gson leaves out of the JSON by default.
            if (SHARE_MEDIA.SINA.toString().equals(platform.toString())) {
                channel = "5";
            } else if (SHARE_MEDIA.WEIXIN.toString().equals(platform.toString())) {
                channel = "1";
            } else if (SHARE_MEDIA.WEIXIN_CIRCLE.toString().equals(
                    platform.toString())) {
                channel = "2";
            } else if (SHARE_MEDIA.QQ.toString().equals(platform.toString())) {
                channel = "3";
            } else if (SHARE_MEDIA.QZONE.toString().equals(platform.toString())) {
                channel = "4";
            }
            VOShare share = new VOShare();
            share.share_page_type = "108";
            share.page_type_id = "108";
            share.channel = channel;
            // This runs after the fields are set and before toJson, so whatever it fills in is
            // part of the serialized request.
            share.initModelNoUid(owner.activity);
            String json = new Gson().toJson(share);
            try {
                ApiClient.getInstance(owner.activity).share(json,
                        new DetailShareResultHandler(this));
            } catch (UnsupportedEncodingException e) {
                // An encoding failure is only logged; no report is sent and the user is not told.
                e.printStackTrace();
            }
        }
    }

}
