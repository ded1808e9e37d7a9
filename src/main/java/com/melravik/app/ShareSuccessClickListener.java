/*
 * On tap, opens Activity_HighRisk_Capture for the product held by the share-success screen,
 * passing it as a Serializable extra.
 */
package com.melravik.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melravik.app.model.VOProduct;

class ShareSuccessClickListener implements View.OnClickListener {
    final Activity_super_share_success successActivity;

    ShareSuccessClickListener(Activity_super_share_success successActivity) {
        this.successActivity = successActivity;
    }

    public void onClick(View v) {
        Intent riskIntent = new Intent(successActivity, Activity_HighRisk_Capture.class);
        Bundle riskBundle = new Bundle();
        // The key is VOProduct's fully qualified class name, the same key the share flow uses to
        // hand the product to this screen.
        riskBundle.putSerializable(VOProduct.class.getName(), successActivity.product);
        riskIntent.putExtras(riskBundle);
        successActivity.startActivity(riskIntent);
    }
}
