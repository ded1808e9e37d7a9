/*
 * Adds three string fields to VOBase, each starting as an empty string.
 */
package com.melravik.app.model;

public class VOShare extends VOBase {
    public String share_page_type = "";
    public String page_type_id = "";
    public String channel = "";
}
