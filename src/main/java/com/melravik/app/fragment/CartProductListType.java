/*
 * Subclasses Gson's TypeToken so getType yields the full List<VOProduct> type, letting fromJson
 * build a typed product list.
 */
package com.melravik.app.fragment;

import com.melravik.app.model.VOProduct;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class CartProductListType extends TypeToken<List<VOProduct>> {

	final CartListResponseHandler handler;

	CartProductListType(CartListResponseHandler handler) {
		this.handler = handler;
	}

}
