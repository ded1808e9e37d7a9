package com.melravik.app.config;

/**
 * Keys the app shares with others: the request-token key agreed with the shop server, and the
 * QQ / WeChat app ids for the share SDK (placeholders).
 */
public class MessageFactory {

    public static String localauthkey() {
        return "melravik-app-key";
    }

    public static String QQAPIID() {
        return "YOUR_QQ_APP_ID";
    }

    public static String QQAPIKEY() {
        return "YOUR_QQ_APP_KEY";
    }

    public static String WEIXINAPIID() {
        return "YOUR_WEIXIN_APP_ID";
    }

    public static String WEIXINAPIKEY() {
        return "YOUR_WEIXIN_APP_SECRET";
    }
}
