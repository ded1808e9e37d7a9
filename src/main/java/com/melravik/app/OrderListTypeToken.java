/*
 * Gson type token that captures List<VOOrder> for getType(). The handler field is only stored.
 */
package com.melravik.app;

import com.melravik.app.model.VOOrder;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class OrderListTypeToken extends TypeToken<List<VOOrder>> {
	final OrderListLoadHandler handler;

	OrderListTypeToken(OrderListLoadHandler handler) {
		this.handler = handler;
	}
}
