/*
 * Gson type token that lets fromJson build a single VOProduct object.
 */
package com.melravik.app.fragment;

import com.melravik.app.model.VOProduct;
import com.google.gson.reflect.TypeToken;

class ProductToken extends TypeToken<VOProduct> {}
