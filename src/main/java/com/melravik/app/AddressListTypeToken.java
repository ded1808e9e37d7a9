/*
 * Subclasses Gson's TypeToken so that getType() returns the full List<VOAddress> type for
 * deserializing the address list.
 */
package com.melravik.app;

import com.melravik.app.model.VOAddress;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class AddressListTypeToken extends TypeToken<List<VOAddress>> {
	final AddressListResponseHandler handler;

	AddressListTypeToken(AddressListResponseHandler handler) {
		super();
		this.handler = handler;
	}
}
