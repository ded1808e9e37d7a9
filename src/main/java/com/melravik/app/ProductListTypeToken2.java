/*
 * Gson type token for List<VOProduct>, used by WangqiJiexiaoPageResponseHandler to deserialize a
 * page's data array.
 */
package com.melravik.app;

import com.melravik.app.model.VOProduct;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ProductListTypeToken2 extends TypeToken<List<VOProduct>> {
	final WangqiJiexiaoPageResponseHandler handler;

	ProductListTypeToken2(WangqiJiexiaoPageResponseHandler handler) {
		this.handler = handler;
	}

}
