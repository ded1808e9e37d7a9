/*
 * Handles the reply to a user-profile request for Activity_PersonalHomePage. On resultCode "200"
 * it decodes data into VOUser, stores it in userInfo, then calls showUserInfo and setupTab(0). On
 * any other code it shows resultMessage as a toast. Unlike the list handlers, it neither clears
 * isLoading nor closes a loading dialog.
 */
package com.melravik.app;

import com.melravik.app.model.VOBase;
import com.melravik.app.model.VOUser;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class UserInfoResponseHandler extends JsonHttpResponseHandler {
    UserInfoResponseHandler(Activity_PersonalHomePage activity){
        this.activity = activity;
    }

    final Activity_PersonalHomePage activity;
    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Logger.info("Activity_PersonalHomePage", "response=" + response.toString());
        VOBase base = new Gson().fromJson(response.toString(), VOBase.class);
        if (base.resultCode.equals("200")) {
            try {
                String data = response.get("data").toString();
                activity.userInfo = new Gson().fromJson(data, VOUser.class);
                // Gson returns null for a JSON null data value. The early return then skips
                // showUserInfo, setupTab and the super call.
                if (activity.userInfo == null) {
                    return;
                }
                activity.showUserInfo();
                // Tab 0 is set up only after a non-null profile has been shown.
                activity.setupTab(0);
            } catch (JSONException e) {
                // A missing data key throws before the assignment, so userInfo keeps its old value
                // and super still runs.
                e.printStackTrace();
            }
        } else {
            activity.showToast(base.resultMessage);
        }
        super.onSuccess(statusCode, headers, response);

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        super.onSuccess(statusCode, headers, responseString);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        super.onFailure(statusCode, headers, responseString, throwable);
    }

    @Override
    public void onProgress(int bytesWritten, int totalSize) {
        Logger.debug("Activity_PersonalHomePage", bytesWritten + "/" + totalSize);
        super.onProgress(bytesWritten, totalSize);
    }
}
