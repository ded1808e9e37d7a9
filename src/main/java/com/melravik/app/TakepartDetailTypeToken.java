/*
 * Captures List<VOMultiDetail> as a runtime type through the TypeToken subclass, so Gson creates
 * VOMultiDetail elements.
 */
package com.melravik.app;

import com.melravik.app.model.VOMultiDetail;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class TakepartDetailTypeToken extends TypeToken<List<VOMultiDetail>> {
	final TakepartDetailResponseHandler handler;

	TakepartDetailTypeToken(TakepartDetailResponseHandler handler) {
		this.handler = handler;
	}

}
