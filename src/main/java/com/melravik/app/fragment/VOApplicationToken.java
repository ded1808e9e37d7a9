/*
 * Gson type token that lets fromJson build a single VOApplication object.
 */
package com.melravik.app.fragment;

import com.melravik.app.model.VOApplication;
import com.google.gson.reflect.TypeToken;

class VOApplicationToken extends TypeToken<VOApplication> {}
