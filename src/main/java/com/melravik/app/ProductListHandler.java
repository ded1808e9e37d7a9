/*
 * Handles one page of the product list for Activity_TenYuan. A "200" reply sets maxPage from
 * totalPage and parses data into VOProduct items. A new thread then posts the list to uiHandler as
 * a Message tagged with this handler's what code. Other result codes toast the message and post an
 * empty list the same way. Every callback except onProgress ends the pull-to-refresh and clears
 * activity.loading.
 */
package com.melravik.app;

import com.melravik.app.model.VOBase;
import com.melravik.app.model.VOProduct;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class ProductListHandler extends JsonHttpResponseHandler {
    final Activity_TenYuan activity;
    /**
     * Becomes Message.what on every list this handler posts, so each message carries the code
     * given at construction.
     */
    final int what;

    ProductListHandler(Activity_TenYuan activity, int what) {
        this.activity = activity;
        this.what = what;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
                          JSONObject response) {
        Logger.i("Activity_TenYuan", "response=" + response.toString());
        VOBase baseVo = new Gson().fromJson(response.toString(), VOBase.class);
        if (baseVo.resultCode.equals("200")) {
            try {
                activity.refreshGrid.onRefreshComplete();

                // totalPage arrives as a string and is parsed as a decimal integer to set the
                // highest page number.
                activity.maxPage = Integer.parseInt(baseVo.totalPage);
                JSONObject jsonObj = response;
                String data = jsonObj.get("data").toString();
                List<VOProduct> tempList = new Gson().fromJson(data,
                        new ProductListType2(this).getType());

                // A null result from Gson and an empty array both call showEmpty; the list,
                // possibly null, is still posted next.
                if (tempList == null || tempList.size() == 0) {
                    activity.showEmpty();
                }
                // 如果返回的数据为空，也会发消息
                new Thread(new SendListRunnable(this, tempList)).start();
            } catch (JSONException e) {
                e.printStackTrace();
                activity.refreshGrid.onRefreshComplete();
                activity.showEmpty();
            }
        } else {
            activity.showToast("错误" + baseVo.resultMessage);
            // This branch posts a new empty ArrayList, so uiHandler still receives a message for
            // this request.
            new Thread(new SendEmptyListRunnable(this)).start();
            activity.showEmpty();
        }
        // loading is cleared on every JSON success outcome, including the JSONException path.
        activity.loading = false;

        activity.refreshGrid.onRefreshComplete();
        super.onSuccess(statusCode, headers, response);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
                          String responseString) {
        activity.refreshGrid.onRefreshComplete();
        activity.loading = false;

        super.onSuccess(statusCode, headers, responseString);
        // A body that is not a JSON object counts as no data, and the grid shows its empty state.
        activity.showEmpty();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                          String responseString, Throwable throwable) {
        activity.refreshGrid.onRefreshComplete();
        activity.loading = false;

        // Both failure overloads show the network error view instead of the empty view.
        activity.showNetworkError();
        super.onFailure(statusCode, headers, responseString, throwable);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable e,
                          JSONObject errorResponse) {
        activity.loading = false;

        activity.showNetworkError();
        activity.refreshGrid.onRefreshComplete();

        super.onFailure(statusCode, headers, e, errorResponse);
    }

    @Override
    public void onProgress(int written, int totalSize) {
        Logger.d("Activity_TenYuan", written + "/" + totalSize);
        super.onProgress(written, totalSize);
    }
}
