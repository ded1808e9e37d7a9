/*
 * Opens Activity_ProductDetail for the tapped grid cell, passing its VOProduct as a Serializable
 * extra under the full class name.
 */
package com.melravik.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.melravik.app.model.VOProduct;

class XinPinItemClickListener implements AdapterView.OnItemClickListener {
	final Activity_XinPin activity;

	XinPinItemClickListener(Activity_XinPin activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		/**
		 * 进入详细页面.
		 */
		Intent intent = new Intent(activity, Activity_ProductDetail.class);
		Bundle bundle = new Bundle();
		// Unlike WangqiJiexiaoItemClickListener, the position maps straight to products with no
		// offset, so position 0 is products.get(0).
		bundle.putSerializable(VOProduct.class.getName(),
				activity.products.get(position));
		intent.putExtras(bundle);
		activity.startActivity(intent);

	}

}
