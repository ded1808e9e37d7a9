/*
 * Handles the server reply to a signature change. On resultCode "200" it saves the submitted
 * signature under "user.qianming", shows a success toast, sets RESULT_OK and finishes the screen.
 * Any other code shows the server's message and leaves the screen open. The other callbacks only
 * defer to the base handler or log progress.
 */
package com.melravik.app;

import android.app.Activity;

import com.melravik.app.model.VOBase;
import com.melravik.app.model.VOUser;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;
import com.zhaisoft.lib.utils.Prefs;

import org.apache.http.Header;
import org.json.JSONObject;

class SignUpdateResponseHandler extends JsonHttpResponseHandler {
    /**
     * The user whose qianming was submitted; its value is written to preferences once the server
     * accepts it.
     */
    final VOUser user;
    final Activity_SignUpdate activity;

    SignUpdateResponseHandler(Activity_SignUpdate activity1, VOUser voUser) {
        this.activity = activity1;
        this.user = voUser;
    }

    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Logger.i(Activity_SignUpdate.TAG, "response=" + response.toString());
        VOBase base = (VOBase) (new Gson()).fromJson(response.toString(), VOBase.class);
        if (base.resultCode.equals("200")) {
            // Preferences are written only after the server accepts the change, so a rejected
            // signature is not stored locally.
            Prefs.putValue(Prefs.getPrefs(this.activity), "user.qianming", this.user.qianming);
            this.activity.showToast("修改签名成功");
            // The calling screen can tell from this that the signature changed.
            this.activity.setResult(Activity.RESULT_OK);
            // setResult is called before finish so the result reaches the calling screen.
            this.activity.finish();
            this.activity.hideKeyboard();

        } else {
            this.activity.showToast(base.resultMessage);
        }

        super.onSuccess(statusCode, headers, response);
    }

    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        super.onSuccess(statusCode, headers, responseString);
    }

    /**
     * This override shows no toast on a network failure; it only calls the base class.
     */
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        super.onFailure(statusCode, headers, responseString, throwable);
    }

    public void onProgress(int bytesWritten, int totalSize) {
        Logger.d(Activity_SignUpdate.TAG, bytesWritten + "/" + totalSize);
        super.onProgress(bytesWritten, totalSize);
    }
}
