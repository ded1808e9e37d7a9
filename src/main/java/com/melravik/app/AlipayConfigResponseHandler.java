/*
 * Fetches payment settings for Activity_Recharge and stores them in shared preferences. On result
 * "200" it parses the data field as VOAlipay and writes five values under keys prefixed "alipay.",
 * from which a later payment step can read them. Any other result shows the server message as a
 * toast, and preference values already stored are left alone.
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

class AlipayConfigResponseHandler extends JsonHttpResponseHandler {
    final Activity_Recharge activity;
    AlipayConfigResponseHandler(Activity_Recharge activity) {
        this.activity = activity;
    }

    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        VOBase base = (VOBase) (new Gson()).fromJson(response.toString(), VOBase.class);
        // The status is read from a VOBase view of the same JSON; the alipay values are written
        // only on "200".
        if (base.resultCode.equals("200")) {
            try {
                String data = response.get("data").toString();
                VOAlipay alipay = (VOAlipay) (new Gson()).fromJson(data, VOAlipay.class);
                // the payload holds the private key, so only its arrival is logged
                Logger.info("alipay", "alipay config received");
                // When data parses to null, for example a JSON null, no preference is touched.
                if (alipay != null) {
                    // Each write fetches the preferences again through the activity as context;
                    // the five keys are written one by one, not as one batch.
                    Prefs.putString(Prefs.getPreferences(this.activity), "alipay.PARTNER", alipay.PARTNER);
                    Prefs.putString(Prefs.getPreferences(this.activity), "alipay.SELLER", alipay.SELLER);
                    Prefs.putString(Prefs.getPreferences(this.activity), "alipay.RSAPRIVATE", alipay.RSAPRIVATE);
                    Prefs.putString(Prefs.getPreferences(this.activity), "alipay.RSAPUBLIC", alipay.RSAPUBLIC);
                    Prefs.putString(Prefs.getPreferences(this.activity), "alipay.NOTIFI_URL", alipay.NOTIFI_URL);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            activity.showToast("错误" + base.resultMessage);
        }

        super.onSuccess(statusCode, headers, response);
    }

    /**
     * A reply whose body is not a JSON object only reaches the base class; nothing is stored or
     * shown.
     */
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        super.onSuccess(statusCode, headers, responseString);
    }

    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        super.onFailure(statusCode, headers, responseString, throwable);
    }
}
