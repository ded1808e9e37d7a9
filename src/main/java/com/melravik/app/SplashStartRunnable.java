package com.melravik.app;

/**
 * The start-up work posted to the main looper: the newest announced products, the first page of
 * the shop list and the app-start data.
 */
class SplashStartRunnable implements Runnable {
    final SplashIntentService service;

    SplashStartRunnable(SplashIntentService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.requestHomeData();
        // Sort order 0, the home list's default.
        service.requestShopList(0, 0);
        service.requestNews();
    }
}
