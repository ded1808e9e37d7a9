/*
 * A Gson TypeToken for List<VOAccountDetail>, which ListLoadHandler uses to deserialize its data
 * array; it keeps a reference to that handler.
 */
package com.melravik.app;

import com.melravik.app.model.VOAccountDetail;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class AccountDetailListType extends TypeToken<List<VOAccountDetail>> {

 final ListLoadHandler handler;

 AccountDetailListType(ListLoadHandler handler) {
  this.handler = handler;
 }
}
