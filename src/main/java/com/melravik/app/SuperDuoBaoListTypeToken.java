/*
 * Captures the generic type List<VOSuperDuoBao> for Gson in SuperDuoBaoListHandler. The stored
 * handler field plays no part in the type.
 */
package com.melravik.app;

import com.melravik.app.model.VOSuperDuoBao;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class SuperDuoBaoListTypeToken extends TypeToken<List<VOSuperDuoBao>>{

    final SuperDuoBaoListHandler handler;

    SuperDuoBaoListTypeToken(SuperDuoBaoListHandler handler){
        this.handler = handler;
    }
}
