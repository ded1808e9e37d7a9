/*
 * Checks a coupon on the add-price screen and applies it. On a successful JSON reply it parses the
 * coupon, shows its discount and recomputes the price on Activity_AddPrice; otherwise it shows the
 * server's message in a toast and in the error line. Every callback overridden here, except
 * progress, dismisses the activity's loading dialog, so the dialog closes whichever way the
 * request ends.
 */
package com.melravik.app;

import android.view.View;

import com.melravik.app.model.VOBase;
import com.melravik.app.model.VOCoupon;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class AddPriceCouponResponseHandler extends JsonHttpResponseHandler {
    final Activity_AddPrice activity;


    AddPriceCouponResponseHandler(Activity_AddPrice activity) {
        this.activity = activity;
    }

    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Logger.info(Activity_AddPrice.logTag, "response=" + response.toString());
        VOBase base = (VOBase) (new Gson()).fromJson(response.toString(), VOBase.class);
        // Only resultCode "200" counts as accepted. The body is parsed twice: once as VOBase for
        // the status and message, and once below for the data field.
        if (base.resultCode.equals("200")) {
            try {
                // get throws JSONException when the data key is absent. The catch only prints it,
                // so the coupon, texts and price keep their old values.
                String data = response.get("data").toString();
                this.activity.coupon = (VOCoupon) (new Gson()).fromJson(data, VOCoupon.class);
                this.activity.couponErrorText.setVisibility(View.VISIBLE);
                this.activity.couponErrorText.setText("恭喜你，你的优惠券能使用,具体优惠" + this.activity.coupon.content);
                this.activity.minusText.setText("优惠￥：" + this.activity.coupon.content);
                // Price is the fee minus the discount, both parsed as whole numbers: fee "50" and
                // coupon content "5" give 45. Both texts must hold plain integers for parseInt.
                this.activity.price = Integer.parseInt(this.activity.feeText.getText().toString()) - Integer.parseInt(this.activity.coupon.content);
                this.activity.totalPriceText.setText("" + this.activity.price);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            this.activity.showToast(base.resultMessage);
            this.activity.couponErrorText.setVisibility(View.VISIBLE);
            this.activity.couponErrorText.setText(base.resultMessage);
        }

        // Runs after either branch, so the dialog closes on accepted and rejected coupons alike.
        this.activity.dismissLoadingDialog();
        super.onSuccess(statusCode, headers, response);
    }

    /**
     * A 2xx reply whose body is not a JSON object lands here; it shows nothing but still closes
     * the dialog.
     */
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        this.activity.dismissLoadingDialog();
        super.onSuccess(statusCode, headers, responseString);
    }

    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        this.activity.dismissLoadingDialog();
        super.onFailure(statusCode, headers, responseString, throwable);
    }

    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        this.activity.dismissLoadingDialog();
        super.onFailure(statusCode, headers, throwable, errorResponse);
    }

    /**
     * Upload or download progress is only logged, as bytes done over total.
     */
    public void onProgress(int bytesWritten, int totalSize) {
        Logger.debug(Activity_AddPrice.logTag, bytesWritten + "/" + totalSize);
        super.onProgress(bytesWritten, totalSize);
    }
}
