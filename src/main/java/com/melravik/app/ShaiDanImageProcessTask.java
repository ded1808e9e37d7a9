/*
 * Prepares the current image for upload. It takes selectedPaths at uploadIndex, decodes it, scales
 * it with compressDimensions, rotates it by the degree read from the file, writes it to a fixed
 * temp file and attaches that file to the request params as "Filedata". Only when that succeeds
 * does it post a ShaiDanImageUploadTask to the activity's handler to send the file.
 */
package com.melravik.app;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.melravik.app.util.ImageUtils;
import com.king.photo.util.ImageFileUtils;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;

class ShaiDanImageProcessTask implements Runnable {

    final Activity_ShaiDan_Add activity;
    final RequestParams params;
    final String filePath;

    ShaiDanImageProcessTask(Activity_ShaiDan_Add activity, RequestParams params, String filePath) {
        this.activity = activity;
        this.params = params;
        this.filePath = filePath;
    }

    @Override
    public void run() {
        try {
            // An uploadIndex past the end of selectedPaths stops the chain here with an alert and
            // no upload.
            if (activity.uploadIndex >= activity.selectedPaths.size()) {
                activity.showAlert("提示", "上传存在问题");
                return;
            }

            String path = activity.selectedPaths.get(activity.uploadIndex);

            Bitmap bm = BitmapFactory.decodeFile(path);
            int degree = ImageUtils.readDegree(path);
            bm = activity.compressDimensions(bm);
            bm = ImageUtils.rotateBitmap(bm, bm.getWidth(), bm.getWidth(), degree);

            // Write the processed bitmap to a temporary file and attach it to the upload
            ImageFileUtils.saveBitmap(bm, "upload_temp");

            // The temp name is the same for every image, so each processed image overwrites the
            // previous file. RequestParams.put throws FileNotFoundException if that file is
            // absent.
            path = ImageFileUtils.savePath + "upload_temp.JPEG";
            File file = new File(path);
            params.put("Filedata", file);

            // The bitmap is freed once it has been written to disk, as only the file is sent.
            if (!bm.isRecycled()) {
                bm.recycle();
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // Dialogs are shown on the UI thread; this task runs on its own thread.
            activity.handler.post(new Runnable() {
                @Override
                public void run() {
                    activity.uploadDialog.dismiss();
                    activity.publishButton.setClickable(true);
                    activity.showAlert("提示", "上传存在问题");
                }
            });
            return;
        }

        // This post happens only when the image file was attached.
        activity.handler.post(new ShaiDanImageUploadTask(this));
    }
}
