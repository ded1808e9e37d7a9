/*
 * Adds phone, qq and time strings to VOBase, all starting empty.
 */
package com.melravik.app.model;

public class VOCustomer extends VOBase {
    public String phone = "";
    public String qq = "";
    public String time = "";
}
