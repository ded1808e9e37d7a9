/*
 * Handles the reply to the first password-recovery step, which requests a verification code for
 * the entered mobile number. On a "200" resultCode it shows a toast, copies the number into a new
 * VOMobile, starts Activity_FindPassword_Two with it and closes this screen. Other result codes
 * toast the server's resultMessage. The JSON failure callback shows a network-check toast. Every
 * callback except onProgress dismisses the loading dialog.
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

class FindPasswordOneResponseHandler extends JsonHttpResponseHandler {
    final Activity_FindPassword_One findPasswordOne;

    FindPasswordOneResponseHandler(Activity_FindPassword_One findPasswordOne) {
        this.findPasswordOne = findPasswordOne;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Logger.info("Activity_FindPassword_One", "response="
                + response.toString());
        Gson gson = new Gson();
        VOBase base = gson.fromJson(response.toString(), VOBase.class);
        if (base.resultCode.equals("200")) {
            try {
                findPasswordOne.showToast("获取验证码成功，请注意查收");
                VOMobile mobile = new VOMobile();
                // The number comes from the activity's mobileRequest object, not from the input
                // field, so later edits to the field do not change what is passed on.
                mobile.mobile = findPasswordOne.mobileRequest.mobile;
                Intent intent = new Intent(findPasswordOne,
                        Activity_FindPassword_Two.class);
                Bundle bundle = new Bundle();
                // The object is stored as a Serializable under the "mobileCode" key, and any
                // reader of this extra has to use that same key.
                bundle.putSerializable("mobileCode", mobile);
                intent.putExtras(bundle);
                findPasswordOne.startActivity(intent);
                findPasswordOne.finish();
                findPasswordOne.dismissLoadingDialog();
            } catch (Exception e) {
                e.printStackTrace();
                findPasswordOne.dismissLoadingDialog();
            }

        } else {
            findPasswordOne.showToast(base.resultMessage);
            findPasswordOne.dismissLoadingDialog();
        }
        // Repeats the dismissal done in each branch, so the dialog closes whichever path ran.
        findPasswordOne.dismissLoadingDialog();
        super.onSuccess(statusCode, headers, response);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        super.onSuccess(statusCode, headers, responseString);
        findPasswordOne.dismissLoadingDialog();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable e) {
        super.onFailure(statusCode, headers, errorResponse, e);
        findPasswordOne.dismissLoadingDialog();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable e,
                          JSONObject errorResponse) {
        findPasswordOne.dismissLoadingDialog();
        findPasswordOne.showToast("请检查网络设置");
        super.onFailure(statusCode, headers, e, errorResponse);
    }

    @Override
    public void onProgress(int bytesWritten, int totalSize) {
        Logger.d("Activity_FindPassword_One", bytesWritten
                + "/" + totalSize);
        super.onProgress(bytesWritten, totalSize);
    }
}
