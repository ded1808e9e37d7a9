/*
 * Holds _id and name; used in VOOrder and in VOMaintainClass.child_list.
 */
package com.melravik.app.model;

public class VOMaintainClassChild extends VOBase {
    public String _id = "";
    public String name = "";
}
