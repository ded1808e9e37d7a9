/*
 * Adds twelve strings to VOBase, from union_type and open_id to register_channel and
 * invitation_code, each starting empty.
 */
package com.melravik.app.model;

public class VOQuick_Weixin extends VOBase {
    public String union_type = "";
    public String open_id = "";
    public String unionid = "";
    public String username = "";
    public String headimgurl = "";
    public String sex = "";
    public String city = "";
    public String province = "";
    public String country = "";
    public String register_plat = "";
    public String register_channel = "";
    public String invitation_code = "";
}
