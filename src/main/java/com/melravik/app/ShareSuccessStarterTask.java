/*
 * Runs after the share delay. It starts Activity_super_share_success with the shared product as a
 * Serializable extra under VOProduct's class name, then finishes the share activity so it leaves
 * the back stack.
 */
package com.melravik.app;

import android.content.Intent;
import android.os.Bundle;

import com.melravik.app.model.VOProduct;

class ShareSuccessStarterTask implements Runnable {
    final ShareDelayTask shareTask;

    ShareSuccessStarterTask(ShareDelayTask shareTask) {
        this.shareTask = shareTask;
    }

    @Override
    public void run() {
        Intent intent = new Intent(shareTask.shareHandler.shareActivity, Activity_super_share_success.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(VOProduct.class.getName(), shareTask.shareHandler.shareActivity.product);
        intent.putExtras(bundle);
        shareTask.shareHandler.shareActivity.startActivity(intent);
        shareTask.shareHandler.shareActivity.finish();
    }
}
