/*
 * Handles the server reply to a share report sent from Activity_ZhongJiang. The reply is parsed as
 * VOBase, and a "分享成功" toast is shown when resultCode is the string "200". Both failure callbacks
 * only delegate to the superclass, so a failed report shows nothing to the user.
 */
package com.melravik.app;

import com.melravik.app.model.VOBase;
import com.melravik.app.util.ToastUtil;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 分享结果返回
 * 
 */
class ShareResultHandler extends JsonHttpResponseHandler {

    final ShareResultListener listener;

    ShareResultHandler(ShareResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
            JSONObject response) {
        VOBase result = new Gson().fromJson(response.toString(), VOBase.class);
        if (result.resultCode.equals("200")) {
            // The toast uses the activity held by the listener that sent the request.
            ToastUtil.show(listener.activity, "分享成功");
        }
        super.onSuccess(statusCode, headers, response);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
            String responseString, Throwable throwable) {
        // No toast or retry on failure; the user is not told the report failed.
        super.onFailure(statusCode, headers, responseString, throwable);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
            Throwable throwable, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
    }
}
