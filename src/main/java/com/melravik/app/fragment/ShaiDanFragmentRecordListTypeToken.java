/*
 * Subclassing TypeToken captures List<VOShaiDanRecord> as a generic Type, so Gson can parse the
 * data array into typed records.
 */
package com.melravik.app.fragment;

import com.melravik.app.model.VOShaiDanRecord;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ShaiDanFragmentRecordListTypeToken extends TypeToken<List<VOShaiDanRecord>> {
        final ShaiDanFragmentResponseHandler handler;

        ShaiDanFragmentRecordListTypeToken(ShaiDanFragmentResponseHandler handler) {
            this.handler=handler;
        }
    }
