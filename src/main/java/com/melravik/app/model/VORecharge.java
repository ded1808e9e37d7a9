/*
 * Adds four strings, default_recharge and three recharge_bg_ values, all starting empty.
 */
package com.melravik.app.model;

public class VORecharge extends VOBase {
    public String default_recharge = "";
    public String recharge_bg_url = "";
    public String recharge_bg_width = "";
    public String recharge_bg_height = "";
}
