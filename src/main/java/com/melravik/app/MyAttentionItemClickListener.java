/*
 * Opens Activity_ProductDetail for the tapped product, passing it as a Serializable extra keyed by
 * VOProduct's class name.
 */
package com.melravik.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.melravik.app.model.VOProduct;

class MyAttentionItemClickListener implements AdapterView.OnItemClickListener {
    final MyAttention attention;

    MyAttentionItemClickListener(MyAttention attention) {
        this.attention = attention;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent(attention,
                Activity_ProductDetail.class);

        Bundle bundle = new Bundle();

        // The position is offset by one against products, so row 1 maps to products.get(0) and row
        // n to index n-1.
        bundle.putSerializable(VOProduct.class.getName(),
                attention.products.get(position - 1));

        intent.putExtras(bundle);

        attention.startActivity(intent);

    }
}
