/*
 * Adds a single hongbao_exchange_url string to VOBase, empty until set.
 */
package com.melravik.app.model;

public class VOHongBao extends VOBase {
    public String hongbao_exchange_url = "";
}
