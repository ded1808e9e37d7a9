/*
 * Captures the List<VOProduct> type so Gson can parse CategoryDetailJsonHandler's data array into
 * products.
 */
package com.melravik.app;

import com.melravik.app.model.VOProduct;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ProductListTypeToken extends TypeToken<List<VOProduct>> {
	final CategoryDetailJsonHandler handler;
   
        ProductListTypeToken(CategoryDetailJsonHandler obj) {
            handler = obj;
        }
}
