/*
 * Reports progress for one image upload and drives the chain of uploads. Each upload shows its
 * position as uploadIndex+1 of totalFiles. A successful reply with a file_path adds the VOImage to
 * activity.images. The chain then either advances uploadIndex and starts the next image or, after
 * the last image, closes the dialog and submits the post. Every reply or failure makes the publish
 * button clickable again, and failures close the upload dialog.
 */
package com.melravik.app;

import android.text.TextUtils;
import android.util.Log;

import com.melravik.app.model.VOBase;
import com.melravik.app.model.VOImage;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;

import java.math.BigDecimal;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class ShaiDanImageUploadHandler extends JsonHttpResponseHandler {

    final ShaiDanImageUploadTask task;

    ShaiDanImageUploadHandler(ShaiDanImageUploadTask task) {
        this.task = task;
    }

    @Override
    public void onStart() {
        // uploadIndex is zero-based, so the first of three files shows as 1/3.
        task.task.activity.filesText.setText((task.task.activity.uploadIndex + 1) + "/" + task.task.activity.totalFiles);
        super.onStart();
    }

    @Override
    public void onProgress(int bytesWritten, int totalSize) {
        Log.e("upload", bytesWritten + "/" + totalSize);
        double bytes = bytesWritten;
        double total = totalSize;
        // Sizes divide by 1000 twice and round half-up to two places; 1,536,000 of 3,000,000 bytes
        // shows as 1.54M/3.0M, because doubleValue drops trailing zeros.
        double mb_bytes = new BigDecimal(bytes / 1000 / 1000).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        double mb_total = new BigDecimal(total / 1000 / 1000).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        task.task.activity.uploadKbText.setText(mb_bytes + "M" + "/" + mb_total + "M");
        // The percent is truncated, so 1,536,000 of 3,000,000 bytes gives 51%. With totalSize 0
        // and nothing written, 0/0 is NaN, which casts to 0.
        task.task.activity.percentText.setText((int)((bytes/total)*100) + "%");
        task.task.activity.progressBar.setProgress((int) (100 * bytes / total));
        super.onProgress(bytesWritten, totalSize);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Logger.info("Activity_ShaiDan_Add", "file_upload_response=" + response.toString());
        VOBase base = new Gson().fromJson(response.toString(), VOBase.class);
        if (base.resultCode.equals("200")) {
            try {
                String imageData = response.get("data").toString();
                VOImage image = new Gson().fromJson(imageData, VOImage.class);

                // A reply without file_path is not added to images, yet the chain still moves on
                // to the next file.
                if (!TextUtils.isEmpty(image.file_path)) {
                    task.task.activity.failCount++;
                    task.task.activity.images.add(image);
                }

                // With totalFiles 3, indexes 0 and 1 move on to the next image, and index 2
                // submits the post.
                if (task.task.activity.uploadIndex == task.task.activity.totalFiles - 1) {
                    task.task.activity.uploadDialog.dismiss();
                    task.task.activity.submitShaiDan();
                } else {
                    task.task.activity.uploadIndex++;
                    task.task.activity.uploadNextImage();
                }
            } catch (JSONException e) {
                // A missing "data" key shows the exception message and stops the chain without
                // closing the upload dialog.
                task.task.activity.showToast(e.getMessage());
                e.printStackTrace();
            }
        } else {
            task.task.activity.showToast(base.resultMessage);
            task.task.activity.uploadDialog.dismiss();
        }
        task.task.activity.publishButton.setClickable(true);
        super.onSuccess(statusCode, headers, response);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
        Logger.info("Activity_ShaiDan_Add", "responseString=" + response);
        super.onSuccess(statusCode, headers, response);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        task.task.activity.showToast("上传失败,请重试");
        task.task.activity.uploadDialog.dismiss();
        task.task.activity.publishButton.setClickable(true);
        super.onFailure(statusCode, headers, throwable, errorResponse);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        task.task.activity.showToast("上传失败,请重试" + responseString);
        Logger.debug("Activity_ShaiDan_Add", "responese=" + responseString);
        task.task.activity.uploadDialog.dismiss();
        task.task.activity.publishButton.setClickable(true);
        super.onFailure(statusCode, headers, responseString, throwable);
    }

}
