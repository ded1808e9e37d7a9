/*
 * Gson type token that lets fromJson build a single VORegisterImage object.
 */
package com.melravik.app.fragment;

import com.melravik.app.model.VORegisterImage;
import com.google.gson.reflect.TypeToken;

class RegisterImageToken extends TypeToken<VORegisterImage> {}
