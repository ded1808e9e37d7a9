/*
 * Gson TypeToken carrying the generic type List<VOShaiDanRecord>, so ShaiDanListResponseHandler
 * can parse the data array into typed records.
 */
package com.melravik.app;

import com.melravik.app.model.VOShaiDanRecord;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ShaiDanRecordListType2 extends TypeToken<List<VOShaiDanRecord>>
{
		final ShaiDanListResponseHandler handler;

		ShaiDanRecordListType2(ShaiDanListResponseHandler responseHandler)
		{
			this.handler = responseHandler;
		}
	}
