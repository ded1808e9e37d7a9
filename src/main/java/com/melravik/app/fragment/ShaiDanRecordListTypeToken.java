/*
 * Captures List<VOShaiDanRecord> as a generic Type, so Gson can parse the reply's data array into
 * typed records.
 */
package com.melravik.app.fragment;

import com.melravik.app.model.VOShaiDanRecord;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ShaiDanRecordListTypeToken extends TypeToken<List<VOShaiDanRecord>> {
        final ShaiDanListResponseHandler handler;

        ShaiDanRecordListTypeToken(ShaiDanListResponseHandler handler) {
            this.handler=handler;
        }
    }
