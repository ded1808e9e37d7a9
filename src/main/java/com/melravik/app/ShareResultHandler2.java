/*
 * Handles the server's reply to the share-record request sent by ShareCompleteListener. It reaches
 * the activity through shareListener, shareClickListener, host and holder, and shows a success
 * toast only when resultCode is "200". Other codes and both failure overloads do nothing beyond
 * the base-class handling.
 */
package com.melravik.app;

import com.melravik.app.model.VOBase;
import com.melravik.app.util.ToastUtil;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class ShareResultHandler2 extends JsonHttpResponseHandler{

    final ShareCompleteListener shareListener;

    ShareResultHandler2(ShareCompleteListener shareListener){
        this.shareListener = shareListener;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
                          JSONObject response) {
        VOBase obj = new Gson().fromJson(response.toString(),VOBase.class);
        // The JSON body is read only into VOBase; a code other than "200" is dropped without a
        // message.
        if(obj.resultCode.equals("200")){
            ToastUtil.show(shareListener.shareClickListener.host.holder.activity, "分享成功");
        }
        super.onSuccess(statusCode, headers, response);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                          String responseString, Throwable throwable) {
        super.onFailure(statusCode, headers, responseString, throwable);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                          Throwable throwable, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
    }
}
