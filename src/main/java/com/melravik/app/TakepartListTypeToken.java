/*
 * The TypeToken subclass keeps List<VOMultiGoRecord> available at runtime, so Gson can build typed
 * elements from the "data" array.
 */
package com.melravik.app;

import com.melravik.app.Activity_Multiple_Takepart.VOMultiGoRecord;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class TakepartListTypeToken extends TypeToken<List<VOMultiGoRecord>> {
	final TakepartListResponseHandler handler;

	TakepartListTypeToken(TakepartListResponseHandler handler) {
		this.handler = handler;
	}

}
