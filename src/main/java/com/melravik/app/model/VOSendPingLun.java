/*
 * Adds four string fields to VOBase, each starting as an empty string.
 */
package com.melravik.app.model;

public class VOSendPingLun extends VOBase {
    public String sdhf_id = "";
    public String sdhf_content = "";
    public String sdhf_username = "";
    public String sdhf_img = "";
}
