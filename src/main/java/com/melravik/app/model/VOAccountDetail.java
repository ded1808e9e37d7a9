/*
 * Adds four strings to VOBase; type and money start at "0".
 */
package com.melravik.app.model;

public class VOAccountDetail extends VOBase {
    public String type = "0";
    public String content = "";
    public String money = "0";
    public String time = "";
}
