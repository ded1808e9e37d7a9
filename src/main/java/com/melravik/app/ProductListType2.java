/*
 * Gson TypeToken subclass that captures List<VOProduct>, so ProductListHandler can deserialize a
 * product page into typed elements.
 */
package com.melravik.app;

import com.melravik.app.model.VOProduct;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ProductListType2 extends TypeToken<List<VOProduct>> {
    final ProductListHandler handler;

    ProductListType2(ProductListHandler handler) {
        this.handler = handler;
    }
}
