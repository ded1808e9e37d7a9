/*
 * Adds a single order string to VOBase, starting at "0".
 */
package com.melravik.app.model;

public class VOProduct_Re extends VOBase {
    public String order = "0";
}
