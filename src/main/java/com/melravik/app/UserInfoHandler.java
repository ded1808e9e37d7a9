/*
 * Refreshes the current user's account data for Activity_Pay. On resultCode "200", the "data"
 * object is parsed as VOUser through UserTypeToken, and its uid, score, money and hongbao fields
 * are saved under "user.*" preference keys. The same hongbao values are copied into the activity's
 * hongbao object, then refreshHongbao and updateTotals run. Other codes show the server message as
 * a toast.
 */
package com.melravik.app;

import com.melravik.app.model.VOBase;
import com.melravik.app.model.VOHongBaoResponse;
import com.melravik.app.model.VOUser;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;
import com.zhaisoft.lib.utils.Prefs;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class UserInfoHandler extends JsonHttpResponseHandler {
    final Activity_Pay activity;

    UserInfoHandler(Activity_Pay activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Logger.info("Activity_Pay", "response=" +
                response.toString());
        VOBase base = new Gson().fromJson(response.toString(), VOBase.class);
        if (base.resultCode.equals("200")) {

            String dataJson = "";
            try {
                dataJson = response.get("data").toString();

                // Parses with the type from UserTypeToken rather than VOUser.class; for this
                // non-generic class both yield the same result.
                VOUser user = new Gson().fromJson(dataJson, new UserTypeToken(this).getType());

                // Gson returns null for a JSON null payload, and nothing is then stored or
                // refreshed.
                if (user != null) {
                    Prefs.put(Prefs.getPreferences(activity), "user.uid", user.uid);
                    Prefs.put(Prefs.getPreferences(activity), "user.score", user.score);
                    Prefs.put(Prefs.getPreferences(activity), "user.money", user.money);
                    Prefs.put(Prefs.getPreferences(activity), "user.member_hongbao_id", user.member_hongbao_id);
                    Prefs.put(Prefs.getPreferences(activity), "user.hongbao_name", user.hongbao_name);
                    Prefs.put(Prefs.getPreferences(activity), "user.hongbao_money", user.hongbao_money);

                    // The hongbao object is created on demand, so one set to null by
                    // BuyResultHandler is rebuilt here.
                    if (activity.hongbao == null) {
                        activity.hongbao = new VOHongBaoResponse();
                    }

                    // The id goes into both member_hongbao_id and _id, the amount into
                    // hongbao_money and money, and the name into hongbao_name and title, so each
                    // pair carries the same value.
                    activity.hongbao.member_hongbao_id = user.member_hongbao_id;
                    activity.hongbao._id = user.member_hongbao_id;
                    activity.hongbao.hongbao_name = user.hongbao_name;
                    activity.hongbao.hongbao_money = user.hongbao_money;
                    activity.hongbao.money = user.hongbao_money;
                    activity.hongbao.title = user.hongbao_name;

                    // Called only after all hongbao fields are filled, and only when a user was
                    // parsed.
                    activity.refreshHongbao();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Runs on each "200" reply, even when "data" was missing or parsed to null.
            activity.updateTotals();
        } else {
            activity.showToast("错误" + base.resultMessage);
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
}
