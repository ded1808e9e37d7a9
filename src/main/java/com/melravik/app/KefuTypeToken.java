/*
 * Captures List<VOQQKefu> as a runtime type so Gson can parse the data array into support entries.
 */
package com.melravik.app;

import com.melravik.app.model.VOQQKefu;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class KefuTypeToken extends TypeToken<List<VOQQKefu>>{
	
	final KefuResponseHandler handler;

	KefuTypeToken(KefuResponseHandler handler) {
		this.handler = handler;
	}
	
}
