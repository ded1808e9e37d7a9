/*
 * Handles the reply to a payment-status query from Activity_Pay. resultCode "200" calls
 * confirmPayment. Any other code, and either failure overload, calls checkPayStatus again. Only
 * the plain-string success overload closes the loading dialog in this class.
 */
package com.melravik.app;

import com.melravik.app.model.VOBase;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;

import org.apache.http.Header;
import org.json.JSONObject;

class PaymentCheckHandler extends JsonHttpResponseHandler {
    PaymentCheckHandler(Activity_Pay activity){
        this.activity = activity;
    }

    final Activity_Pay activity;

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Logger.info("Activity_Pay", "response=" + response.toString());
        VOBase base = new Gson().fromJson(response.toString(), VOBase.class);
        // A reply whose code is not "200" is treated like a failure and leads to another status
        // check.
        if(base.resultCode.equals("200")){
            activity.confirmPayment();
        }else{
            activity.checkPayStatus();
        }
        // super runs after the branch, so confirmPayment or checkPayStatus has already been
        // called.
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
        activity.checkPayStatus();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, e, errorResponse);
        activity.checkPayStatus();
    }
}
