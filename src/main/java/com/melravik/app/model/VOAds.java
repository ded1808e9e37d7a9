/*
 * Adds ten strings to VOBase, from _id to storage_url, including start_time and end_time; every
 * one starts empty.
 */
package com.melravik.app.model;

public class VOAds extends VOBase {
    public String _id = "";
    public String title = "";
    public String start_time = "";
    public String end_time = "";
    public String image_url = "";
    public String click_url = "";
    public String create_time = "";
    public String update_time = "";
    public String storage_flag = "";
    public String storage_url = "";
}
