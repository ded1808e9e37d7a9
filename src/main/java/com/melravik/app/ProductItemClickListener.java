/*
 * Opens the tapped product from the category grid: with no target_url it starts
 * Activity_ProductDetail carrying the product as a Serializable extra, and with one it hands that
 * URL to UrlOpener.
 */
package com.melravik.app;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.melravik.app.model.VOProduct;
import com.melravik.app.util.UrlOpener;

class ProductItemClickListener implements AdapterView.OnItemClickListener {

	final Activity_CategoryDetail detail;

	ProductItemClickListener(Activity_CategoryDetail obj) {
		detail = obj;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
		// A null entry at the tapped position does nothing.
		if (detail.products.get(i) != null) {
			if((TextUtils.isEmpty(detail.products.get(i).target_url)))
			{
			Intent intent = new Intent(detail, Activity_ProductDetail.class);
			Bundle bundle = new Bundle();
			// The extra's key is VOProduct's class name, so the detail screen must read it under
			// that key.
			bundle.putSerializable(VOProduct.class.getName(), detail.products.get(i));
			intent.putExtras(bundle);
			detail.startActivity(intent);
			}else {
				UrlOpener.open(view.getContext(), detail.products.get(i).target_url);
			}
		}
	}

}
