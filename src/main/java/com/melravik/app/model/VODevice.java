/*
 * Adds a single register_channel string to VOBase, empty until set.
 */
package com.melravik.app.model;

public class VODevice extends VOBase {
    public String register_channel = "";
}
