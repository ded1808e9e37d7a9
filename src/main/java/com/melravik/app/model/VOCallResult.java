package com.melravik.app.model;

public class VOCallResult extends VOBase {
    public String number = "0";
    /** the buy time, its HHmmssSSS value that the sum adds up, and the buyer */
    public String time = "";
    public String time_code = "";
    public String username = "";
}
