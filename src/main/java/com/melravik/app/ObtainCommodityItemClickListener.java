package com.melravik.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.melravik.app.model.VOProduct;

/**
 * Opens the winning detail screen for a tapped record; the list has a header row, so positions are
 * shifted by one.
 */
class ObtainCommodityItemClickListener implements AdapterView.OnItemClickListener {
	final Activity_ObtainCommodity activity;

	ObtainCommodityItemClickListener(Activity_ObtainCommodity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, Activity_ZhongjiangDetail.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable(VOProduct.class.getName(), activity.productList.get(position - 1));
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
