/*
 * Opens Activity_ProductJieXiao for the tapped row. The row's VOProduct is passed as a
 * Serializable extra keyed by the full class name.
 */
package com.melravik.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.melravik.app.model.VOProduct;

class WangqiJiexiaoItemClickListener implements AdapterView.OnItemClickListener {
	final Activity_Wangqi_Jiexiao activity;

	WangqiJiexiaoItemClickListener(Activity_Wangqi_Jiexiao activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(activity, Activity_ProductJieXiao.class);
		// 把数据传到云购详细页面.
		Bundle bundle = new Bundle();
		// List positions run one ahead of products, so position 1 maps to products.get(0).
		VOProduct product = activity.products.get(position - 1);

		bundle.putSerializable(VOProduct.class.getName(), product);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

}
