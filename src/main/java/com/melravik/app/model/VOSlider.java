package com.melravik.app.model;

public class VOSlider extends VOBase {
    public String icon_url_new = "";
    public String target = "";
    /**
     * Position among the shown slides, set by the client.
     */
    public int index = 0;
}
