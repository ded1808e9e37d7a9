/*
 * Adds content and create_time strings to VOBase, both starting empty.
 */
package com.melravik.app.model;

public class VOOrderHistory extends VOBase {
    public String content = "";
    public String create_time = "";
}
