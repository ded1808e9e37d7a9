package com.melravik.app.model;

public class VOCallResult extends VOBase {
    public String number = "0";
}
