/*
 * Captures the generic type List<VOMaintainClass> so that Gson can read a JSON array into that
 * element type; getType() returns it.
 */
package com.melravik.app;

import com.melravik.app.model.VOMaintainClass;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ServiceListTypeToken extends TypeToken<List<VOMaintainClass>> {

    final ServiceListResponseHandler handler;

    ServiceListTypeToken(ServiceListResponseHandler handler) {
        this.handler = handler;
    }

}
