/*
 * Runs on its own thread and passes the parsed ad list to the handler's ServiceDownloadManager
 * through saveAds.
 */
package com.melravik.app;

import java.util.List;

class AdsUpdateRunnable implements Runnable {
	final AdsResponseHandler handler;
	final List ads;

	AdsUpdateRunnable(AdsResponseHandler adsresponsehandler, List list) {
	        super();
	        handler = adsresponsehandler;
	        ads = list;
	    }

	@Override
	public void run() {
		handler.manager.saveAds(ads);
	}
}
