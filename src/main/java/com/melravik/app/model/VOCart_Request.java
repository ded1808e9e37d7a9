/*
 * Carries product_list of whole VOProduct items, created empty rather than null.
 */
package com.melravik.app.model;

import java.util.ArrayList;

public class VOCart_Request extends VOBase {
    public ArrayList<VOProduct> product_list = new ArrayList<VOProduct>();
}
