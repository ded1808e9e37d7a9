/*
 * Adds _id, code and content strings to VOBase, all starting empty.
 */
package com.melravik.app.model;

public class VOCoupon extends VOBase {
    public String _id = "";
    public String code = "";
    public String content = "";
}
