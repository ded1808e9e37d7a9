/*
 * Handles the reply that comes before the share board opens on Activity_super_share. A JSON body
 * with resultCode "200" limits the activity's socialService to WeChat, WeChat Moments, QQ and
 * Qzone and opens the board; any other code shows resultMessage. The two failure overloads show
 * different messages, and progress is logged. Every path except the plain-string success closes
 * the loading dialog.
 */
package com.melravik.app;

import com.melravik.app.model.VOBase;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhaisoft.lib.utils.Logger;

import org.apache.http.Header;
import org.json.JSONObject;

class SuperShareConfigHandler extends JsonHttpResponseHandler{

    final Activity_super_share activity;

    SuperShareConfigHandler(Activity_super_share activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
                          JSONObject response) {
        Logger.info("Activity_super_share", "response=" + response.toString());
        VOBase obj = new Gson().fromJson(response.toString(), VOBase.class);
        if (obj.resultCode.equals("200")) {
            try {
                // Any exception from configuring or opening the board is caught here, so the
                // callback still reaches the dismissal and super calls below.
                activity.socialService.getConfig().setPlatforms(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE);
                activity.socialService.openShare(activity, false);
            } catch (Exception e) {
                activity.dismissLoadingDialog();
                e.printStackTrace();
            }
        } else {
            activity.dismissLoadingDialog();
            activity.showToast(obj.resultMessage);
        }
        // Runs after every outcome of the JSON branch, so the dialog closes even after the board
        // opens; on error paths this dismissal happens a second time.
        activity.dismissLoadingDialog();
        super.onSuccess(statusCode, headers, response);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
                          String responseString) {
        // A plain-string success body is passed to the base class only; the loading dialog is not
        // dismissed on this path.
        super.onSuccess(statusCode, headers, responseString);

    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                          String responseString, Throwable throwable) {
        // The raw-string failure overload tells the user the server is unstable. The JSON failure
        // overload below asks them to check the network instead.
        activity.showToast("服务器不稳定，请稍 候再试...");
        activity.dismissLoadingDialog();
        super.onFailure(statusCode, headers, responseString, throwable);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                          Throwable throwable, JSONObject errorResponse) {
        activity.dismissLoadingDialog();
        activity.showToast("请检查网络设置");
        super.onFailure(statusCode, headers, throwable, errorResponse);
    }

    @Override
    public void onProgress(int bytesWritten, int totalSize) {
        // Logs transfer progress as written over total bytes, e.g. 512/2048 halfway through a
        // 2048-byte body.
        Logger.debug("Activity_super_share", bytesWritten + "/" + totalSize);

        super.onProgress(bytesWritten, totalSize);
    }
}
