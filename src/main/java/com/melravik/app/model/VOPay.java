/*
 * Adds order_id, original_price (which starts at "0"), pay_type and a nested VOCoupon.
 */
package com.melravik.app.model;

public class VOPay extends VOBase {
    public String order_id = "";
    public String original_price = "0";
    public String pay_type = "";
    public VOCoupon coupon_object = new VOCoupon();
}
