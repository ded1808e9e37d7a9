/*
 * Adds seven strings to VOBase; money and hongbao_money start at "0" and the rest start empty.
 */
package com.melravik.app.model;

public class VOHongBaoResponse extends VOBase {
    public String _id = "";
    public String member_hongbao_id = "";
    public String title = "";
    public String hongbao_name = "";
    public String money = "0";
    public String hongbao_money = "0";
    public String status = "";
}
