/*
 * Handles the reply to the request that sends a verification code for the number in mobile, and
 * drives Activity_Regist's views from the parsed result. A JSON reply is read as VOBase. A
 * resultCode of "200" confirms the send, moves focus to the code field, disables the code button
 * and starts the activity's timer; any other code shows the server's resultMessage. The callbacks,
 * including onProgress, dismiss the loading dialog, so a progress report also closes it.
 */
package com.melravik.app;

import com.melravik.app.model.VOBase;
import com.melravik.app.model.VOMobile;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;

import org.apache.http.Header;
import org.json.JSONObject;

class MobileCodeResponseHandler extends JsonHttpResponseHandler {

    final Activity_Regist activity;
    /**
     * Supplies the number quoted in the toast and in the tip text.
     */
    final VOMobile mobile;

    MobileCodeResponseHandler(Activity_Regist regist, VOMobile mobileModel) {
        activity = regist;
        mobile = mobileModel;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Logger.info("Activity_Regist", "response=" + response.toString());
        VOBase A_response = new Gson().fromJson(response.toString(), VOBase.class);
        if (A_response.resultCode.equals("200")) {
            activity.dismissLoadingDialog();
            activity.showToast("验证码已发送至" + mobile.mobile);
            // A view must be focusable before requestFocus can give it focus, so both focusable
            // flags are set first; requestFocusFromTouch also takes focus while the device is in
            // touch mode.
            activity.codeInput.setFocusable(true);
            activity.codeInput.setFocusableInTouchMode(true);
            activity.codeInput.requestFocus();
            activity.codeInput.requestFocusFromTouch();
            activity.tipText.setText("验证码已发送至" + mobile.mobile);
            activity.codeButton.setEnabled(false);
            // Schedules activity.timerTask with delay 0 and period 1000; the code button was
            // disabled just before this.
            activity.timer.schedule(activity.timerTask, 0, 1000);
        } else {
            activity.dismissLoadingDialog();
            activity.showToast(A_response.resultMessage);
        }
        activity.dismissLoadingDialog();
        super.onSuccess(statusCode, headers, response);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {

        activity.dismissLoadingDialog();
        super.onSuccess(statusCode, headers, responseString);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        activity.dismissLoadingDialog();
        super.onFailure(statusCode, headers, responseString, throwable);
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
        Logger.debug("Activity_Regist", bytesWritten + "/" +totalSize);
        activity.dismissLoadingDialog();
        super.onProgress(bytesWritten, totalSize);
    }
}
