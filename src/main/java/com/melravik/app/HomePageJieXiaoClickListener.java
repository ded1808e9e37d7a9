/*
 * Opens the JieXiao product screen for a tapped row, passing that row's VOProduct in a Bundle
 * keyed by the VOProduct class name.
 */
package com.melravik.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.melravik.app.model.VOProduct;

class HomePageJieXiaoClickListener implements AdapterView.OnItemClickListener {
	final Activity_PersonalHomePage page;

	HomePageJieXiaoClickListener(Activity_PersonalHomePage activity) {
		this.page = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> av, View view, int position, long id) {
		Intent intent = new Intent(page, Activity_ProductJieXiao.class);
		Bundle b = new Bundle();
		// Rows are offset by one from the product list, so tapping position 3 sends
		// products.get(2).
		b.putSerializable(VOProduct.class.getName(), page.products.get(position - 1));
		intent.putExtras(b);
		page.startActivity(intent);
	}
}
