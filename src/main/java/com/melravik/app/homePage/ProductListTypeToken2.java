/*
 * Subclassing TypeToken keeps the List<VOProduct> type argument at runtime, so getType() lets Gson
 * build VOProduct items rather than maps.
 */
package com.melravik.app.homePage;

import com.melravik.app.model.VOProduct;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ProductListTypeToken2 extends TypeToken<List<VOProduct>> {
    final ProductListResponseHandler owner;

    ProductListTypeToken2(ProductListResponseHandler productlistresponsehandler) {
        owner = productlistresponsehandler;
    }
}
