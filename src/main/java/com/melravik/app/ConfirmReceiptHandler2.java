/*
 * Handles the HTTP reply to the receipt-confirmation request made through the detail screen's
 * StatusAdapter. A JSON body whose resultCode is "200" sends a reload broadcast, finishes the
 * detail activity and starts a fresh one with the same product so the screen is rebuilt. Any other
 * code shows the server's resultMessage. The JSON success, plain-string success and string failure
 * callbacks all dismiss the loading dialog.
 */
package com.melravik.app;

import android.content.Intent;
import android.os.Bundle;

import com.melravik.app.model.VOBase;
import com.melravik.app.model.VOProduct;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;

import org.apache.http.Header;
import org.json.JSONObject;

class ConfirmReceiptHandler2 extends JsonHttpResponseHandler{

    final Activity_ZhongjiangDetail.StatusAdapter adapter;

    ConfirmReceiptHandler2(Activity_ZhongjiangDetail.StatusAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
                          JSONObject response) {
        Logger.info("Activity_ZhongjiangDetail", "response=" + response.toString());
        // The body is parsed only into VOBase to read resultCode and resultMessage; no data
        // payload is used.
        VOBase obj = new Gson().fromJson(response.toString(),
                VOBase.class);
        if (obj.resultCode.equals("200")) {
            adapter.activity.showToast("确认收货成功！");
            adapter.activity.sendZhongjiangReloadBroadcast();

            // finish() does not tear the activity down at once, so adapter.activity and its
            // product are still usable to build the replacement Intent below.
            adapter.activity.finish();
            Intent intent = new Intent(adapter.activity, Activity_ZhongjiangDetail.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable(VOProduct.class.getName(), adapter.activity.product);
            intent.putExtras(bundle);
            adapter.activity.startActivity(intent);
        } else {
            adapter.activity.showToast("错误" + obj.resultMessage);
        }
        adapter.activity.dismissLoadingDialog();
        super.onSuccess(statusCode, headers, response);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
                          String responseString) {
        // A non-JSON success body has no result code to check, so it only closes the dialog
        // without any message to the user.
        adapter.activity.dismissLoadingDialog();
        super.onSuccess(statusCode, headers, responseString);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                          String responseString, Throwable throwable) {
        // Network or HTTP failures show a retry prompt; the server message is not shown here.
        adapter.activity.showToast("确认收货失败，请重试！");
        adapter.activity.dismissLoadingDialog();
        super.onFailure(statusCode, headers, responseString, throwable);

    }
}
