/*
 * Adds the PARTNER, SELLER, RSAPRIVATE, RSAPUBLIC and NOTIFI_URL strings, each starting empty.
 */
package com.melravik.app.model;

public class VOAlipay extends VOBase {
    public String PARTNER = "";
    public String SELLER = "";
    public String RSAPRIVATE = "";
    public String RSAPUBLIC = "";
    public String NOTIFI_URL = "";
}
