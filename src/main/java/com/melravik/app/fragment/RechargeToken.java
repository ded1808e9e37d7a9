/*
 * Gson type token that lets fromJson build a single VORecharge object.
 */
package com.melravik.app.fragment;

import com.melravik.app.model.VORecharge;
import com.google.gson.reflect.TypeToken;

class RechargeToken extends TypeToken<VORecharge> {}
