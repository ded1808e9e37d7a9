/*
 * Gson type token for List<VOProductWuLiuAddress>, used by LogisticsInfoHandler to turn the
 * logistics data array into a typed list.
 */
package com.melravik.app;

import com.melravik.app.model.VOProductWuLiuAddress;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class LogisticsAddressListToken extends
        TypeToken<List<VOProductWuLiuAddress>> {

    final LogisticsInfoHandler owner;

    LogisticsAddressListToken(LogisticsInfoHandler owner) {
        this.owner = owner;
    }

}
