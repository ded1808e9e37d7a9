/*
 * Gson type token that captures List<VOOrderHistory> for getType(). The handler field is only
 * stored.
 */
package com.melravik.app;

import com.melravik.app.model.VOOrderHistory;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class OrderHistoryListTypeToken extends TypeToken<List<VOOrderHistory>> {
	final OrderHistoryLoadHandler handler;

	OrderHistoryListTypeToken(OrderHistoryLoadHandler handler) {
		this.handler = handler;
	}
}
