/*
 * Adds time and context strings to VOBase, both starting empty.
 */
package com.melravik.app.model;

public class VOProductWuLiuAddress extends VOBase {
    public String time = "";
    public String context = "";
}
