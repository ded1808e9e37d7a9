/*
 * TypeToken subclass whose getType yields List<VOProduct>, the generic type Gson needs to parse
 * response data into products.
 */
package com.melravik.app.homePage;

import com.melravik.app.model.VOProduct;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ProductListTypeToken extends TypeToken<List<VOProduct>> {
    final TitlesResponseHandler owner;

    ProductListTypeToken(TitlesResponseHandler owner) {
        this.owner = owner;
    }

}
