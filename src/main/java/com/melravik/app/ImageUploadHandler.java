/*
 * Drives a sequential upload of Activity_Order_Add's images, one request per image. The activity's
 * uploadIndex and uploadTotal serve as the shared cursor. Each request's start and progress update
 * the upload dialog's counter, megabyte and percent texts and its progress bar. A successful reply
 * appends the returned image record to imageList, then either advances the index and calls
 * uploadImages or, after the last image, closes the dialog and calls submitOrder. An error reply
 * or failure closes the dialog and ends the chain; this handler never resets uploadIndex.
 */
package com.melravik.app;

import android.util.Log;

import com.melravik.app.model.VOBase;
import com.melravik.app.model.VOImage_Back;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;

import java.math.BigDecimal;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class ImageUploadHandler extends JsonHttpResponseHandler {
    final Activity_Order_Add activity;

    ImageUploadHandler(Activity_Order_Add activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // Shows a one-based counter: uploadIndex 0 with uploadTotal 3 displays "1/3".
        activity.uploadFilesText.setText((activity.uploadIndex + 1) + "/" + activity.uploadTotal);
        super.onStart();
    }

    @Override
    public void onProgress(int bytesWritten, int totalSize) {
        Log.e("upload", bytesWritten + "/" + totalSize);
        double percent = bytesWritten;
        double totalPercent = totalSize;
        // Uses decimal megabytes (divided by 1000 twice), rounded half-up to two places; 1,536,000
        // bytes shows as 1.54M.
        double percentMB = new BigDecimal(percent / 1000 / 1000)
                .setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        double percentMBTotal = new BigDecimal(totalPercent / 1000 / 1000)
                .setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        activity.uploadKbText.setText(percentMB + "M/" + percentMBTotal + "M");
        // The int cast truncates, so 999 of 1000 bytes shows 99%.
        double thisPercent = percent / totalPercent * 100;
        int thisPercent2 = (int) thisPercent;
        activity.uploadPercentText.setText(thisPercent2 + "%");
        // With totalSize 0, the double division gives NaN or infinity, which the int cast turns
        // into 0 or Integer.MAX_VALUE.
        activity.uploadProgress.setProgress((int) (percent * 100 / totalPercent));
        super.onProgress(bytesWritten, totalSize);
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
                VOImage_Back backImage = new Gson().fromJson(dataJson, VOImage_Back.class);
                activity.imageList.add(backImage);

                // The last image is at uploadTotal - 1: with uploadTotal 3, the replies for
                // indexes 0 and 1 advance, and the reply for index 2 submits the order.
                if (activity.uploadIndex == activity.uploadTotal - 1) {
                    activity.showToast("全部上传完成");
                    activity.uploadDialog.dismiss();
                    activity.submitOrder();
                } else {
                    // The index is raised before uploadImages so that the next request's onStart
                    // counter shows the new position.
                    activity.uploadIndex++;
                    activity.uploadImages();
                }
            } catch (JSONException e) {
                // A reply without "data" ends the chain here, with the exception text as the
                // toast.
                activity.showToast(e.getMessage());
                e.printStackTrace();
                activity.uploadDialog.dismiss();
            }
        } else {
            activity.showToast(base.resultMessage);
            activity.uploadDialog.dismiss();
        }
        super.onSuccess(statusCode, headers, response);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        Logger.info("Activity_Order_Add", "responseString="
                + responseString);
        super.onSuccess(statusCode, headers, responseString);
    }

    /**
     * Both failure overloads close the dialog without touching uploadIndex or imageList, so
     * records from earlier images stay in the list.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        activity.showToast("上传失败,请重试");
        activity.uploadDialog.dismiss();
        super.onFailure(statusCode, headers, throwable, errorResponse);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        activity.showToast("上传失败,请重试");
        activity.uploadDialog.dismiss();

        super.onFailure(statusCode, headers, responseString, throwable);
    }
}
