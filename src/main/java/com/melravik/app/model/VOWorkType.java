/*
 * A work type with an id, a name, a description and an update time, all null until parsed.
 */
package com.melravik.app.model;

public class VOWorkType extends VOBase {

    private static final long serialVersionUID = -6474037877981254702L;
    public String _id;
    public String name;
    public String descript;
    public String update_time;
}
