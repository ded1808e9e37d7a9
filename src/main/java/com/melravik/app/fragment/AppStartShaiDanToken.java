/*
 * Gson type token that lets fromJson build a VOAppStart_ShaiDan object.
 */
package com.melravik.app.fragment;

import com.melravik.app.model.VOAppStart_ShaiDan;
import com.google.gson.reflect.TypeToken;

class AppStartShaiDanToken extends TypeToken<VOAppStart_ShaiDan> {}
