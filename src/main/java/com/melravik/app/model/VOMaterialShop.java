/*
 * Adds name and address, which start empty, and distance, which starts at "0".
 */
package com.melravik.app.model;

public class VOMaterialShop extends VOBase {
    public String name = "";
    public String address = "";
    public String distance = "0";
}
