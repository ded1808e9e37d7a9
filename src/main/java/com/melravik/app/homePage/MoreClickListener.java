/*
 * The "more" button sends a tab.go broadcast whose extras put tab_index 2, the same key and value
 * TabSwitchReceiver checks before reconfiguring its tab bar.
 */
package com.melravik.app.homePage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class MoreClickListener implements View.OnClickListener {
    final FlashSaleSection owner;

    MoreClickListener(FlashSaleSection owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent("com.melravik.broadcast.tab.go");
        Bundle mBundle = new Bundle();
        mBundle.putInt("tab_index", 2);
        intent.putExtras(mBundle);
        owner.context.sendBroadcast(intent);
    }
}
