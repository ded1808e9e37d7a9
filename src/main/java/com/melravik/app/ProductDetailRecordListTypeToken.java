/*
 * TypeToken subclass that fixes List<VODuobaoRecord> as the generic type Gson reads the
 * join-record array into.
 */
package com.melravik.app;

import com.melravik.app.model.VODuobaoRecord;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ProductDetailRecordListTypeToken extends TypeToken<List<VODuobaoRecord>>{
		final ProductDetailJoinListHandler outer;
	ProductDetailRecordListTypeToken(ProductDetailJoinListHandler handler) {
			this.outer = handler;
	}
}
