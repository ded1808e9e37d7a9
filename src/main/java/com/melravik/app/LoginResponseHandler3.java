/*
 * Handles a reply that carries user data for Activity_UpdateLoginPassword. On a "200" result the
 * data object is parsed into VOUser, and ten of its fields are written to preferences under keys
 * prefixed with "user.". The activity then sends its broadcasts and closes. Other result codes are
 * shown with showMessage. The String success and failure overloads only defer to
 * JsonHttpResponseHandler.
 */
package com.melravik.app;

import com.melravik.app.model.VOBase;
import com.melravik.app.model.VOUser;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;
import com.zhaisoft.lib.utils.Prefs;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class LoginResponseHandler3 extends JsonHttpResponseHandler {
    final Activity_UpdateLoginPassword activity;
    LoginResponseHandler3(Activity_UpdateLoginPassword activity) {
        this.activity = activity;
    }
    @Override
    public void onSuccess(int statusCode, Header[] headers,
                          JSONObject response) {
        Logger.i(Activity_UpdateLoginPassword.TAG, "statusCode=" + statusCode);
        VOBase baseVo = new Gson().fromJson(response.toString(), VOBase.class);
        // Success is the string "200". A JSONException from a missing data field skips saving, the
        // broadcasts and finish, which leaves the screen open.
        if (baseVo.resultCode.equals("200")) {
            try {
                JSONObject jsonObj = response;
                String data = jsonObj.get("data").toString();
                // Each key is "user." plus the VOUser field name; for example, uid is stored under
                // "user.uid". Every field gets its own Prefs.put call.
                VOUser user = new Gson().fromJson(data, VOUser.class);
                // 持久化
                Prefs.put(Prefs.getPreferences(activity), "user.uid",
                        user.uid);
                Prefs.put(Prefs.getPreferences(activity), "user.groupName",
                        user.groupName);
                Prefs.put(Prefs.getPreferences(activity), "user.username",
                        user.username);
                Prefs.put(Prefs.getPreferences(activity), "user.mobile",
                        user.mobile);
                Prefs.put(Prefs.getPreferences(activity), "user.groupid",
                        user.groupid);
                Prefs.put(Prefs.getPreferences(activity), "user.money",
                        user.money);
                Prefs.put(Prefs.getPreferences(activity), "user.score",
                        user.score);
                Prefs.put(Prefs.getPreferences(activity), "user.jingyan",
                        user.jingyan);
                Prefs.put(Prefs.getPreferences(activity), "user.img",
                        user.img);
                Prefs.put(Prefs.getPreferences(activity), "user.qianming",
                        user.qianming);

                Prefs.get(activity, "user.uid");
                // Order: the login-ok and need-login broadcasts, then finish() and hideKeyboard.
                activity.sendLoginOkBroadcast(user);
                activity.sendNeedLoginBroadcast();

                activity.finish();
                activity.hideKeyboard();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Result codes other than "200" go through showMessage rather than a toast, and the
            // activity stays open.
            activity.showMessage(baseVo.resultMessage);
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
    public void onProgress(int written, int totalSize) {
        // Progress is logged under the activity's TAG constant.
        Logger.d(Activity_UpdateLoginPassword.TAG, written + "/" + totalSize);
        super.onProgress(written, totalSize);
    }
}
