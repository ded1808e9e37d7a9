/*
 * Captures List<VOCate> as a reified Gson type so a category response can be deserialized with its
 * element type kept.
 */
package com.melravik.app;

import com.melravik.app.model.VOCate;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class CategoryListTypeToken extends TypeToken<List<VOCate>> {
	final CategoryResponseHandler owner;

	CategoryListTypeToken(CategoryResponseHandler categoryresponsehandler) {
	        super();
	        owner = categoryresponsehandler;
	    }
}
