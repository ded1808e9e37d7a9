/*
 * Subclassing TypeToken keeps the generic type List<VOProduct> at runtime, so Gson builds
 * VOProduct elements from the "data" array.
 */
package com.melravik.app;

import com.melravik.app.model.VOProduct;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class MyCloudPayRecordTypeToken extends TypeToken<List<VOProduct>> {
	final MyCloudPayRecordResponseHandler handler;

	MyCloudPayRecordTypeToken(MyCloudPayRecordResponseHandler handler) {
		this.handler = handler;
	}

}
