/*
 * Sends the image prepared by ShaiDanImageProcessTask: it updates the dialog label and passes
 * filePath and that task's params to HttpHelper.uploadFile, with ShaiDanImageUploadHandler
 * receiving the result.
 */
package com.melravik.app;

import com.melravik.app.net.HttpHelper;

class ShaiDanImageUploadTask implements Runnable {

    final ShaiDanImageProcessTask task;

    ShaiDanImageUploadTask(ShaiDanImageProcessTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.nameText.setText("正在上传图片中");
        HttpHelper.uploadFile(task.filePath, task.params, new ShaiDanImageUploadHandler(this));
    }
}
