/*
 * Opens Activity_Regist from the product detail screen. The detail activity is not finished, so it
 * stays on the back stack.
 */
package com.melravik.app;

import android.content.Intent;
import android.view.View;

class ProductDetailRegistClickListener implements View.OnClickListener {
		final Activity_ProductDetail activity;

	ProductDetailRegistClickListener(Activity_ProductDetail activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			// goto注册页
			activity.startActivity(new Intent(activity, Activity_Regist.class));
		}
	}
