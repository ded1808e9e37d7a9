package com.melravik.app.model;

import java.util.ArrayList;

/**
 * A repair category (a group of the service list) with its sub-categories.
 */
public class VOMaintainClass extends VOBase {
    public String _id = "";
    public String name = "";
    public ArrayList<VOMaintainClassChild> child_list = new ArrayList<VOMaintainClassChild>();
}
