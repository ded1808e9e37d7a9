/*
 * Gson TypeToken capturing List<Activity_SuperXianShi.VoTimeItem>, used by
 * SuperXianShiListResponseHandler to parse the time-slot array into typed items.
 */
package com.melravik.app;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class VoTimeItemListType extends TypeToken<List<Activity_SuperXianShi.VoTimeItem>>
    {
        final SuperXianShiListResponseHandler handler;
        VoTimeItemListType(SuperXianShiListResponseHandler responseHandler)
        {
            this.handler = responseHandler;
        }
    }
