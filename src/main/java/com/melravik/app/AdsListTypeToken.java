/*
 * Captures the generic type List<VOAds> so Gson can deserialize the ad list that
 * AdsResponseHandler parses.
 */
package com.melravik.app;

import com.melravik.app.model.VOAds;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class AdsListTypeToken extends TypeToken<List<VOAds>> {
	final AdsResponseHandler handler;

	AdsListTypeToken(AdsResponseHandler adsresponsehandler) {
	        super();
	        handler = adsresponsehandler;
	    }
}
