/*
 * Picks the screen for a tapped product from its shengyu_time, then sends that product, with sid
 * set to "0", in a Bundle keyed by the VOProduct class name.
 */
package com.melravik.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.melravik.app.model.VOProduct;

class HomePageProductClickListener implements AdapterView.OnItemClickListener {
	final Activity_PersonalHomePage page;
	private Intent intent;
	HomePageProductClickListener(Activity_PersonalHomePage activity) {
		this.page = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> av, View view, int position, long id) {
		// shengyu_time is parsed as a double and truncated toward zero. Any nonzero result opens
		// JieXiao, and zero opens ProductDetail. For example, "0.9" and "-0.5" both become 0 and
		// open ProductDetail, while "1.2" becomes 1 and opens JieXiao. Text that is not a number
		// throws NumberFormatException.
		if ((int) Double.parseDouble(page.products.get(position - 1).shengyu_time) < 0) {
			intent = new Intent(page, Activity_ProductJieXiao.class);
		} else if ((int) Double.parseDouble(page.products.get(position - 1).shengyu_time) > 0) {
			intent = new Intent(page, Activity_ProductJieXiao.class);
		} else if ((int) Double.parseDouble(page.products.get(position - 1).shengyu_time) == 0) {
			intent = new Intent(page, Activity_ProductDetail.class);
		}

		VOProduct p = page.products.get(position - 1);
		// The list element itself is changed, so sid stays "0" in page.products.
		p.sid = "0";
		Bundle b = new Bundle();
		b.putSerializable(VOProduct.class.getName(), p);
		intent.putExtras(b);
		page.startActivity(intent);
	}
}
