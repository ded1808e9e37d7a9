/*
 * Handles the reply to the splash service's home-data request. The JSON is parsed into VOBase; on
 * resultCode "200" the service broadcasts with the HTTP status code, and any other code only logs
 * resultMessage.
 */
package com.melravik.app;

import com.melravik.app.model.VOBase;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.LogUtils;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * A "200" reply for the newest announced products is announced through the service's broadcastJiexiaoSuccess broadcast.
 */
class HomeDataCallback extends JsonHttpResponseHandler {
    final SplashIntentService service;

    HomeDataCallback(SplashIntentService service) {
        this.service = service;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        LogUtils.debug(SplashIntentService.TAG, "response=" + response.toString());
        VOBase base = new Gson().fromJson(response.toString(), VOBase.class);
        // resultCode is compared as a string; a reply without it leaves the field null, and equals
        // then throws.
        if (base.resultCode.equals("200")) {
            service.broadcastJiexiaoSuccess(statusCode);
        } else {
            LogUtils.error(SplashIntentService.TAG, base.resultMessage);
        }
        // super.onSuccess runs last on both paths.
        super.onSuccess(statusCode, headers, response);
    }
}
