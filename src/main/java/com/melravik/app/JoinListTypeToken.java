/*
 * Captures List<VODuobaoRecord> as a runtime type so Gson can turn the data array into record
 * objects.
 */
package com.melravik.app;

import com.melravik.app.model.VODuobaoRecord;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class JoinListTypeToken extends TypeToken<List<VODuobaoRecord>> {

	final JoinListResponseHandler handler;

	JoinListTypeToken(JoinListResponseHandler handler){
		this.handler = handler;
	}
	
}
