/*
 * Gson type token that lets fromJson build a single VOPopWindow object.
 */
package com.melravik.app.fragment;

import com.melravik.app.model.VOPopWindow;
import com.google.gson.reflect.TypeToken;

class PopWindowToken extends TypeToken<VOPopWindow> {}
