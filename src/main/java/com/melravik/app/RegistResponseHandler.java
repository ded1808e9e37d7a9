/*
 * Handles the reply to a phone registration request for Activity_Regist. A JSON reply is read as
 * VOBase. On resultCode "200", its "data" object is parsed as VOUser, and the fields are saved to
 * preferences. Then the registration, login and need-login broadcasts go out, and the screen
 * closes, after it may start the screen named in its launch extras and open the user's target_url.
 * Other result codes show resultMessage through showMessage.
 */
package com.melravik.app;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.melravik.app.model.VOBase;
import com.melravik.app.model.VOUser;
import com.melravik.app.util.UrlOpener;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;
import com.zhaisoft.lib.utils.Prefs;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class RegistResponseHandler extends JsonHttpResponseHandler {

    final Activity_Regist activity;

    RegistResponseHandler(Activity_Regist regist) {
        activity = regist;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Logger.info("dev_regist", "statusCode=" + statusCode);
        VOBase A_response = new Gson().fromJson(response.toString(), VOBase.class);
        // resultCode is compared as the string "200", apart from the HTTP statusCode, which is
        // only logged.
        if (A_response.resultCode.equals("200")) {

            String data;
            try {
                // response.get throws JSONException when "data" is absent; the catch below then
                // skips the whole success path, so no preferences are written and the screen stays
                // open, though the dialog is still dismissed at the end.
                data = response.get("data").toString();
                VOUser vou = new Gson().fromJson(data, VOUser.class);
                activity.dismissLoadingDialog();
                // Each VOUser field is stored under a "user."-prefixed preference key; show_code
                // is set to "true" here, whereas the Sina and Weixin handlers in this package
                // store "false".
                Prefs.putValue(Prefs.getPreferences(activity), "user.uid", vou.uid);
                Prefs.putValue(Prefs.getPreferences(activity), "user.groupName", vou.groupName);
                Prefs.putValue(Prefs.getPreferences(activity), "user.username", vou.username);
                Prefs.putValue(Prefs.getPreferences(activity), "user.mobile", vou.mobile);
                Prefs.putValue(Prefs.getPreferences(activity), "user.groupid", vou.groupid);
                Prefs.putValue(Prefs.getPreferences(activity), "user.score", vou.score);
                Prefs.putValue(Prefs.getPreferences(activity), "user.img", vou.img);
                Prefs.putValue(Prefs.getPreferences(activity), "user.qianming", vou.qianming);
                Prefs.putValue(Prefs.getPreferences(activity), "user.auth_key", vou.auth_key);
                Prefs.putValue(Prefs.getPreferences(activity), "user.groupName", vou.groupName);
                Prefs.putValue(Prefs.getPreferences(activity), "user.money", vou.money);
                Prefs.putValue(Prefs.getPreferences(activity), "user.jingyan", vou.jingyan);
                Prefs.putValue(Prefs.getPreferences(activity), "user.qianming", vou.qianming);
                Prefs.putValue(Prefs.getPreferences(activity), "show_code", "true");
                activity.showToast(A_response.resultMessage);
                // The broadcasts go out after the preferences are written, so a receiver reading
                // those keys finds the new values.
                activity.sendRegistOkBroadcast();
                activity.sendLoginOkBroadcast(vou);
                activity.sendNeedLoginBroadcast();
                activity.hideKeyboard();

                // 要看看我们是从哪里来的。
                Bundle bundle = activity.getIntent().getExtras();
                // The launching intent may carry "activityClass", the class name of a screen to go
                // on to after registering; the whole bundle is forwarded so that screen receives
                // the same extras.
                if (bundle != null && bundle.getString("activityClass") != null) {
                    String activityClass = bundle.getString("activityClass");
                    // When the target is this screen itself, finishing is enough; the return also
                    // skips the target_url handling and the final dismiss and super call below.
                    if (activityClass.equals(Activity_Regist.class.getName())) {
                        // 自己就不用再启动自己了
                        activity.finish();
                        return;
                    }
                    try {
                        // Class.forName needs the fully qualified name, as getName() produces; an
                        // unknown name is only logged, and the code falls through to closing this
                        // screen.
                        Intent nextIntent = new Intent(activity, Class.forName(activityClass));
                        nextIntent.putExtras(bundle);
                        activity.startActivity(nextIntent);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }


                // The screen finishes in both branches; finish() only requests the close, so the
                // calls after it still run with a live activity, and a non-empty target_url first
                // sets register.guide.first to "true".
                if (TextUtils.isEmpty(vou.target_url)) {
                    activity.finish();
                } else {
                    activity.finish();
                    Prefs.putValue(Prefs.getPreferences(activity), "register.guide.first", "true");
                    UrlOpener.openUrl(activity, vou.target_url);
                    Prefs.getValue(activity, "register.guide.url");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // A non-200 result keeps the screen open and shows resultMessage.
            activity.showMessage(A_response.resultMessage);
        }
        activity.dismissLoadingDialog();
        super.onSuccess(statusCode, headers, response);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {

        // Reached for a body that is not JSON; only the dialog is closed, with no message to the
        // user.
        super.onSuccess(statusCode, headers, responseString);
        activity.dismissLoadingDialog();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        super.onFailure(statusCode, headers, responseString, throwable);
        activity.dismissLoadingDialog();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        activity.dismissLoadingDialog();
        // Only this JSON failure overload shows the network-settings toast; the String overload
        // above only closes the dialog.
        activity.showToast("请检查网络设置");
        super.onFailure(statusCode, headers, throwable, errorResponse);
    }

    @Override
    public void onProgress(int bytesWritten, int totalSize) {
        // Progress is only logged here, so the dialog stays open while the request runs.
        Logger.debug("Activity_Regist", bytesWritten + "/" +totalSize);
        super.onProgress(bytesWritten, totalSize);
    }
}
