/*
 * Handles the reply to the verification-code check in the second password-recovery step. On a
 * "200" resultCode it stores the trimmed code in the activity's VOMobile, passes that object to
 * Activity_FindPassword_Three and closes this screen. Other codes toast resultMessage, and the
 * JSON failure callback shows a network-check toast. Every callback except onProgress dismisses
 * the loading dialog.
 */
package com.melravik.app;

import android.content.Intent;
import android.os.Bundle;

import com.melravik.app.model.VOBase;
import com.melravik.app.model.VOMobile;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;

import org.apache.http.Header;
import org.json.JSONObject;

class FindPasswordTwoResponseHandler extends JsonHttpResponseHandler {
    final Activity_FindPassword_Two findPasswordTwo;

    FindPasswordTwoResponseHandler(Activity_FindPassword_Two findPasswordTwo) {
        this.findPasswordTwo = findPasswordTwo;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Logger.info("Activity_FindPassword_Two", "response="
                + response.toString());
        Gson gson = new Gson();
        VOBase base = gson.fromJson(response.toString(), VOBase.class);
        if (base.resultCode.equals("200")) {
            try {
                Intent intent = new Intent(findPasswordTwo,
                        Activity_FindPassword_Three.class);
                Bundle bundle = new Bundle();
                // The code is read from the field when the response arrives, so an edit made while
                // the request was running is what gets passed on.
                findPasswordTwo.mobile.mobilecode = findPasswordTwo.mobileCodeEdit.getText().toString().trim();
                // The bundle key is the fully qualified class name of VOMobile, not the
                // "mobileCode" key used by the first step.
                bundle.putSerializable(VOMobile.class.getName(),
                        findPasswordTwo.mobile);
                intent.putExtras(bundle);
                findPasswordTwo.startActivity(intent);
                findPasswordTwo.finish();
                findPasswordTwo.dismissLoadingDialog();
            } catch (Exception e) {
                findPasswordTwo.dismissLoadingDialog();
                e.printStackTrace();
            }

        } else {
            findPasswordTwo.dismissLoadingDialog();
            findPasswordTwo.showToast(base.resultMessage);
        }
        // Runs after either branch has already dismissed the dialog, so the dialog is closed on
        // every path.
        findPasswordTwo.dismissLoadingDialog();
        super.onSuccess(statusCode, headers, response);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        findPasswordTwo.dismissLoadingDialog();
        super.onSuccess(statusCode, headers, responseString);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable e) {
        findPasswordTwo.dismissLoadingDialog();
        super.onFailure(statusCode, headers, errorResponse, e);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable e,
                          JSONObject errorResponse) {
        findPasswordTwo.dismissLoadingDialog();
        findPasswordTwo.showToast("请检查网络设置");
        super.onFailure(statusCode, headers, e, errorResponse);
    }

    @Override
    public void onProgress(int bytesWritten, int totalSize) {
        Logger.d("Activity_FindPassword_Two", bytesWritten
                + "/" + totalSize);
        super.onProgress(bytesWritten, totalSize);
    }
}
