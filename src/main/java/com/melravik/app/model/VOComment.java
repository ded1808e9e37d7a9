/*
 * Adds order_id, worker_id and content, which start empty, plus three star_ strings that start at
 * "0".
 */
package com.melravik.app.model;

public class VOComment extends VOBase {
    public String order_id = "";
    public String worker_id = "";
    public String content = "";
    public String star_quality = "0";
    public String star_time = "0";
    public String star_attitude = "0";
}
