/*
 * Gson type token for VOAppStart_ShaiDan, the same target type as AppStartShaiDanToken.
 */
package com.melravik.app.fragment;

import com.melravik.app.model.VOAppStart_ShaiDan;
import com.google.gson.reflect.TypeToken;

class ShaiDanTypeToken extends TypeToken<VOAppStart_ShaiDan> {}
