/*
 * Handles the reply to the final password-recovery step, which sets the new password. A "200"
 * resultCode dismisses the dialog, shows a success toast, opens Activity_Regist and closes this
 * screen. Any other code toasts the server's resultMessage. The JSON failure callback adds a
 * network-check toast, and every callback except onProgress dismisses the loading dialog.
 */
package com.melravik.app;

import android.content.Intent;

import com.melravik.app.model.VOBase;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;

import org.apache.http.Header;
import org.json.JSONObject;

class FindPasswordThreeResponseHandler extends JsonHttpResponseHandler {
    final Activity_FindPassword_Three findPasswordThree;

    FindPasswordThreeResponseHandler(Activity_FindPassword_Three findPasswordThree) {
        this.findPasswordThree = findPasswordThree;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Logger.info("Activity_FindPassword_Three", "response="
                + response.toString());
        Gson gson = new Gson();
        VOBase base = gson.fromJson(response.toString(), VOBase.class);
        if (base.resultCode.equals("200")) {
            findPasswordThree.dismissLoadingDialog();
            findPasswordThree.showToast("设置新密码成功，请重新登录");
            // The next screen is started from this activity before finish() marks it to close.
            findPasswordThree.startActivity(new Intent(findPasswordThree,
                    Activity_Regist.class));
            findPasswordThree.finish();
        } else {
            findPasswordThree.showToast(base.resultMessage);
            findPasswordThree.dismissLoadingDialog();
        }
        // Runs even after the success branch has already dismissed the dialog, so the dialog is
        // closed on every path through this method.
        findPasswordThree.dismissLoadingDialog();
        super.onSuccess(statusCode, headers, response);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        super.onSuccess(statusCode, headers, responseString);
        findPasswordThree.dismissLoadingDialog();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable e) {
        super.onFailure(statusCode, headers, errorResponse, e);
        findPasswordThree.dismissLoadingDialog();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable e,
                          JSONObject errorResponse) {
        // Dismisses before the toast and the superclass call, while the string-body overloads call
        // super first.
        findPasswordThree.dismissLoadingDialog();
        findPasswordThree.showToast("请检查网络设置");
        super.onFailure(statusCode, headers, e, errorResponse);
    }

    @Override
    public void onProgress(int bytesWritten, int totalSize) {
        Logger.d("Activity_FindPassword_Three", bytesWritten
                + "/" + totalSize);
        super.onProgress(bytesWritten, totalSize);
    }
}
