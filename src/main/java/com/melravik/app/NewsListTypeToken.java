/*
 * A Gson TypeToken for List<VONews>, used by NewsDetailResponseHandler; it stores that handler.
 */
package com.melravik.app;

import com.melravik.app.model.VONews;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class NewsListTypeToken extends TypeToken<List<VONews>> {

 final NewsDetailResponseHandler handler;

 NewsListTypeToken(NewsDetailResponseHandler handler) {
  this.handler = handler;
 }
}
