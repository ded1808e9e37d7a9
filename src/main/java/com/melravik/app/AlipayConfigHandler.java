/*
 * Receives the JSON reply to the payment-configuration request made for Activity_Pay. When the
 * envelope's resultCode is "200", it copies the partner, seller, RSA key and notify-URL fields of
 * the "data" object into shared preferences under "alipay.*" keys. Any other code shows the
 * server's resultMessage as a toast instead. The preferences are the only place the result is
 * kept; the handler holds no state besides its activity.
 */
package com.melravik.app;

import com.melravik.app.model.VOAlipay;
import com.melravik.app.model.VOBase;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;
import com.zhaisoft.lib.utils.Prefs;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class AlipayConfigHandler extends JsonHttpResponseHandler{

    /**
     * Activity whose preferences receive the config and whose toast method reports a non-200
     * reply.
     */
    final Activity_Pay activity;

    AlipayConfigHandler(Activity_Pay activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        // Parses the whole reply only for its envelope fields; the payload is parsed on its own
        // from "data" below.
        VOBase base = new Gson().fromJson(response.toString(), VOBase.class);
        // Only the exact string "200" counts as success; any other code takes the toast branch.
        if (base.resultCode.equals("200")) {
            String dataJson = "";
            try {
                // A reply without a "data" key throws JSONException here, which is printed and
                // leaves preferences untouched.
                dataJson = response.get("data").toString();

                VOAlipay alipay = new Gson().fromJson(dataJson, VOAlipay.class);
                // the payload carries the RSA keys, so only its arrival is logged
                Logger.info("alipay","alipay config received");

                // Gson returns null for a JSON null payload, and this check then skips storing
                // anything.
                if (alipay != null) {
                    Prefs.put(Prefs.getPreferences(activity), "alipay.PARTNER", alipay.PARTNER);
                    Prefs.put(Prefs.getPreferences(activity), "alipay.SELLER", alipay.SELLER);
                    Prefs.put(Prefs.getPreferences(activity), "alipay.RSAPRIVATE", alipay.RSAPRIVATE);
                    Prefs.put(Prefs.getPreferences(activity), "alipay.RSAPUBLIC", alipay.RSAPUBLIC);
                    Prefs.put(Prefs.getPreferences(activity), "alipay.NOTIFI_URL", alipay.NOTIFI_URL);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            activity.showContextToast(activity, "错误" + base.resultMessage);
        }

        // The superclass callback runs on both branches, after the local handling.
        super.onSuccess(statusCode, headers, response);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        super.onSuccess(statusCode, headers, responseString);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        super.onFailure(statusCode, headers, responseString, throwable);
    }
}
