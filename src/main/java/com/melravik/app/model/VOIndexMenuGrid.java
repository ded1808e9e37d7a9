/*
 * Adds name, icon_url and target strings to VOBase, all starting empty.
 */
package com.melravik.app.model;

public class VOIndexMenuGrid extends VOBase {
    public String name = "";
    public String icon_url = "";
    public String target = "";
}
