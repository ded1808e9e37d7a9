/*
 * Reacts to the end of a share started from ShareMenuClickListener. On status 200 it maps the
 * platform to a channel code, builds a VOShare with page type 108, and fills it through
 * initModelNoUid. It then posts the VOShare as JSON through ApiClient.share, whose reply goes to
 * ShareResultHandler2. Any other status reports nothing to the server.
 */
package com.melravik.app;

import com.melravik.app.model.VOShare;
import com.google.gson.Gson;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.melravik.app.net.ApiClient;

import java.io.UnsupportedEncodingException;

class ShareCompleteListener implements SocializeListeners.SnsPostListener{

    final ShareMenuClickListener shareClickListener;

    ShareCompleteListener(ShareMenuClickListener shareClickListener){
        this.shareClickListener = shareClickListener;
    }

    public void onComplete(SHARE_MEDIA arg0, int arg1, SocializeEntity arg2) {
        if(arg1 == 200){
            String channel = null;
            // Platforms are compared by their toString values, e.g. WEIXIN_CIRCLE gives channel
            // "2". A platform outside these five leaves channel null, and Gson omits null fields
            // by default, so that request has no channel key.
            if(SHARE_MEDIA.SINA.toString().equals(arg0.toString())){
                channel = "5";
            }else if(SHARE_MEDIA.WEIXIN.toString().equals(arg0.toString())){
                channel = "1";
            }else if(SHARE_MEDIA.WEIXIN_CIRCLE.toString().equals(arg0.toString())){
                channel = "2";
            }else if(SHARE_MEDIA.QQ.toString().equals(arg0.toString())){
                channel = "3";
            }else if(SHARE_MEDIA.QZONE.toString().equals(arg0.toString())){
                channel = "4";
            }
            VOShare share = new VOShare();
            share.share_page_type = "108";
            share.page_type_id = "108";
            share.channel = channel;
            share.initModelNoUid(shareClickListener.host.holder.activity);
            String jsonString = new Gson().toJson(share);
            try {
                ApiClient.getInstance(shareClickListener.host.holder.activity).share(jsonString, new ShareResultHandler2(this));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    public void onStart() {
    }

}
