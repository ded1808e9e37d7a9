/*
 * Opens the tapped product of Activity_TenYuan. A product with no target_url starts
 * Activity_ProductDetail carrying the VOProduct; otherwise the URL goes to UrlOpener. Null entries
 * are ignored.
 */
package com.melravik.app;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.melravik.app.model.VOProduct;
import com.melravik.app.util.UrlOpener;

class TenYuanItemClickListener implements AdapterView.OnItemClickListener {
    private final Activity_TenYuan activity;

    TenYuanItemClickListener(Activity_TenYuan activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.products.get(position) != null) {
            if (TextUtils.isEmpty(activity.products.get(position).target_url)) {
                Intent intent = new Intent(activity, Activity_ProductDetail.class);
                Bundle bundle = new Bundle();
                // The extra's key is the VOProduct class name, so the detail screen has to read it
                // with that same key.
                bundle.putSerializable(VOProduct.class.getName(), activity.products.get(position));
                intent.putExtras(bundle);
                activity.startActivity(intent);
            } else {
                UrlOpener.open(view.getContext(), activity.products.get(position).target_url);
            }
        }
    }
}
