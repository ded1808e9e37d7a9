/*
 * Loads the drawn product's details onto the drawn-product page. On "200" it shows the bottom bar,
 * parses the data into activity.product and calls bindProductData; other codes show the empty
 * state, a toast, and hide the bar. Every path ends by stopping the pull-refresh indicator and
 * clearing the loading flag, so a new refresh can start.
 */
package com.melravik.app;

import android.view.View;

import com.melravik.app.model.VOBase;
import com.melravik.app.model.VOProduct;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class ProductJieXiaoResponseHandler extends JsonHttpResponseHandler {
    final Activity_ProductJieXiao activity;

    ProductJieXiaoResponseHandler(Activity_ProductJieXiao activity) {
        this.activity = activity;
    }

    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Logger.info("Activity_ProductJieXiao", "response11=" + response.toString());
        VOBase base = (VOBase) (new Gson()).fromJson(response.toString(), VOBase.class);
        // The bottom bar is shown before parsing, so it stays visible even when the data key is
        // missing and the catch only prints the error.
        if (base.resultCode.equals("200")) {
            this.activity.finishedBottomLayout.setVisibility(View.VISIBLE);

            try {
                String data = response.get("data").toString();
                // The product is stored on the activity before binding, so bindProductData and
                // later listeners read it from there.
                this.activity.product = (VOProduct) (new Gson()).fromJson(data, VOProduct.class);
                this.activity.bindProductData();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            this.activity.showEmpty();
            this.activity.showToast(base.resultMessage);
            this.activity.finishedBottomLayout.setVisibility(View.GONE);
        }

        this.activity.refreshList.onRefreshComplete();
        this.activity.loading = false;
        super.onSuccess(statusCode, headers, response);
    }

    /**
     * A 2xx reply whose body is not a JSON object is treated as having no product.
     */
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        this.activity.showEmpty();
        this.activity.refreshList.onRefreshComplete();
        this.activity.loading = false;
        super.onSuccess(statusCode, headers, responseString);
    }

    /**
     * A JSON failure hides the bottom bar as well as showing the error, so no actions remain for a
     * product that was not loaded.
     */
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        this.activity.showNetworkError();
        this.activity.loading = false;
        this.activity.finishedBottomLayout.setVisibility(View.GONE);
        this.activity.refreshList.onRefreshComplete();
        super.onFailure(statusCode, headers, throwable, errorResponse);
    }
}
