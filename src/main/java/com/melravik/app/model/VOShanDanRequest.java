/*
 * Adds two string fields to VOBase, both starting as "0".
 */
package com.melravik.app.model;

public class VOShanDanRequest extends VOBase {
    public String sid = "0";
    public String other_uid = "0";
}
