/*
 * Turns a product-page response into a list for Activity_TenYuan. On resultCode "200", it stores
 * totalPage in maxPage, reads "data" as a List<VOProduct>, and hands the list to
 * TenYuanListSendTask on a new thread for delivery to uiHandler. Other codes show a toast, send an
 * empty list and show the empty view. Failures show the network error, complete the pull-refresh
 * and clear loading.
 */
package com.melravik.app;

import com.melravik.app.model.VOBase;
import com.melravik.app.model.VOProduct;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import com.zhaisoft.lib.utils.Logger;

class TenYuanListResponseHandler extends JsonHttpResponseHandler {
    final Activity_TenYuan activity;
    /**
     * Passed on as Message.what, so it picks the case in TenYuanMessageHandler: 0 replaces the
     * products and 1 appends to them.
     */
    final int messageWhat;

    TenYuanListResponseHandler(Activity_TenYuan activity, int messageWhat) {
        this.activity = activity;
        this.messageWhat = messageWhat;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Logger.info("Activity_TenYuan", "response=" + response.toString());
        VOBase base = new Gson().fromJson(response.toString(), VOBase.class);
        if (base.resultCode.equals("200")) {
            try {
                // totalPage must parse as an integer; for example, "4" sets maxPage to 4.
                activity.maxPage = Integer.parseInt(base.totalPage);
                String data = response.get("data").toString();
                List<VOProduct> list = new Gson().fromJson(data, new TenYuanProductListType(this).getType());

                // An empty or null page shows the empty view, but a list is still sent, so the
                // handler completes the refresh and redraws the grid.
                if (list == null || list.size() < 1) {
                    activity.showEmpty();
                }
                if (list == null) {
                    list = new ArrayList<VOProduct>();
                }

                // The list reaches products only inside TenYuanMessageHandler, not here.
                new Thread(new TenYuanListSendTask(this, list)).start();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            activity.showToast("错误" + base.resultMessage);
            new Thread(new TenYuanEmptyListTask(this)).start();
            activity.showEmpty();
        }

        // loading is cleared on every JSON success path. onProgress leaves it set while the
        // request is still in flight.
        activity.loading = false;
        super.onSuccess(statusCode, headers, response);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        activity.loading = false;
        super.onSuccess(statusCode, headers, responseString);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        activity.showNetworkError();
        activity.refreshGrid.onRefreshComplete();
        activity.loading = false;
        super.onFailure(statusCode, headers, responseString, throwable);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        activity.showNetworkError();
        activity.loading = false;
        activity.refreshGrid.onRefreshComplete();
        super.onFailure(statusCode, headers, throwable, errorResponse);
    }

    @Override
    public void onProgress(int bytesWritten, int totalSize) {
        Logger.debug("Activity_TenYuan", bytesWritten + "/" + totalSize);
        super.onProgress(bytesWritten, totalSize);
    }
}
