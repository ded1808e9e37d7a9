/*
 * Handles the reply to a password change for Activity_UpdateLoginPassword. The VOUser given at
 * construction supplies newPassword. On a "200" result the returned data is parsed into a second
 * VOUser, and both values go to updatePasswordByMobile before the activity finishes. Other codes
 * toast resultMessage. Every callback except onProgress dismisses the loading dialog.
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

class UpdatePasswordHandler extends JsonHttpResponseHandler {
    final Activity_UpdateLoginPassword activity;
    /**
     * Holds the request's input; only its newPassword is read here.
     */
    final VOUser user;

    UpdatePasswordHandler(Activity_UpdateLoginPassword activity, VOUser user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
                          JSONObject response) {
        Logger.i(Activity_UpdateLoginPassword.TAG, "response=" + response.toString());
        VOBase baseVo = new Gson().fromJson(response.toString(), VOBase.class);
        if (baseVo.resultCode.equals("200")) {
            try {
                JSONObject jsonObj = response;
                String data = jsonObj.get("data").toString();
                // This local user shadows the field: it is the server's copy, while
                // this.user.newPassword below still comes from the request.
                VOUser user = new Gson().fromJson(data, VOUser.class);
                // 设置提示语
                activity.dismissLoadingDialog();
                activity.showToast("修改密码成功");
                // Runs before finish, passing the server's user together with the password the
                // user typed.
                activity.updatePasswordByMobile(user, this.user.newPassword);
                activity.finish();

                activity.hideKeyboard();
            } catch (JSONException e) {
                // A missing data field ends here: there is no success toast, and the activity
                // stays open.
                activity.dismissLoadingDialog();
                e.printStackTrace();
            }
        } else {
            activity.dismissLoadingDialog();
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
        // Only the JSON failure overload shows the network-settings toast; the String failure
        // overload just closes the dialog.
        activity.showToast("请检查网络设置");
        super.onFailure(statusCode, headers, e, errorResponse);
    }

    @Override
    public void onProgress(int written, int totalSize) {
        // Progress is logged under the activity's TAG constant.
        Logger.d(Activity_UpdateLoginPassword.TAG, written + "/" + totalSize);
        super.onProgress(written, totalSize);
    }
}
