/*
 * One status entry with go_status, go_comments and time, all null until set.
 */
package com.melravik.app.model;

public class WuLiuStatus extends VOBase {
    private static final long serialVersionUID = -1227263719307481174L;
    public String go_status;
    public String go_comments;
    public String time;

}
