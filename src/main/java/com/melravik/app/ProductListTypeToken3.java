/*
 * Gson type token subclass that captures List<VOProduct> as a runtime generic type for
 * deserializing product arrays.
 */
package com.melravik.app;

import com.melravik.app.model.VOProduct;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ProductListTypeToken3 extends TypeToken<List<VOProduct>> {
    final AttentionListResponseHandler outer;

    ProductListTypeToken3(AttentionListResponseHandler outer) {
        this.outer = outer;
    }
}
