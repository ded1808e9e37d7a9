/*
 * Loads the order form configuration for Activity_Order_Add. On resultCode "200", the "data"
 * object becomes the activity's config, its descript text is saved under "Order.tips", and
 * fillFormFields is called. Other codes toast the server message, while string replies and
 * failures get only the base-class handling.
 */
package com.melravik.app;

import com.melravik.app.model.VOBase;
import com.melravik.app.model.VOConfig;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;
import com.zhaisoft.lib.utils.Prefs;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class OrderConfigHandler extends JsonHttpResponseHandler{

	final Activity_Order_Add activity;

	OrderConfigHandler(Activity_Order_Add activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		Logger.info("Activity_Order_Add", "response="
				+ response.toString());

		VOBase base = new Gson().fromJson(response.toString(), VOBase.class);
		if (base.resultCode.equals("200")) {
			String dataJson = "";
			try {
				dataJson = response.get("data").toString();

				// Assigned straight onto the activity, replacing any earlier config, before the
				// preference write and fillFormFields below.
				activity.config = new Gson().fromJson(dataJson, VOConfig.class);

				Prefs.put(Prefs.getPreferences(activity), "Order.tips", activity.config.descript);

				activity.fillFormFields();
			} catch (JSONException e) {
				// A missing "data" key leaves config as it was and skips both the preference write
				// and fillFormFields.
				e.printStackTrace();
			}
		} else {
			activity.showToast(base.resultMessage);
		}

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

	@Override
	public void onProgress(int bytesWritten, int totalSize) {
		// Progress is only logged at debug level; nothing on screen changes.
		Logger.debug("Activity_Order_Add",  bytesWritten + "/" + totalSize);
		super.onProgress(bytesWritten, totalSize);
	}
}
