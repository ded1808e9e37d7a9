/*
 * Adds name, icon and selected_icon strings to VOBase, each starting empty.
 */
package com.melravik.app.model;

public class VOTabConfig extends VOBase {
    public String name = "";
    public String icon = "";
    public String selected_icon = "";
}
