/*
 * Starts Activity_ShaiDan_Add for the current product with request code 2. Before launching, it
 * saves the product's pid in shared preferences under weishai.shop_id, so the pid is available
 * from preferences as well as from the Intent.
 */
package com.melravik.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melravik.app.model.VOWeiShaiDan;
import com.zhaisoft.lib.utils.Prefs;

class ShaiDanClickListener implements View.OnClickListener{

    final Activity_ZhongjiangDetail.StatusAdapter adapter;

    ShaiDanClickListener(Activity_ZhongjiangDetail.StatusAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Prefs.put(Prefs.getPreferences(adapter.context), "weishai.shop_id", adapter.activity.product.pid);
        Intent intent = new Intent(adapter.context, Activity_ShaiDan_Add.class);
        Bundle bundle = new Bundle();
        // The product is stored under the VOWeiShaiDan class name, not VOProduct, so the receiving
        // screen has to look it up by that key.
        bundle.putSerializable(VOWeiShaiDan.class.getName(), adapter.activity.product);
        intent.putExtras(bundle);
        adapter.activity.startActivityForResult(intent, 2);
    }
}
