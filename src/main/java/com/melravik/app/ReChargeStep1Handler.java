/*
 * Handles the reply to the first recharge request from Activity_Pay. On resultCode "200" it
 * decodes data into VOReCharge_Step1_Response, stores its code as orderNo and calls
 * startAlipayPay. On any other code it shows a toast built from resultMessage. Each callback
 * except onProgress closes the loading dialog, and the string failure overload also shows a toast.
 */
package com.melravik.app;

import com.melravik.app.model.VOBase;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class ReChargeStep1Handler extends JsonHttpResponseHandler {
    ReChargeStep1Handler(Activity_Pay activity){
        this.activity = activity;
    }

    final Activity_Pay activity;

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Logger.info("Activity_Pay","response="+response.toString());
        VOBase base = new Gson().fromJson(response.toString(), VOBase.class);
        if(base.resultCode.equals("200")){

            try {
                // Closed before decoding so the dialog is gone before startAlipayPay runs. The
                // catch closes it too, for a reply without data.
                activity.dismissLoadingDialog();
                String data = response.get("data").toString();
                Activity_Pay.VOReCharge_Step1_Response tmp = new Gson().fromJson(data, Activity_Pay.VOReCharge_Step1_Response.class);
                // Assigned first so orderNo holds this reply's code by the time startAlipayPay is
                // called.
                activity.orderNo = tmp.code;
                activity.startAlipayPay();
            } catch (JSONException e) {
                e.printStackTrace();
                activity.dismissLoadingDialog();
            }
        }else{
            activity.dismissLoadingDialog();
            // resultMessage is appended to a fixed prefix, so an empty message still shows the
            // prefix alone.
            activity.showToast("错误" + base.resultMessage);
        }
        super.onSuccess(statusCode, headers, response);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        super.onSuccess(statusCode, headers, responseString);
        activity.dismissLoadingDialog();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        super.onFailure(statusCode, headers, responseString, throwable);
        activity.dismissLoadingDialog();
        // Only the string failure overload tells the user. The JSON overload below just closes the
        // dialog.
        activity.showToast("网络不稳定，请稍候重试！");
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        activity.dismissLoadingDialog();
    }

    @Override
    public void onProgress(int bytesWritten, int totalSize) {
        Logger.debug("Activity_Pay", bytesWritten + "/" + totalSize);
        super.onProgress(bytesWritten, totalSize);
    }
}
