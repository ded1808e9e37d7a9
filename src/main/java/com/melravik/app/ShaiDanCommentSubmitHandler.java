/*
 * Handles the reply to submitting a comment on the detail screen. On resultCode "200" it resets
 * the comment box and send button, hides the keyboard, asks the activity to load the detail with
 * argument 1 and sends a refresh broadcast. Other codes show the server message. A failure with a
 * text body restores the input so the comment can be sent again.
 */
package com.melravik.app;

import com.melravik.app.model.VOBase;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;

import org.apache.http.Header;
import org.json.JSONObject;

class ShaiDanCommentSubmitHandler extends JsonHttpResponseHandler {

    final Activity_ShaiDanDetail activity;

    ShaiDanCommentSubmitHandler(Activity_ShaiDanDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Logger.info("Activity_ShaiDanDetail", "response=" + response.toString());
        VOBase base = new Gson().fromJson(response.toString(), VOBase.class);
        if (base.resultCode.equals("200")) {
            try {
                activity.showToast("发表评论成功");
                activity.sendButton.setText("提交评论");
                // The button stays disabled because the box is now empty; the edit box is
                // re-enabled for the next comment.
                activity.sendButton.setEnabled(false);
                activity.commentEdit.setEnabled(true);
                activity.commentEdit.setText("");
                activity.hideKeyboard();
                activity.loadDetail(1);
                activity.sendDianzanPinglunRefreshBroadcast();
            } catch (Exception e) {
                // If any step above throws, the button and edit box are re-enabled and the label
                // is restored, the same recovery the text failure callback uses.
                e.printStackTrace();
                activity.sendButton.setEnabled(true);
                activity.commentEdit.setEnabled(true);
                activity.sendButton.setText("提交评论");
            }
        } else {
            activity.showToast(base.resultMessage);
        }
        super.onSuccess(statusCode, headers, response);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
        super.onSuccess(statusCode, headers, response);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        activity.sendButton.setEnabled(true);
        activity.commentEdit.setEnabled(true);
        activity.sendButton.setText("提交评论");
        super.onFailure(statusCode, headers, responseString, throwable);
    }

    @Override
    public void onProgress(int bytesWritten, int totalSize) {
        Logger.debug("Activity_ShaiDanDetail", bytesWritten + "/" + totalSize);
        super.onProgress(bytesWritten, totalSize);
    }

}
