/*
 * Opens the product detail screen for a record's product. It builds a new VOProduct with only sid
 * copied from the record, leaving every other field at its default, and puts it in a Bundle under
 * the VOProduct class name; the screen gets just that id.
 */
package com.melravik.app.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melravik.app.Activity_Multiple_Takepart.VOMultiGoRecord;
import com.melravik.app.Activity_ProductDetail;
import com.melravik.app.model.VOProduct;

/*多期抢购-记录-商品详情*/
class ProductDetailClickListener implements View.OnClickListener {
	final MultiGoRecordAdapter adapter;
	final VOMultiGoRecord record;
	ProductDetailClickListener(MultiGoRecordAdapter owner, VOMultiGoRecord item) {
		adapter = owner;
		record = item;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, Activity_ProductDetail.class);
		Bundle b = new Bundle();
		com.melravik.app.model.VOProduct productP = new com.melravik.app.model.VOProduct();
		productP.sid = record.sid;
		b.putSerializable(VOProduct.class.getName(), productP);
		intent.putExtras(b);
		adapter.context.startActivity(intent);//跳转到商品详情
	}

	
}
