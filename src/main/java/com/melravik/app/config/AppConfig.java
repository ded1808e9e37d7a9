package com.melravik.app.config;

import android.os.Environment;

/**
 * App-wide settings. BASE_URL is the one shop-server setting: the system property
 * "melravik.server" (default http://localhost:8080/). Every other server address is built from it
 * when this class loads.
 */
public class AppConfig {

    public enum NumberChange {
        INCREASE, REDUCE, VERIFY
    }

    public static String BASE_URL;
    /** The server whose replies the local data cache keeps; its MD5 is part of every cache key. */
    public static String GC_URL;
    /** Prefixes for image paths that the server gives without "http://". */
    public static String IMAGE_BASE_URL, IMAGE_URL_PREFIX, IMG_URL_PREFIX, imageBaseUrl, imageUrlPrefix;
    /** The product's web detail page, followed by the pid; revealed periods use the same page. */
    public static String PRODUCT_CONTENT_URL;
    /** Upload of show-bill images (multipart field Filedata). */
    public static String SHAIDAN_UPLOAD_URL;
    /** Web pages: app download (shared), invitation, FAQ, promotion and business cooperation. */
    public static String SHARE_URL, PAGE_URL, webUrl, promotionUrl, businessUrl;

    static {
        BASE_URL = System.getProperty("melravik.server", "http://localhost:8080/");
        GC_URL = BASE_URL;
        IMAGE_BASE_URL = IMAGE_URL_PREFIX = IMG_URL_PREFIX = imageBaseUrl = imageUrlPrefix = BASE_URL + "img/";
        PRODUCT_CONTENT_URL = BASE_URL + "mobile/mobile/goodsdesc/";
        SHAIDAN_UPLOAD_URL = BASE_URL + "shaidan/uploadImage";
        SHARE_URL = BASE_URL + "page/download";
        PAGE_URL = BASE_URL + "page/invite";
        webUrl = BASE_URL + "page/faq";
        promotionUrl = BASE_URL + "page/tuiguang";
        businessUrl = BASE_URL + "page/shangwu";
    }

    /** App URL of a period's calculation page (see UrlOpener), followed by the pid. */
    public static final String CALCULATE_URL = "melravik://calculate?pid=";

    /** Where downloaded splash ads are stored. */
    public static final String DIR_PHOTO = Environment.getExternalStorageDirectory().getAbsolutePath() + "/melravik/photo/";

    /** Customer service contacts: the home data brings them from the server. */
    public static String customerPhone = "", customerTime = "", customerQQ = "";

    /** A first successful share on the free-draw page asks for the free join. */
    public static final boolean FREE_JOIN_AFTER_SHARE = true;
    public static boolean canShare = true;
    public static boolean dataLoaded = false;
    public static boolean appStarted = false;
    /** The home guide popup shows once per run. */
    public static boolean guidePopupEnabled = true;

    /** The server's image path as a full URL. */
    public static String getImageUrl(String path) {
        return path.contains("http://") || path.contains("https://") ? path : IMAGE_BASE_URL + path;
    }
}
