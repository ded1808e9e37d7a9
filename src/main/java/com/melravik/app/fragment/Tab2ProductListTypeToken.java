/*
 * Gson reads the generic type List<VOProduct> from this subclass. The stored response handler does
 * not affect the type that getType returns.
 */
package com.melravik.app.fragment;

import com.melravik.app.model.VOProduct;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class Tab2ProductListTypeToken extends TypeToken<List<VOProduct>> {
    final Tab2JsonResponseHandler responseHandler;

    Tab2ProductListTypeToken(Tab2JsonResponseHandler responseHandler) {
        this.responseHandler = responseHandler;
    }
}
