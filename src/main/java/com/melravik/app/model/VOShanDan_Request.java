/*
 * Extends VOBase with pid, ip, title and content strings and a VOImage list that starts empty,
 * never null.
 */
package com.melravik.app.model;

import java.util.ArrayList;

public class VOShanDan_Request extends VOBase {
    public String pid = "0";
    public String ip = "";
    public String title = "";
    public String content = "";
    public ArrayList<VOImage> photoList = new ArrayList<VOImage>();
}
