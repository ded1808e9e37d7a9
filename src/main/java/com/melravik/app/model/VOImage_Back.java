/*
 * Holds img_small, the only field of each VOOrder.image_list entry.
 */
package com.melravik.app.model;

public class VOImage_Back extends VOBase {
    public String img_small = "";
}
