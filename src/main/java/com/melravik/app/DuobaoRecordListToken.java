/*
 * Lets Gson read the data array of a record reply as a List of VODuobaoRecord. Because this is a
 * subclass, getType keeps the full generic type that erasure would otherwise drop.
 */
package com.melravik.app;

import com.melravik.app.model.VODuobaoRecord;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class DuobaoRecordListToken extends TypeToken<List<VODuobaoRecord>> {
    final ProductJieXiaoRecordsHandler handler;


    DuobaoRecordListToken(ProductJieXiaoRecordsHandler handler) {
        this.handler = handler;
    }
}
