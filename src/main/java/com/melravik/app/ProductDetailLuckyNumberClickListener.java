/*
 * Opens Activity_LuckyNumber with canyuCodes as "number", a fixed "who" and a title built from the
 * product's qishu and title.
 */
package com.melravik.app;

import android.content.Intent;
import android.view.View;

class ProductDetailLuckyNumberClickListener implements View.OnClickListener{
		final Activity_ProductDetail activity;

	ProductDetailLuckyNumberClickListener(Activity_ProductDetail activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(activity.context, Activity_LuckyNumber.class);
			intent.putExtra("number", activity.canyuCodes);
			intent.putExtra("who", "你");
			// activity.product must already be loaded here; if it is null, this line throws.
			intent.putExtra("title", "(第" + activity.product.qishu + "期)  " + activity.product.title);
			activity.startActivity(intent);
		}
	}
