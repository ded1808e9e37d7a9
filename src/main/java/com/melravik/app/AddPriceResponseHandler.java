/*
 * Handles the server reply to a payment submitted from Activity_AddPrice. On resultCode "200" it
 * shows a toast, broadcasts an order-list reload, sets RESULT_OK and finishes the activity. On any
 * other code it shows resultMessage both as a toast and in couponErrorText. Every overridden
 * callback except onProgress closes the loading dialog.
 */
package com.melravik.app;

import android.app.Activity;
import android.view.View;

import com.melravik.app.model.VOBase;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;

import org.apache.http.Header;
import org.json.JSONObject;

class AddPriceResponseHandler extends JsonHttpResponseHandler {
    AddPriceResponseHandler(Activity_AddPrice activity){
        this.activity = activity;
    }

    final Activity_AddPrice activity;
    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

        Logger.info(Activity_AddPrice.logTag,"response="+response.toString());
        VOBase base = new Gson().fromJson(response.toString(), VOBase.class);
        if(base.resultCode.equals("200")){
            activity.showToast("付款成功");
            activity.sendReloadOrderListBroadcast();
            // RESULT_OK reaches the activity that started this one through its onActivityResult
            // once finish completes.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }else{
            activity.showToast(base.resultMessage);
            // couponErrorText is made visible before its text is set, so the message stays on
            // screen after the toast fades.
            activity.couponErrorText.setVisibility(View.VISIBLE);
            activity.couponErrorText.setText(base.resultMessage);
        }
        // Runs after both branches. On success the activity has already been asked to finish.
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
    public void onProgress(int bytesWritten, int totalSize) {
        Logger.debug(Activity_AddPrice.logTag, bytesWritten + "/" + totalSize);
        super.onProgress(bytesWritten, totalSize);
    }
}
