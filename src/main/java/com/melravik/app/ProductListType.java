/*
 * TypeToken subclass that gives Gson the List<VOProduct> type for ProductPageResponseHandler's
 * data array.
 */
package com.melravik.app;

import com.melravik.app.model.VOProduct;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ProductListType extends TypeToken<List<VOProduct>> {
    ProductListType(ProductPageResponseHandler owner){
        this.owner = owner;
    }

    final ProductPageResponseHandler owner;
}
