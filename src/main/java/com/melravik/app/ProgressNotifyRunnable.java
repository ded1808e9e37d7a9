/*
 * Raises PhotoSelection.loadedCount one step at a time until it equals the number of selected
 * images. It posts a code-1 refresh message to the adapter's handler for each step and one more at
 * the end, so the grid refreshes even when nothing was pending.
 */
package com.melravik.app;

import android.os.Message;

import com.king.photo.util.PhotoSelection;

class ProgressNotifyRunnable implements Runnable {

    final Activity_Order_Add.ImageGridAdapter owner;

    ProgressNotifyRunnable(Activity_Order_Add.ImageGridAdapter owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        // The loop ends only on equality, so loadedCount must not start above
        // selectedImages.size().
        while (PhotoSelection.loadedCount != PhotoSelection.selectedImages.size()) {
            PhotoSelection.loadedCount+=1;

            Message message = new Message();
            message.what = 1;
            owner.handler.sendMessage(message);
        }
        Message message = new Message();
        message.what = 1;
        owner.handler.sendMessage(message);
    }
}
