/*
 * Adds eight strings to VOBase; image_width, image_height and type start at "0" and the others
 * start empty.
 */
package com.melravik.app.model;

public class VOHuodong extends VOBase {
    public String title = "";
    public String subtitle = "";
    public String image_src = "";
    public String image_width = "0";
    public String image_height = "0";
    public String status = "";
    public String type = "0";
    public String url = "";
}
