/*
 * Loads the current user for the timed-sale screen. On resultCode "200" the data object is parsed
 * into a VOUser and stored as the activity's user; otherwise the server message is shown. None of
 * its overrides touch a loading dialog or show anything on failure.
 */
package com.melravik.app;

import com.melravik.app.model.VOBase;
import com.melravik.app.model.VOUser;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class SuperXianShiUserResponseHandler extends JsonHttpResponseHandler
    {
    final Activity_SuperXianShi activity;

        SuperXianShiUserResponseHandler(Activity_SuperXianShi shi)
        {
            this.activity = shi;
        }

        public void onSuccess(int statusCode, Header[] headers, JSONObject response)
        {
            Logger.i(Activity_SuperXianShi.TAG, "response=" + response.toString());
            VOBase base = (VOBase)(new Gson()).fromJson(response.toString(), VOBase.class);
            if(base.resultCode.equals("200"))
            {
                try
                {
                    // A JSON null in data becomes the string "null", which Gson parses to a null
                    // user.
                    String data = response.get("data").toString();
                    this.activity.user = (VOUser)(new Gson()).fromJson(data, VOUser.class);
                }
                catch(JSONException e)
                {
                    // A missing "data" key leaves the activity's previous user unchanged.
                    e.printStackTrace();
                }
            }
            else
            {
                this.activity.showToast(base.resultMessage);
            }

            super.onSuccess(statusCode, headers, response);
        }

        public void onSuccess(int statusCode, Header[] headers, String responseString)
        {
            super.onSuccess(statusCode, headers, responseString);
        }

        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
        {
            super.onFailure(statusCode, headers, responseString, throwable);
        }

        public void onProgress(int bytesWritten, int totalSize)
        {
            Logger.d(Activity_SuperXianShi.TAG, bytesWritten + "/" + totalSize);
            super.onProgress(bytesWritten, totalSize);
        }
}
