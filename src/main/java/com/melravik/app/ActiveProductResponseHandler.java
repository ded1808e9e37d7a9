/*
 * Handles the JSON reply for one page of the home page's products. It keeps only the products
 * whose shengyu_time truncates to zero or less, and passes them, tagged with messageType, to the
 * page's handler22 through ActiveProductMessenger. Every success and failure callback clears
 * page.isLoading and closes the loading dialog. Both failure overloads also end the
 * pull-to-refresh.
 */
package com.melravik.app;

import com.melravik.app.model.VOBase;
import com.melravik.app.model.VOProduct;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class ActiveProductResponseHandler extends JsonHttpResponseHandler {
    ActiveProductResponseHandler(Activity_PersonalHomePage activity,int messageType){
        this.page = activity;
        this.messageType = messageType;
    }

    final Activity_PersonalHomePage page;
    /**
     * ActiveProductMessenger copies this value into Message.what, and this class never reads it.
     */
    final int messageType;
    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Logger.info("Activity_PersonalHomePage", "response=" + response.toString());
        VOBase base = new Gson().fromJson(response.toString(), VOBase.class);
        // Only resultCode "200" is decoded. Any other code just closes the dialog and falls
        // through to the shared cleanup below.
        if (base.resultCode.equals("200")) {
            // totalPage must parse as an int. maxPage is set before the data array is read.
            page.maxPage = Integer.parseInt(base.totalPage);
            try {
                String data = response.get("data").toString();

                // The TypeToken subclass supplies the full List<VOProduct> type, which a plain
                // List.class could not convey to Gson.
                List<VOProduct> list = new Gson().fromJson(data, new ActiveProductListType(this).getType());
                List<VOProduct> activeList  = new ArrayList<VOProduct>();
                for(VOProduct product : list){
                    // shengyu_time may hold a fraction, and the cast truncates toward zero. "0.8"
                    // gives 0 and is kept, "1.2" gives 1 and is dropped, and "-3" is kept.
                    int restTime = (int) Double.parseDouble(product.shengyu_time);
                    if(restTime<=0){
                        activeList.add(product);
                    }
                }
                // The new thread only builds and sends the Message. handler22 then applies
                // activeList on its own thread, after this callback returns.
                new Thread(new ActiveProductMessenger(this,activeList)).start();
                page.dismissLoadingDialog();
            } catch (JSONException e) {
                e.printStackTrace();
                page.dismissLoadingDialog();
            }
        } else {
            page.dismissLoadingDialog();
        }

        // Runs whatever the result code was, so isLoading is cleared even when nothing was
        // decoded.
        page.isLoading = false;
        page.dismissLoadingDialog();
        super.onSuccess(statusCode, headers, response);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        page.isLoading = false;
        page.dismissLoadingDialog();
        super.onSuccess(statusCode, headers, responseString);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        page.isLoading = false;
        page.dismissLoadingDialog();
        // Stopping the pull-to-refresh here keeps its indicator from running on after a failed
        // request.
        page.refreshListView.onRefreshComplete();
        super.onFailure(statusCode, headers, responseString, throwable);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        page.isLoading = false;
        page.refreshListView.onRefreshComplete();
        super.onFailure(statusCode, headers, throwable, errorResponse);
        page.dismissLoadingDialog();
    }

    @Override
    public void onProgress(int bytesWritten, int totalSize) {
        Logger.debug("Activity_PersonalHomePage", bytesWritten + "/" + totalSize);
        super.onProgress(bytesWritten, totalSize);
    }
}
