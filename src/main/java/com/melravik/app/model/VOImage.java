/*
 * Adds a single file_path string to VOBase, empty until set.
 */
package com.melravik.app.model;

public class VOImage extends VOBase {
    public String file_path = "";
}
