/*
 * Gson type token for List<VOHuodong>. Because it is a subclass, the generic type is kept at
 * runtime for fromJson.
 */
package com.melravik.app;

import com.melravik.app.model.VOHuodong;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class HuodongTypeToken extends TypeToken<List<VOHuodong>> {
    final HuodongListResponseHandler parent;

    HuodongTypeToken(HuodongListResponseHandler parent) {
        this.parent = parent;
    }
}
