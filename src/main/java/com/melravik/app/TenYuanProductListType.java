/*
 * Subclassing TypeToken keeps List<VOProduct> available at run time, so Gson's fromJson can build
 * VOProduct elements.
 */
package com.melravik.app;

import com.melravik.app.model.VOProduct;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class TenYuanProductListType extends TypeToken<List<VOProduct>> {
    private final TenYuanListResponseHandler owner;

    TenYuanProductListType(TenYuanListResponseHandler owner) {
        this.owner = owner;
    }
}
