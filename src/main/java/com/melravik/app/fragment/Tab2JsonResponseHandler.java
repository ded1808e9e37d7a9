/*
 * Turns a product-list JSON reply into a Message for the fragment's dataHandler. For resultCode
 * "200", it sets totalPage, parses the data member into VOProducts and passes them to
 * Tab2ProductProcessor on a new thread, which posts them. A non-200 code or a missing data member
 * posts an empty list and shows the no-data state. A plain-string reply or a failure does not
 * post. Every path clears loading and completes the pull-refresh.
 */
package com.melravik.app.fragment;

import android.os.Message;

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

class Tab2JsonResponseHandler extends JsonHttpResponseHandler {
    final Activity_Tab2.IndexFragment fragment;
    /**
     * This is copied into Message.what for every list message sent from this class or from
     * Tab2ProductProcessor.
     */
    final int messageWhat;

    Tab2JsonResponseHandler(Activity_Tab2.IndexFragment fragment, int messageWhat) {
        this.fragment = fragment;
        this.messageWhat = messageWhat;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Logger.info("Activity_Tab2", "response=" + response.toString());
        // The reply is parsed twice: first whole into VOBase for the envelope fields, and below
        // only the data member into a product list.
        VOBase base = new Gson().fromJson(response.toString(), VOBase.class);
        fragment.loading = false;
        fragment.pullRefreshGrid.onRefreshComplete();
        if (base.resultCode.equals("200")) {
            // totalPage arrives as a string and must parse as an int; for example, "5" gives 5.
            fragment.totalPage = Integer.parseInt(base.totalPage);
            try {
                String dataJson = response.get("data").toString();
                // The TypeToken subclass keeps the generic type List<VOProduct>, so Gson builds
                // VOProduct elements rather than maps.
                List<VOProduct> voProductList = new Gson().fromJson(dataJson, new Tab2ProductListTypeToken(this).getType());
                // A null or empty data array is replaced by an empty list and still goes to the
                // processor, after onNoData has run.
                if (voProductList == null || voProductList.size() == 0) {
                    voProductList = new ArrayList<VOProduct>();
                    fragment.onNoData();
                }
                // The remaining-time scan runs off the main thread, and its result comes back only
                // through dataHandler.
                new Thread(new Tab2ProductProcessor(this, voProductList)).start();
            } catch (JSONException e) {
                e.printStackTrace();
                Message message = fragment.dataHandler.obtainMessage();
                message.what = messageWhat;
                message.obj = new ArrayList<VOProduct>();
                fragment.dataHandler.sendMessage(message);
                fragment.onNoData();
            }
        } else {
            // For any code other than "200", the server's resultMessage is shown, an empty list is
            // posted and the no-data state follows.
            fragment.showMessage("错误" + base.resultMessage);
            ArrayList<VOProduct> data = new ArrayList<VOProduct>();
            Message message = fragment.dataHandler.obtainMessage();
            message.what = messageWhat;
            message.obj = data;
            fragment.dataHandler.sendMessage(message);
            fragment.onNoData();
        }
        fragment.loading = false;
        fragment.pullRefreshGrid.onRefreshComplete();
        super.onSuccess(statusCode, headers, response);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
                          String responseString) {
        // A reply that is not JSON is treated as no data, and nothing is posted to dataHandler.
        fragment.loading = false;
        fragment.pullRefreshGrid.onRefreshComplete();
        fragment.onNoData();
        super.onSuccess(statusCode, headers, responseString);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                          String responseString, Throwable throwable) {
        // Both failure forms clear loading and show the load-failed state without sending any
        // message.
        fragment.pullRefreshGrid.onRefreshComplete();
        fragment.loading = false;
        fragment.onLoadFailed();
        super.onFailure(statusCode, headers, responseString, throwable);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                          JSONObject errorResponse) {
        fragment.loading = false;
        fragment.pullRefreshGrid.onRefreshComplete();
        fragment.onLoadFailed();
        super.onFailure(statusCode, headers, throwable, errorResponse);
    }

    @Override
    public void onProgress(int bytesWritten, int totalSize) {
        Logger.debug("Activity_Tab2", bytesWritten + "/" + totalSize);
        super.onProgress(bytesWritten, totalSize);
    }
}
