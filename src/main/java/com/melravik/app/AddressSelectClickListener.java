/*
 * Opens the address-selection screen from a popup, then closes the popup. The current product is
 * passed in a Bundle keyed by the VOProduct class name, along with type and state string extras.
 * The screen is started for a result with request code 1, so its result comes back to the host
 * activity under that code.
 */
package com.melravik.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.melravik.app.model.VOProduct;

class AddressSelectClickListener implements View.OnClickListener{

    final HelpPopupRunnable host;
    final PopupWindow popup;

    AddressSelectClickListener(HelpPopupRunnable host, PopupWindow popup){
        this.host = host;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        Intent usual = new Intent(host.holder.activity, Activity_UsualAddress.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(VOProduct.class.getName(), host.holder.activity.product);
        usual.putExtras(bundle);
        usual.putExtra("type", "queren_address");
        usual.putExtra("state", "1");
        host.holder.activity.startActivityForResult(usual, 1);
        // The popup may be null. When it is present, it is dismissed and the window alpha is reset
        // to 1 (fully opaque), undoing any lower alpha set while the popup was showing.
        if (popup != null) {
            popup.dismiss();
            WindowManager.LayoutParams lp = host.holder.activity.getWindow().getAttributes();
            lp.alpha = 1f;
            host.holder.activity.getWindow().setAttributes(lp);
        }
    }
}
