/*
 * Gson type token that lets fromJson build a single VOCustomer object.
 */
package com.melravik.app.fragment;

import com.melravik.app.model.VOCustomer;
import com.google.gson.reflect.TypeToken;

class CustomerToken extends TypeToken<VOCustomer> {}
