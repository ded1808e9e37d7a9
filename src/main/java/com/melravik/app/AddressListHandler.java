/*
 * Handles the response that loads the user's saved addresses into Activity_UsualAddress. A JSON
 * reply whose resultCode is "200" has its data array parsed with Gson into activity.addresses.
 * That list picks the filled or the empty layout and is then bound through setupAdapter; any other
 * code shows resultMessage as a toast. Every overload except onProgress closes the activity's
 * loading dialog.
 */
package com.melravik.app;

import android.view.View;

import com.melravik.app.model.VOBase;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class AddressListHandler extends JsonHttpResponseHandler {
    final Activity_UsualAddress activity;

    AddressListHandler(Activity_UsualAddress activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
                          JSONObject response) {
        Logger.i("Activity_UsualAddress", "response=" + response.toString());
        VOBase baseVo = new Gson().fromJson(response.toString(), VOBase.class);
        // Only the exact string "200" counts as success. The body is parsed twice: once as VOBase
        // to read the status, then again below for its data field.
        if (baseVo.resultCode.equals("200")) {
            try {
                JSONObject jsonObj = response;
                // get throws JSONException when data is absent. That skips the layout switch and
                // setupAdapter but still reaches dismissLoadingDialog after the branch.
                String data = jsonObj.get("data").toString();
                // AddressListType gives Gson the generic List<MemberAddressInfo> type, so the
                // elements are typed objects. The field gets a new list object on each load.
                activity.addresses = new Gson().fromJson(data,
                        new AddressListType(this).getType());
                Logger.d("Activity_UsualAddress", "list.size="
                        + activity.addresses.size());

                // An empty list shows noAddressLayout and hides haveAddressLayout; one or more
                // addresses does the reverse. setupAdapter runs in both cases.
                if (activity.addresses.size() <= 0) {
                    activity.haveAddressLayout.setVisibility(View.GONE);
                    activity.noAddressLayout.setVisibility(View.VISIBLE);
                } else {
                    activity.noAddressLayout.setVisibility(View.GONE);
                    activity.haveAddressLayout.setVisibility(View.VISIBLE);
                }

                activity.setupAdapter();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            activity.showToast(baseVo.resultMessage);
        }

        activity.dismissLoadingDialog();
        super.onSuccess(statusCode, headers, response);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
                          String responseString) {
        activity.dismissLoadingDialog();
        super.onSuccess(statusCode, headers, responseString);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                          String responseString, Throwable throwable) {
        activity.dismissLoadingDialog();
        super.onFailure(statusCode, headers, responseString, throwable);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable e,
                          JSONObject errorResponse) {
        activity.dismissLoadingDialog();
        // Only this JSON failure overload shows the network-settings toast; the String failure
        // overload just closes the dialog.
        activity.showToast("请检查网络设置");
        super.onFailure(statusCode, headers, e, errorResponse);
    }

    @Override
    public void onProgress(int written, int totalSize) {
        Logger.d("Activity_UsualAddress", written + "/" + totalSize);
        super.onProgress(written, totalSize);
    }
}
