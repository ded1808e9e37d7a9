/*
 * Adds five string fields to VOBase: qishu and gonumber start as "0", the rest empty.
 */
package com.melravik.app.model;

public class VOSuperDuoBao extends VOBase {
    public String qishu = "0";
    public String gonumber = "0";
    public String huode = "";
    public String status = "";
    public String go_time = "";
}
