/*
 * Adds seven strings to VOBase, from province to is_default, each starting empty.
 */
package com.melravik.app.model;

public class VOAddress extends VOBase {
    public String province = "";
    public String city = "";
    public String district = "";
    public String road = "";
    public String street = "";
    public String address = "";
    public String is_default = "";
}
