/*
 * Subclassing TypeToken captures the generic List<VOProduct> type, so Gson can decode a typed
 * product list. The instance also keeps the handler that built it.
 */
package com.melravik.app;

import com.melravik.app.model.VOProduct;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ActiveProductListType extends TypeToken<List<VOProduct>> {
    ActiveProductListType(ActiveProductResponseHandler owner){
        this.owner = owner;
    }

    final ActiveProductResponseHandler owner;
}
