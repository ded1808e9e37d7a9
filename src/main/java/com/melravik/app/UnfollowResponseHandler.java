/*
 * Applies the server's answer to an unfollow request for one product to the MyAttention screen.
 * The JSON success path closes the loading dialog first and parses the reply as VOFollow. On
 * result code 200 it removes the product from the shared products list, shows a notice, refreshes
 * the adapter and calls showEmpty; other codes show the server message. Failure and plain-string
 * callbacks only reset state and close the dialog.
 */
package com.melravik.app;

import com.melravik.app.model.VOFollow;
import com.melravik.app.model.VOProduct;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Handles the unfollow request for one product. Every final callback clears attention.loading.
 */
class UnfollowResponseHandler extends JsonHttpResponseHandler {
    final MyAttention attention;
    final VOProduct product;

    UnfollowResponseHandler(MyAttention attention, VOProduct product) {
        this.attention = attention;
        this.product = product;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        attention.dismissLoadingDialog();
        Logger.info("MyAttention", "response=" + response.toString());
        VOFollow recharge = new Gson().fromJson(response.toString(),
                VOFollow.class);

        if (recharge.resultCode.equals("200")) {
            try {
                // List.remove(Object) matches by equals, so this removes the first entry equal to
                // the product captured when the handler was created; if none matches, the list is
                // unchanged.
                attention.products.remove(product);
                attention.showMessage("已取消关注");
                attention.adapter.notifyDataSetChanged();
                attention.showEmpty();

            } catch (Exception e) {
                // Any exception while updating the list or adapter is printed and swallowed, so
                // loading is still reset below.
                e.printStackTrace();
            }
        } else {
            attention.showMessage("错误" + recharge.resultMessage);

        }
        attention.loading = false;
        super.onSuccess(statusCode, headers, response);
    } // end - public void onSuccess( int statusCode, Header[] headers,
    // JSONObject response ) {

    @Override
    public void onSuccess(int statusCode, Header[] headers,
                          String responseString) {
        attention.loading = false;
        attention.dismissLoadingDialog();
        super.onSuccess(statusCode, headers, responseString);
    } // end onSuccess( int statusCode, Header[] headers, String responseString
    // )

    @Override
    public void onFailure(int statusCode, Header[] headers,
                          String responseString, Throwable throwable) {
        attention.loading = false;
        attention.dismissLoadingDialog();
        super.onFailure(statusCode, headers, responseString, throwable);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                          Throwable throwable, JSONObject errorResponse) {
        attention.loading = false;

        attention.dismissLoadingDialog();
        super.onFailure(statusCode, headers, throwable, errorResponse);
    }

    @Override
    public void onProgress(int bytesWritten, int totalSize) {
        // Logs progress as bytesWritten/totalSize, for example 512/2048.
        Logger.debug("MyAttention", bytesWritten + "/" + totalSize);
        super.onProgress(bytesWritten, totalSize);
    }
}
