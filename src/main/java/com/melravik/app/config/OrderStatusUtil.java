package com.melravik.app.config;

import java.util.Locale;

/**
 * Prize states (go_status) with their texts, and the analytics event ids.
 */
public class OrderStatusUtil {

    /** index is the go_status value the server sends. */
    public enum OrderStaus {
        YIZHONGJIANG("0", "已中奖"), DAIQUEREN("1", "确认收货地址"), DAIFAHUO("2", "待发货"),
        YIFAHUO("3", "已发货"), YISHOUHUO("4", "已收货"), YISHAIDAN("5", "已晒单");

        public final String index;
        final String text;

        OrderStaus(String index, String text) {
            this.index = index;
            this.text = text;
        }
    }

    /** englishName is the event id sent to MobclickAgent.onEvent. */
    public enum UmengEvent {
        CART_BACK_CLICK, CART_CONFORM_CLICK, HOME_BANNER01_CLICK, HOME_BANNER02_CLICK, HOME_BANNER03_CLICK,
        HOME_BANNER04_CLICK, HOME_GUIDE_OPEN, HOME_MENU01_CLICK, HOME_MENU02_CLICK, HOME_MENU03_CLICK,
        HOME_MENU04_CLICK, HOME_PRODUCT__SID_CLICK, LOGIN_CONFIRM_CLICK, NAVIGATION_01_CLICK, NAVIGATION_02_CLICK,
        NAVIGATION_03_CLICK, NAVIGATION_04_CLICK, NAVIGATION_05_CLICK, PAYRESULT_CONTINUE_CLICK,
        PAYRESULT_PRODUCT_SID_CLICK, PAYRESULT_RECORD_CLICK, PAY_BACK_CLICK, PAY_CONFIRM_CLICK, PRODUCT_BACK_CLICK,
        PRODUCT_BUY_SID_CLICK, PRODUCT_CART_SID_CLICK, PRODUCT_CONFIRM_CLICK, REGISTER_CONFIRM_CLICK;

        public final String englishName = name().toLowerCase(Locale.US);
    }

    /** The text of a go_status value, "" for an unknown one. */
    public static String getStatusText(String goStatus) {
        for (OrderStaus status : OrderStaus.values()) {
            if (status.index.equals(goStatus)) {
                return status.text;
            }
        }
        return "";
    }
}
