/*
 * Handles the server's reply to the WEIXIN unionLogin request and reaches Activity_Regist through
 * dataListener.authListener.activity. A JSON reply is read as VOBase. On resultCode "200", the
 * "data" object is parsed as VOUser, and its fields, mobilecode among them, are written to
 * preferences with show_code "false". The registration, login and need-login broadcasts follow,
 * and the screen closes, opening target_url when it is non-empty. Other result codes show
 * resultMessage in a toast.
 */
package com.melravik.app;

import android.text.TextUtils;

import com.melravik.app.model.VOBase;
import com.melravik.app.model.VOUser;
import com.melravik.app.util.UrlOpener;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;
import com.zhaisoft.lib.utils.Prefs;

import org.apache.http.Header;
import org.json.JSONObject;

class WeixinRegisterResponseHandler extends JsonHttpResponseHandler {

    final WeixinDataListener dataListener;

    WeixinRegisterResponseHandler(WeixinDataListener listener) {
        dataListener = listener;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        VOBase base = new Gson().fromJson(response.toString(), VOBase.class);
        // The server's resultCode string decides the branch; the HTTP statusCode is not checked.
        if (base.resultCode.equals("200")) {
            String data;
            try {
                // Everything up to the end of this block sits under one catch; an exception stops
                // at the failing step, e.g. a missing "data" key means no preference is written
                // and the screen stays open.
                data = response.get("data").toString();
                VOUser vou = new Gson().fromJson(data, VOUser.class);
                dataListener.authListener.activity.dismissLoadingDialog();
                // Uses the same "user." keys as RegistResponseHandler, plus mobilecode, which
                // phone registration does not store.
                Prefs.putValue(Prefs.getPreferences(dataListener.authListener.activity), "user.uid", vou.uid);
                Prefs.putValue(Prefs.getPreferences(dataListener.authListener.activity), "user.groupName", vou.groupName);
                Prefs.putValue(Prefs.getPreferences(dataListener.authListener.activity), "user.username", vou.username);
                Prefs.putValue(Prefs.getPreferences(dataListener.authListener.activity), "user.mobile", vou.mobile);
                Prefs.putValue(Prefs.getPreferences(dataListener.authListener.activity), "mobilecode", vou.mobilecode);
                Prefs.putValue(Prefs.getPreferences(dataListener.authListener.activity), "user.groupid", vou.groupid);
                Prefs.putValue(Prefs.getPreferences(dataListener.authListener.activity), "user.score", vou.score);
                Prefs.putValue(Prefs.getPreferences(dataListener.authListener.activity), "user.img", vou.img);
                Prefs.putValue(Prefs.getPreferences(dataListener.authListener.activity), "user.qianming", vou.qianming);
                Prefs.putValue(Prefs.getPreferences(dataListener.authListener.activity), "user.auth_key", vou.auth_key);
                Prefs.putValue(Prefs.getPreferences(dataListener.authListener.activity), "user.groupName", vou.groupName);
                Prefs.putValue(Prefs.getPreferences(dataListener.authListener.activity), "user.money", vou.money);
                Prefs.putValue(Prefs.getPreferences(dataListener.authListener.activity), "user.jingyan", vou.jingyan);
                Prefs.putValue(Prefs.getPreferences(dataListener.authListener.activity), "user.qianming", vou.qianming);
                // show_code is "false" here, as in the SINA handler, whereas phone registration
                // stores "true".
                Prefs.putValue(Prefs.getPreferences(dataListener.authListener.activity), "show_code", "false");
                dataListener.authListener.activity.showToast(base.resultMessage);
                // The broadcasts are sent after all preference writes, so a receiver reading those
                // keys finds the new values.
                dataListener.authListener.activity.sendRegistOkBroadcast();
                dataListener.authListener.activity.sendLoginOkBroadcast(vou);
                dataListener.authListener.activity.sendNeedLoginBroadcast();
                dataListener.authListener.activity.hideKeyboard();


                // The screen finishes in both branches; with a non-empty target_url,
                // register.guide.first is set to "true" and the URL is opened, which still works
                // because finish() only requests the close.
                if (TextUtils.isEmpty(vou.target_url)) {
                    dataListener.authListener.activity.finish();
                } else {
                    dataListener.authListener.activity.finish();
                    Prefs.putValue(Prefs.getPreferences(dataListener.authListener.activity), "register.guide.first", "true");
                    UrlOpener.openUrl(dataListener.authListener.activity, vou.target_url);
                    Prefs.getValue(dataListener.authListener.activity, "register.guide.url");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A non-200 reply shows resultMessage in a toast and keeps the screen open.
            dataListener.authListener.activity.dismissLoadingDialog();
            dataListener.authListener.activity.showToast(base.resultMessage);
        }
        // Reached on every path, including after a caught exception, so the dialog never stays
        // open after a JSON reply.
        dataListener.authListener.activity.dismissLoadingDialog();
        super.onSuccess(statusCode, headers, response);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        // Reached for a body that is not JSON; only the dialog closes, with no message shown.
        dataListener.authListener.activity.dismissLoadingDialog();
        super.onSuccess(statusCode, headers, responseString);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        dataListener.authListener.activity.dismissLoadingDialog();
        super.onFailure(statusCode, headers, responseString, throwable);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        dataListener.authListener.activity.dismissLoadingDialog();
        // Only this overload shows the network-settings toast; the String failure overload above
        // only closes the dialog.
        dataListener.authListener.activity.showToast("请检查网络设置");
        super.onFailure(statusCode, headers, throwable, errorResponse);
    }

    @Override
    public void onProgress(int bytesWritten, int totalSize) {
        // Progress is only logged, and the loading dialog stays open.
        Logger.debug("Activity_Regist", bytesWritten + "/" +totalSize);
        super.onProgress(bytesWritten, totalSize);
    }
}
