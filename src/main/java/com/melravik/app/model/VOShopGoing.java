/*
 * Adds pid and qishu to VOBase, both strings starting as "0".
 */
package com.melravik.app.model;

public class VOShopGoing extends VOBase {
    public String pid = "0";
    public String qishu = "0";
}
