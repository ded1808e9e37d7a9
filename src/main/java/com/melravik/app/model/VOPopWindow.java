/*
 * Adds a single pop_window_img string to VOBase, empty until set.
 */
package com.melravik.app.model;

public class VOPopWindow extends VOBase {
    public String pop_window_img = "";
}
