/*
 * Gson type token for a List of VOProduct, used for product data.
 */
package com.melravik.app.fragment;

import com.melravik.app.model.VOProduct;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ProductListToken extends TypeToken<List<VOProduct>> {}
