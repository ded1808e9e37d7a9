/*
 * Adds a single descript string to VOBase, empty until set.
 */
package com.melravik.app.model;

public class VOConfig extends VOBase {
    public String descript = "";
}
