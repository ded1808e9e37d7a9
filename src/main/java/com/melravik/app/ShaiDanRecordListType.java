/*
 * TypeToken subclass that gives Gson the List<VOShaiDanRecord> type for decoding a page of
 * records. It keeps the handler that built it.
 */
package com.melravik.app;

import com.melravik.app.model.VOShaiDanRecord;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ShaiDanRecordListType extends TypeToken<List<VOShaiDanRecord>> {
    ShaiDanRecordListType(ShaiDanPageResponseHandler owner){
        this.owner = owner;
    }

    final ShaiDanPageResponseHandler owner;
}
