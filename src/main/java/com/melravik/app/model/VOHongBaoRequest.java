/*
 * Carries all_can_use, which starts empty, and a product_list of VOProduct_Request items, also
 * empty.
 */
package com.melravik.app.model;

import java.util.ArrayList;

public class VOHongBaoRequest extends VOBase {
    public String all_can_use = "";
    public ArrayList<VOProduct_Request> product_list = new ArrayList<VOProduct_Request>();
}
