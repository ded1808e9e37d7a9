/*
 * Opens a product detail screen when a list row is tapped. The listener reaches through its
 * TitlesResponseHandler to that handler's owner for the Context and the product list.
 */
package com.melravik.app.homePage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.melravik.app.Activity_ProductJieXiao;
import com.melravik.app.model.VOProduct;

class ProductItemClickListener implements AdapterView.OnItemClickListener {
    final TitlesResponseHandler owner;

    ProductItemClickListener(TitlesResponseHandler titlesresponsehandler) {
        owner = titlesresponsehandler;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        Intent intent = new Intent(owner.owner.context, Activity_ProductJieXiao.class);
        Bundle bundle = new Bundle();
        // The clicked position indexes products directly, so the list must keep the adapter's row
        // order. The extra is stored under VOProduct's class name.
        bundle.putSerializable(com.melravik.app.model.VOProduct.class.getName(), owner.owner.products.get(i));
        intent.putExtras(bundle);
        owner.owner.context.startActivity(intent);
    }
}
