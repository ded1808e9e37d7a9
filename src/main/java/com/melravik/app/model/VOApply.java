/*
 * Adds a single real_name string to VOBase, empty until set.
 */
package com.melravik.app.model;

public class VOApply extends VOBase {
    public String real_name = "";
}
