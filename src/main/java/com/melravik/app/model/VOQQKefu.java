/*
 * Adds name and qq strings to VOBase, both starting empty.
 */
package com.melravik.app.model;

public class VOQQKefu extends VOBase {
    public String name = "";
    public String qq = "";
}
