/*
 * Handles the reply to publishing a new post from Activity_ShaiDan_Add. On resultCode "200" it
 * clears the shared photo selection and the form, opens Activity_MyShowBill_new, sets RESULT_OK,
 * sends three broadcasts and finishes the screen. On any other code it shows the server message
 * and keeps the screen open. Every path closes the loading dialog, and the two failure callbacks
 * show different toasts.
 */
package com.melravik.app;

import android.app.Activity;
import android.content.Intent;

import com.melravik.app.model.VOBase;
import com.google.gson.Gson;
import com.king.photo.util.PhotoSelection;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;

import org.apache.http.Header;
import org.json.JSONObject;

class ShaiDanAddResponseHandler extends JsonHttpResponseHandler {

    final Activity_ShaiDan_Add activity;

    ShaiDanAddResponseHandler(Activity_ShaiDan_Add activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Logger.info("Activity_ShaiDan_Add", "shaidan_response=" + response.toString());
        Logger.info("dev", "shaidan_response=" + response.toString());
        VOBase base = new Gson().fromJson(response.toString(), VOBase.class);
        if (base.resultCode.equals("200")) {
            Logger.info("dev", "1111111111111111111");
            // PhotoSelection keeps the picked photos in static fields, so both the list and its
            // count are reset here; otherwise the next post would start with this post's photos.
            PhotoSelection.selectedPhotos.clear();
            PhotoSelection.selectedCount = 0;
            activity.showToast("晒单成功");
            activity.titleEdit.setText("");
            activity.contentEdit.setText("");
            Intent intent = new Intent(activity, Activity_MyShowBill_new.class);
            intent.putExtra("index", 2);
            activity.startActivity(intent);
            // setResult must come before finish so that the screen that started this one receives
            // RESULT_OK.
            activity.setResult(Activity.RESULT_OK);
            activity.sendZhongjiangReloadBroadcast();
            activity.sendReflushBroadcast();
            activity.sendCloseBroadcast();
            activity.finish();
        } else {
            activity.showToast(base.resultMessage);
            activity.dismissLoadingDialog();
        }
        activity.dismissLoadingDialog();
        super.onSuccess(statusCode, headers, response);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
        activity.dismissLoadingDialog();
        super.onSuccess(statusCode, headers, response);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        activity.dismissLoadingDialog();
        activity.showToast("晒单失败...");
        super.onFailure(statusCode, headers, responseString, throwable);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        // JsonHttpResponseHandler calls this variant when the error body is JSON or absent, and
        // the String variant above when the body is text that is not JSON.
        activity.dismissLoadingDialog();
        activity.showToast("请检查网络设置");
        super.onFailure(statusCode, headers, throwable, errorResponse);
    }

    @Override
    public void onProgress(int bytesWritten, int totalSize) {
        Logger.debug("Activity_ShaiDan_Add", bytesWritten + "/" + totalSize);
        super.onProgress(bytesWritten, totalSize);
    }
}
