/*
 * Click handler that opens Activity_ZhongjiangDetail for the product at a stored position in a
 * ProductWinnerAdapter, passing that product as a serializable extra.
 */
package com.melravik.app.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melravik.app.Activity_ZhongjiangDetail;
import com.melravik.app.model.VOProduct;

import java.io.Serializable;

/**
 * 跳转中奖详情中转
 */
class WinnerDetailClickListener implements View.OnClickListener {
	final int position;
	final ProductWinnerAdapter adapter;

	WinnerDetailClickListener(ProductWinnerAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(adapter.context, Activity_ZhongjiangDetail.class);
		Bundle bundle = new Bundle();
		// The product is looked up when clicked and passed under VOProduct's class name, so the
		// receiving screen must read that key. The product must be Serializable or the cast
		// throws.
		bundle.putSerializable(VOProduct.class.getName(), (Serializable) adapter.products.get(position));
		intent.putExtras(bundle);
		adapter.context.startActivity(intent);
	}
}
