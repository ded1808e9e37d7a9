/*
 * Captures the List<VOProduct> type so Gson can parse ProductPageJsonHandler's data array into
 * products.
 */
package com.melravik.app;

import com.melravik.app.model.VOProduct;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class PageProductListTypeToken extends TypeToken<List<VOProduct>> {
	final ProductPageJsonHandler handler;

	PageProductListTypeToken(ProductPageJsonHandler obj) {
		super();
		handler = obj;
	}
}
