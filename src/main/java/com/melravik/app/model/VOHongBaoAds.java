/*
 * Adds a title, which starts empty, and total_money, which starts at "0".
 */
package com.melravik.app.model;

public class VOHongBaoAds extends VOBase {
    public String title = "";
    public String total_money = "0";
}
