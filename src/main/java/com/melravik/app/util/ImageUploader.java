package com.melravik.app.util;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.melravik.app.config.AppConfig;
import com.melravik.app.net.HttpHelper;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Uploads a member's avatar to the shop server (multipart uid and Filedata); the reply's data is
 * the new avatar URL. Without a handler the reply is not looked at.
 */
public class ImageUploader {

    public static void upload(File file, JsonHttpResponseHandler handler, String uid) {
        RequestParams params = new RequestParams();
        params.put("uid", uid);
        try {
            params.put("Filedata", file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }
        HttpHelper.post(AppConfig.BASE_URL + "member/uploadAvatar", params,
                handler != null ? handler : new JsonHttpResponseHandler());
    }
}
