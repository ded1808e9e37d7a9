/*
 * Handles the user-info reply for Activity_ceshi. A JSON body with resultCode "200" has its data
 * object parsed into a VOUser, stored in activity.user, and shown by bindUserInfo. A different
 * code shows resultMessage as a toast. String successes, failures and progress go only to the base
 * class, so network errors give no feedback.
 */
package com.melravik.app;

import com.melravik.app.model.VOBase;
import com.melravik.app.model.VOUser;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class UserInfoHandler2 extends JsonHttpResponseHandler{

    final Activity_ceshi activity;

    UserInfoHandler2(Activity_ceshi activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
                          JSONObject response) {
        VOBase obj = new Gson().fromJson(response.toString(), VOBase.class);
        if (obj.resultCode.equals("200")) {
            try {
                String data = response.get("data").toString();
                // user is assigned before bindUserInfo so that method reads the new value. A
                // missing data key throws before either call, keeping the old user and display.
                activity.user = new Gson().fromJson(data, VOUser.class);
                activity.bindUserInfo();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            activity.showToast(obj.resultMessage);
        }
        super.onSuccess(statusCode, headers, response);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
                          String responseString) {
        super.onSuccess(statusCode, headers, responseString);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                          String responseString, Throwable throwable) {
        super.onFailure(statusCode, headers, responseString, throwable);
    }

    @Override
    public void onProgress(int bytesWritten, int totalSize) {
        super.onProgress(bytesWritten, totalSize);
    }

}
