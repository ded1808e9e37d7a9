/*
 * A plain record of string fields on top of VOBase, each defaulting to "0". open_time holds the
 * draw time, as its own comment says.
 */
package com.melravik.app.model;

public class VOWeiShaiDan extends VOBase {
    public String shop_id = "0";
    public String sid = "0";
    public String title = "0";
    public String qishu = "0";
    public String ip = "0";
    public String thumb = "0";
    public String gonumber = "0";
    public String zongrenshu = "0";
    public String q_user_code = "0";
    public String q_end_time = "0";
    public String open_time ="0";//开奖时间
}
