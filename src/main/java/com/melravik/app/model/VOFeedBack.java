/*
 * Adds contact and content strings to VOBase, both starting empty.
 */
package com.melravik.app.model;

public class VOFeedBack extends VOBase {
    public String contact = "";
    public String content = "";
}
