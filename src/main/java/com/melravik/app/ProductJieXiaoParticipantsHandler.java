/*
 * Checks whether the current user joined the shown product and switches the drawn-product page
 * between the "joined" and "not joined" layouts. Whatever the outcome, it then starts the first
 * record load with loadPage(0), so the record list follows the participation check.
 */
package com.melravik.app;

import android.text.TextUtils;
import android.view.View;

import com.melravik.app.model.VOBase;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;

import org.apache.http.Header;
import org.json.JSONObject;

class ProductJieXiaoParticipantsHandler extends JsonHttpResponseHandler {
    final Activity_ProductJieXiao activity;


    ProductJieXiaoParticipantsHandler(Activity_ProductJieXiao activity) {
        this.activity = activity;
    }

    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Logger.info("lxc_getMyCanyuThread", "response=" + response.toString());
        VOBase base = (VOBase) (new Gson()).fromJson(response.toString(), VOBase.class);
        // Both "200" and "202" are accepted. Other codes change no layout and go straight to the
        // record load.
        if (base.resultCode.equals("200") || base.resultCode.equals("202")) {
            try {
                String data = response.get("data").toString();
                // An empty data string means no participation: the three joined layouts are hidden
                // and the not-joined one is shown.
                if (TextUtils.isEmpty(data)) {
                    this.activity.myCanyuLayout.setVisibility(View.GONE);
                    this.activity.myCanyu2Layout.setVisibility(View.GONE);
                    this.activity.myCanyuTotalLayout.setVisibility(View.GONE);
                    this.activity.noCanyuLayout.setVisibility(View.VISIBLE);
                } else {
                    this.activity.noCanyuLayout.setVisibility(View.GONE);
                    this.activity.myCanyuLayout.setVisibility(View.VISIBLE);
                    this.activity.myCanyuTotalLayout.setVisibility(View.VISIBLE);
                    this.activity.showShortToast(data);
                }
            } catch (Exception e) {
                this.activity.myCanyuLayout.setVisibility(View.GONE);
                this.activity.myCanyu2Layout.setVisibility(View.GONE);
                this.activity.myCanyuTotalLayout.setVisibility(View.GONE);
                this.activity.noCanyuLayout.setVisibility(View.VISIBLE);
                e.printStackTrace();
            }
        }

        // Runs after every JSON success, whatever the result code, so the records always load once
        // the check ends.
        this.activity.loadPage(0);
        super.onSuccess(statusCode, headers, response);
    }

    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        // A failure with a text body also starts the record load, so a failed participation check
        // does not block the list.
        this.activity.loadPage(0);
        super.onFailure(statusCode, headers, responseString, throwable);
    }
}
