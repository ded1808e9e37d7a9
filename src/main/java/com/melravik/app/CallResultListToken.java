/*
 * Gson type token that captures List<VOCallResult> as a generic type, so fromJson can build a
 * typed list from a JSON array.
 */
package com.melravik.app;

import com.melravik.app.model.VOCallResult;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class CallResultListToken extends TypeToken<List<VOCallResult>> {

    final CalculateResultHandler owner;

    CallResultListToken(CalculateResultHandler owner) {
        this.owner = owner;
    }

}
