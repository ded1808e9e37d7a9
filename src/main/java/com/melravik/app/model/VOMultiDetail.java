/*
 * Adds four strings; gonumber starts at "0" and the other three start empty.
 */
package com.melravik.app.model;

public class VOMultiDetail extends VOBase {
    public String canyu_qishu = "";
    public String gonumber = "0";
    public String goucode = "";
    public String time = "";
}
