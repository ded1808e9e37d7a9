/*
 * Carries product_list, a list of VOProduct_Request items that starts empty.
 */
package com.melravik.app.model;

import java.util.ArrayList;

public class VOCartPay_Request extends VOBase {
    public ArrayList<VOProduct_Request> product_list = new ArrayList<VOProduct_Request>();
}
