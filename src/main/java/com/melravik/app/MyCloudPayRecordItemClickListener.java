/*
 * Opens a product screen for a tapped row of Activity_MyCloudPayRecond. Activity_ProductDetail is
 * chosen when the product's shengyu_time truncates to zero and Activity_ProductJieXiao otherwise,
 * and the product is passed as a serializable extra.
 */
package com.melravik.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.melravik.app.model.VOProduct;

class MyCloudPayRecordItemClickListener implements AdapterView.OnItemClickListener {
	private final Activity_MyCloudPayRecond activity;

	MyCloudPayRecordItemClickListener(Activity_MyCloudPayRecond activity) {
		this.activity = activity;
	}

	private Intent intent;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Rows are offset by one, so position 1 maps to products.get(0). shengyu_time is parsed as
		// a double and cast to int, so "12.9" becomes 12 and "-0.4" becomes 0. A non-numeric value
		// throws NumberFormatException.
		if ((int) Double.parseDouble(activity.products
				.get(position - 1).shengyu_time) < 0) {
			intent = new Intent(activity,
					Activity_ProductJieXiao.class);
		} else if ((int) Double.parseDouble(activity.products
				.get(position - 1).shengyu_time) > 0) {

			intent = new Intent(activity,
					Activity_ProductJieXiao.class);

		} else if ((int) Double.parseDouble(activity.products
				.get(position - 1).shengyu_time) == 0) {
			intent = new Intent(activity,
					Activity_ProductDetail.class);
		}

		VOProduct product = activity.products
				.get(position - 1);
		// sid is overwritten on the list's own product object before that object is put into the
		// bundle.
		product.sid = "0";
		Bundle bundle = new Bundle();
		bundle.putSerializable(VOProduct.class.getName(), product);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
