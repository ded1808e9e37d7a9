/*
 * Adds username and img, which start empty, and gonumber, which starts at "0".
 */
package com.melravik.app.model;

public class VOMember extends VOBase {
    public String username = "";
    public String img = "";
    public String gonumber = "0";
}
