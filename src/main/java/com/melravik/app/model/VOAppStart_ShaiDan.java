/*
 * Adds a single text string to VOBase, empty until set.
 */
package com.melravik.app.model;

public class VOAppStart_ShaiDan extends VOBase {
    public String text = "";
}
