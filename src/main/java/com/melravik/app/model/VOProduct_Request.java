/*
 * Adds five strings; pid, sid and total_money start at "0" and the others start empty.
 */
package com.melravik.app.model;

public class VOProduct_Request extends VOBase {
    public String pid = "0";
    public String sid = "0";
    public String cateid = "";
    public String total_money = "0";
    public String need_next = "";
}
