/*
 * A Gson TypeToken for List<RedPackageActivity.RedPackage>, used by RedPackageResponseHandler; it
 * stores that handler.
 */
package com.melravik.app;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class RedPackageListTypeToken extends TypeToken<List<RedPackageActivity.RedPackage>> {

 final RedPackageResponseHandler handler;

 RedPackageListTypeToken(RedPackageResponseHandler handler) {
  this.handler = handler;
 }
}
