/*
 * Opens Activity_UsualAddress for the detail screen's current product. It uses the same Bundle
 * key, type and state extras and request code 1 as AddressSelectClickListener, but has no popup to
 * close afterwards.
 */
package com.melravik.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melravik.app.model.VOProduct;

class OpenAddressClickListener implements View.OnClickListener{

    final Activity_ZhongjiangDetail.StatusAdapter adapter;

    OpenAddressClickListener(Activity_ZhongjiangDetail.StatusAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent usual = new Intent(adapter.activity, Activity_UsualAddress.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(VOProduct.class.getName(), adapter.activity.product);
        usual.putExtras(bundle);
        usual.putExtra("type", "queren_address");
        usual.putExtra("state", "1");
        adapter.activity.startActivityForResult(usual, 1);
    }
}
