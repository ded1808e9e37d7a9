/*
 * Gson type token for List<VOProduct>, used by XinPinPageResponseHandler to deserialize a page's
 * data array.
 */
package com.melravik.app;

import com.melravik.app.model.VOProduct;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class XinPinProductListTypeToken extends TypeToken<List<VOProduct>> {
	final XinPinPageResponseHandler handler;

	XinPinProductListTypeToken(XinPinPageResponseHandler handler) {
		this.handler = handler;
	}

}
