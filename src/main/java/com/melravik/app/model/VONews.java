/*
 * Adds six strings; type, sub_type and send_time start at "0" and the others start empty.
 */
package com.melravik.app.model;

public class VONews extends VOBase {
    public String type = "0";
    public String sub_type = "0";
    public String content = "";
    public String params = "";
    public String send_time = "0";
    public String status = "";
}
