/*
 * Gson type token that lets fromJson build a single VOHongBao object.
 */
package com.melravik.app.fragment;

import com.melravik.app.model.VOHongBao;
import com.google.gson.reflect.TypeToken;

class HongBaoToken extends TypeToken<VOHongBao> {}
